// Stand-in for wandersnail widget's BaseDialog (library not served): the b dialog with its content inflated from a layout.
package cn.wandersnail.widget.dialog;

import android.app.Activity;

public class BaseDialog<T extends BaseDialog<T>> extends b<T> {
    public BaseDialog(Activity activity, int layoutRes) {
        super(activity, activity.getLayoutInflater().inflate(layoutRes, null));
    }
}
