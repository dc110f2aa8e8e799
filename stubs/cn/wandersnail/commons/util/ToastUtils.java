// Stand-in for wandersnail commons' ToastUtils (library not served): a short toast, posted to the main looper.
package cn.wandersnail.commons.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.wandersnail.commons.base.AppHolder;

public final class ToastUtils {
    private ToastUtils() {}

    /** Shows a short toast with the application context; safe from any thread. */
    public static void showShort(String text) {
        if (text == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
