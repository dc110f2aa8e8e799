/*
 * Central navigation helpers that build intents for the app's screens and launch them through one
 * throttled startActivity path. Every overload shares startActivityTimeMap, keyed by activity
 * class name. A start by any overload therefore blocks a start of the same class by any other
 * overload for 600 ms. Login additionally clears the other activities after a short delay, and the
 * splash ad screen is not opened while SplashActivity is still alive.
 */
package cn.melmemex.clockinl.utis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.melmemex.clockinl.ui.WebViewActivity
import cn.melmemex.clockinl.ui.login.LoginActivity
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.melmemex.clockinl.ui.pay.PayActivity
import cn.melmemex.clockinl.ui.splash.SplashActivity
import cn.melmemex.clockinl.ui.splash.SplashAdActivity
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.UiUtils

/**
 * Every start goes through the guard below. A class is skipped if it was started under 600 ms ago,
 * or if AppHolder.getInstance().getActivity returns non-null for it.
 */
object JumpUtils {

    fun goPay(context: Context) {
        startActivity(context, PayActivity::class.java)
    }

    /**
     * When called with a non-Activity context, the intent gets FLAG_ACTIVITY_NEW_TASK, which
     * Android requires for starts outside an Activity; an Activity context starts it in the
     * current task.
     */
    fun goMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        val isActivity = context is Activity
        var ac: Context? = if (isActivity) context else AppHolder.getInstance().getTopActivity()
        if (!isActivity) {
            ac = UiUtils.getActivity(context)
        }
        if (!isActivity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val realContext: Context = if (isActivity) ac!! else context
        startActivity(realContext, intent)
    }

    /**
     * forcedToLogout travels to LoginActivity as the "forced_to_logout" extra.
     */
    fun goLogin(context: Context, forcedToLogout: Boolean = false) {
        val loginIntent = Intent(context, LoginActivity::class.java)
        loginIntent.putExtra("forced_to_logout", forcedToLogout)
        val isActivity = context is Activity
        var ac: Context? = if (isActivity) context else AppHolder.getInstance().getTopActivity()
        if (!isActivity) {
            ac = UiUtils.getActivity(context)
        }
        if (!isActivity) {
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val realContext: Context = if (isActivity) ac!! else context
        startActivity(realContext, loginIntent)
        // Runs 100 ms later on the main thread, after the start call has returned, and passes
        // LoginActivity's class name to AppHolder.finishAllWithout.
        Handler(Looper.getMainLooper()).postDelayed({
            AppHolder.getInstance().finishAllWithout(LoginActivity::class.java.name)
        }, 100)
    }


    /**
     * needWait becomes "show_custom_splash_only", making SplashAdActivity show only its custom
     * fragment.
     */
    fun goSplashAd(context: Context, needWait: Boolean = false) {
        // Checks SplashActivity, not SplashAdActivity; while the plain splash is registered, the
        // ad splash is not opened.
        if (AppHolder.getInstance().getActivity(SplashActivity::class.java.name) != null) {
            return
        }
        val intent = Intent(context, SplashAdActivity::class.java)
        intent.putExtra("show_custom_splash_only", needWait)
        startActivity(context, intent)
    }

    fun goWebView(context: Context, url: String, title: String, canOpenInBrowser: Boolean = false) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("can_open_in_browser", canOpenInBrowser)
        startActivity(context, intent)
    }

    /**
     * Last start time in milliseconds per class name; a missing entry reads as 0, so the first
     * start of any class always passes the time check. Example: a start at t=1000 blocks a second
     * start at 1400 (400 < 600) but not at 1700.
     */
    private val startActivityTimeMap = HashMap<String, Long>()

    /**
     * The class name is taken from cls directly, so this overload never sees a null name.
     */
    fun startActivity(context: Context, cls: Class<*>) {
        val t = startActivityTimeMap[cls.name] ?: 0L
        if (System.currentTimeMillis() - t >= 600L && AppHolder.getInstance().getActivity(cls.name) == null) {
            context.startActivity(Intent(context, cls))
            // The time is recorded only after a start actually happens; skipped calls do not
            // extend the block.
            startActivityTimeMap[cls.name] = System.currentTimeMillis()
        }
    }

    fun startActivityForResult(
        activity: Activity,
        intent: Intent,
        requestCode: Int
    ) {
        // Intents without an explicit component have no class name and are dropped without
        // starting anything.
        val name = intent.component?.className
        if (name != null) {
            val t = startActivityTimeMap[name] ?: 0L
            if (System.currentTimeMillis() - t >= 600L && AppHolder.getInstance().getActivity(name) == null) {
                activity.startActivityForResult(intent, requestCode)
                startActivityTimeMap[name] = System.currentTimeMillis()
            }
        }
    }

    /**
     * Same guard as above; implicit intents (component null) are silently ignored.
     */
    fun startActivity(context: Context, intent: Intent) {
        val name = intent.component?.className
        if (name != null) {
            val t = startActivityTimeMap[name] ?: 0L
            if (System.currentTimeMillis() - t >= 600L && AppHolder.getInstance().getActivity(name) == null) {
                context.startActivity(intent)
                startActivityTimeMap[name] = System.currentTimeMillis()
            }
        }
    }
}
