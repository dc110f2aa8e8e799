package cn.melmemex.clockinl

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import cn.melmemex.clockinl.ui.login.descendants
import cn.melmemex.clockinl.ui.splash.SplashActivity
import cn.wandersnail.http.EasyHttp
import com.github.user.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.loginByPassword
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.waitFor
import galbedex.server.StandInServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start: the app on the JVM under Robolectric (not on a device), against the stand-in
 * server. No test (surefire's plain run skips it): `mvn test -Dtest=StartApp`, with the options
 * -Dstart.policy=agree|refuse (answers the policy dialog), -Dstart.login=phone|weixin (a saved login,
 * policy agreed before), -Dstart.clockOffsetMinutes=N (the device clock N minutes off the server's),
 * -Dstart.server=down. Prints each screen's visible texts and writes target/screenshots/N-Screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var shot = 0

    @Test
    fun start() {
        println("=== Robolectric run: the app on the JVM under Robolectric, not on a device ===")
        val server = StandInServer.start(0)
        server.clockOffsetMillis = (System.getProperty("start.clockOffsetMinutes") ?: "0").toLong() * 60_000
        if (System.getProperty("start.server") == "down") server.stop()
        EasyHttp.hostAliases["https://app.service.example/lpcp"] = server.baseUrl // BaseApiImpl's default server
        val app = RuntimeEnvironment.getApplication() as MyApplication
        System.getProperty("start.login")?.let { login(app, it) }

        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        activity = settle(activity)
        System.getProperty("start.policy")?.let { answer ->
            val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            dialog?.findViewById<View>(if (answer == "agree") R.id.tvPositive else R.id.tvNegative)?.performClick()
            println("--- policy: $answer")
            activity = settle(activity)
        }
        server.stop()
    }

    /** A saved login, as the login screens leave it: policy agreed, logged in, auto login on. */
    private fun login(app: MyApplication, how: String) {
        waitFor { app.mkmpInitResult != null }
        app.onPolicyAgree()
        if (how == "phone") {
            loginByPassword("13800138000", "test1234")
        } else {
            var done = false
            MKMP.getInstance().api().loginByWeiXin(TencentLoginReq().apply { openId = "start-app-open-id" },
                object : RespDataCallback<LoginResp> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
                        done = true
                    }
                })
            waitFor { done }
        }
        MKMP.getInstance().getMMKV().encode(LoginUtil.KEY_AUTO_LOGIN, true)
        println("--- saved login: $how")
    }

    /**
     * Runs the main looper, following the activities started, until the visible texts stay the same
     * for 3 s with a dialog up or 11 s without (the splash waits up to 10 s), at most 60 s; then prints
     * and shoots the screen.
     */
    private fun settle(first: Activity): Activity {
        var activity = first
        val start = System.currentTimeMillis()
        var texts = emptyList<String>()
        var changed = start
        while (System.currentTimeMillis() - start < 60_000) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val cls = next?.component?.className
            if (cls != null && cls.startsWith("cn.melmemex.clockinl")) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(cls) as Class<Activity>, next).setup().get()
                changed = System.currentTimeMillis()
            } else if (next != null) {
                println("--- started outside the app: ${next.action ?: next}")
            }
            val now = windows(activity).flatMap { texts(it) }
            if (now != texts) {
                texts = now
                changed = System.currentTimeMillis()
            }
            val quiet = if (ShadowDialog.getShownDialogs().any { it.isShowing }) 3_000 else 11_000
            if (System.currentTimeMillis() - changed > quiet) break
        }
        println("--- screen: ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
        texts.forEach { println("    $it") }
        windows(activity).forEach { screenshot(it, activity.javaClass.simpleName) }
        return activity
    }

    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun texts(view: View): List<String> = view.descendants().filter { it.isShown }.filterIsInstance<TextView>()
        .mapNotNull { it.text?.toString()?.takeIf { text -> text.isNotBlank() } }

    private fun screenshot(view: View, name: String) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/${++shot}-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    screenshot: $file")
    }
}
