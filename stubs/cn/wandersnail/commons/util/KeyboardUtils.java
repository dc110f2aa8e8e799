// Stand-in for wandersnail commons' KeyboardUtils (library not served): hide the soft keyboard.
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {}

    /** Hides the soft keyboard shown for the activity's focused (or decor) view. */
    public static void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        if (v == null) v = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
