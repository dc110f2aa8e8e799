/*
 * A titleless dialog whose only content is a padded black-on-white TextView, placed at the top of
 * the screen at full width and at the height of its text. The explanation string is kept so that
 * callers can check it before showing the dialog.
 */
package galbedex.lib.ui.permission;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/** A panel at the top of the screen that says why the permissions being requested are needed. */
public class PermissionExplanationDialog extends Dialog {
    private final TextView textView;
    private String explanation;

    public PermissionExplanationDialog(Activity activity) {
        super(activity);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features asked for after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        textView = new TextView(activity);
        // 16 dp in pixels: for example, a density of 2.0 gives 32 px of padding on each side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        setContentView(textView);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the white text view visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
        textView.setText(explanation);
    }
}
