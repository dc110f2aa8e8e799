package cn.melmemex.clockinl.ui.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.github.dormedor.auth.WXLoginEntryActivity
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Runs the main looper for [ms] of clock time (timers, data binding frames). */
fun advance(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** This view and every view under it, parents first. */
fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

/** Types [text] into the field, as a user does. */
fun EditText.type(text: String) {
    setText(text)
    advance()
}

/** Waits for a toast with [text]. */
fun waitForToast(text: String) {
    waitFor { ShadowToast.showedToast(text) }
    assertEquals(text, ShadowToast.getTextOfLatestToast())
}

/** Whether a progress dialog (LoadDialog's load_dialog layout) is on screen. */
fun progressShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(cn.melmemex.clockinl.R.id.tv) != null }

/** Waits for the latest dialog to say [message] and taps its button [button]. */
fun answerDialog(message: String, button: String) {
    fun shown() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    waitFor { shown()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
    val d = shown()!!
    listOf(android.R.id.button1, android.R.id.button2).map { d.findViewById<Button>(it) }
        .first { it?.text?.toString() == button }!!.performClick()
    advance()
}

/** The class of the activity the app started last (null: none). */
fun nextStarted(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

/** The activity the app started last, made and shown as Android would. */
fun <T : Activity> startNext(cls: Class<T>): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(cls.name, intent?.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get().also { advance() }
}

/** Logs in as the WeChat user [openId] (the server makes the user on first sight), as LoginActivity does. */
fun loginByWeiXin(openId: String) {
    var done = false
    MKMP.getInstance().api().loginByWeiXin(TencentLoginReq().apply { this.openId = openId }, object : RespDataCallback<LoginResp> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
            done = success
        }
    })
    waitFor { done }
}

/** WeChat (its stand-in) answers the sign-in at the entry activity it names. */
fun weChatAnswers() {
    startNext(WXLoginEntryActivity::class.java)
}
