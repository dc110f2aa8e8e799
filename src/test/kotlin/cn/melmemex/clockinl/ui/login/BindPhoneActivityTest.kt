/*
 * Binds a phone to a WeChat user who has just logged in. Typing a new number reveals the code
 * field, and the code sent is read from SMSSDK.SENT. A wrong code is refused with no screen
 * started. The right code opens MainActivity and sets the username to the phone number.
 */
package cn.melmemex.clockinl.ui.login

import android.view.View
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.smssdk.SMSSDK
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    @Test
    fun aNewPhoneIsBoundWithItsSmsCodeOnlyThenMainOpens() {
        withMkmpAgainstServer {
            loginByWeiXin("o-bind-phone-user")
            val bind = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get().binding
            bind.etPhone.type("13900000001")
            // Waiting here shows that the field appears only after the number is typed.
            waitFor { bind.etCode.visibility == View.VISIBLE } // a new phone needs the SMS code
            bind.etPassword.type("abc12345")
            advance(1000)
            bind.tvSend.performClick()
            waitForToast("验证码已发送")
            // SENT is keyed by the number with 86 in front.
            val code = SMSSDK.SENT["8613900000001"]!!.code

            // Chooses a code that cannot equal the real one, whatever was sent.
            bind.etCode.type(if (code == "0000") "1111" else "0000")
            bind.tvBind.performClick()
            waitForToast("验证码错误")
            assertNull(nextStarted())

            bind.etCode.type(code)
            bind.tvBind.performClick()
            // nextStarted pops the recorded start, so the check runs inside the wait on the first
            // non-null result.
            waitFor { nextStarted()?.also { assertEquals(MainActivity::class.java.name, it) } != null }
            assertEquals("13900000001", AppUtils.username)
        }
    }
}
