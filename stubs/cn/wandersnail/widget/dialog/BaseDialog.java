// Stand-in for wandersnail widget's BaseDialog (library not served): a Dialog around a content view, with chained setters.
package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog<T extends BaseDialog<T>> {
    protected final Activity activity;
    protected final Dialog dialog;
    private final View content;

    public BaseDialog(Activity activity, int layoutRes) {
        this(activity, activity.getLayoutInflater().inflate(layoutRes, null));
    }

    public BaseDialog(Activity activity, View view) {
        this.activity = activity;
        this.content = view;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** The content view. */
    public View getView() {
        return content;
    }

    /** Window size in px (or MATCH_PARENT / WRAP_CONTENT). */
    public T setSize(int width, int height) {
        Window w = dialog.getWindow();
        if (w != null) w.setLayout(width, height);
        return self();
    }

    /** Window animation style. */
    public T setAnimation(int styleRes) {
        Window w = dialog.getWindow();
        if (w != null) w.setWindowAnimations(styleRes);
        return self();
    }

    public T setGravity(int gravity) {
        Window w = dialog.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = gravity;
            w.setAttributes(lp);
        }
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return self();
    }

    /** Shows the dialog unless its activity is finishing. */
    public T show() {
        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
        return self();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
