package cn.melmemex.clockinl.ui.reset

import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.login.type
import cn.melmemex.clockinl.ui.login.waitForToast
import cn.smssdk.SMSSDK
import galbedex.lib.loginByPassword
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {
    @Test
    fun theSmsCodeResetsAForgottenPassword() {
        withMkmpAgainstServer {
            val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
            reset.binding.etPhone.type("13800138000")
            reset.findViewById<TextView>(R.id.tvSend).performClick()
            waitForToast("验证码已发送")

            reset.binding.etCode.type("0000".takeIf { it != SMSSDK.SENT["8613800138000"]!!.code } ?: "1111")
            reset.binding.etPassword.type("new-pwd-1")
            reset.binding.btnAction.performClick()
            waitForToast("验证码错误")

            // The wrong attempt did not use the code up, because only a right check removes it
            // from SENT.
            reset.binding.etCode.type(SMSSDK.SENT["8613800138000"]!!.code)
            reset.binding.btnAction.performClick()
            waitForToast("重置成功")
            waitFor { reset.isFinishing }
            // A true success flag shows the server now holds the new password.
            assertEquals(true, loginByPassword("13800138000", "new-pwd-1")?.first)
        }
    }
}
