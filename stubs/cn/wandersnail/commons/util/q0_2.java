// Stand-in for wandersnail commons' ToastUtils (library not served): y(text) = short toast, posted to the main looper.
package cn.wandersnail.commons.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.wandersnail.commons.base.a_2;

public final class q0_2 {
    private q0_2() {}

    /** Shows a short toast with the application context; safe from any thread. */
    public static void y(String text) {
        if (text == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(a_2.h().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
