// Stand-in for wandersnail commons' UiUtils (library not served): dp→px, screen sizes, activity of a context, move task to back.
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class UiUtils {
    private UiUtils() {}

    /** dp → px with the system display density. */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Real screen size in px: [width, height]. */
    public static int[] getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** The Activity a context wraps, or null. */
    public static Context getActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Sends the activity's task to the background (like the home key). */
    public static void moveTaskToBack(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
