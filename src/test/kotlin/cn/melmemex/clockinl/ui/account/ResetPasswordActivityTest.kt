package cn.melmemex.clockinl.ui.account

import cn.melmemex.clockinl.ui.login.LoginActivity
import cn.melmemex.clockinl.ui.login.advance
import cn.melmemex.clockinl.ui.login.type
import cn.melmemex.clockinl.ui.login.waitForToast
import cn.melmemex.clockinl.ui.login.weChatAnswers
import galbedex.lib.MKMP
import galbedex.lib.loginByPassword
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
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
    fun aWeChatUserResetsThePasswordAfterSigningInAgain() {
        withMkmpAgainstServer {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.binding.agreeCheckBox.isChecked = true
            login.binding.wxLoginButton.performClick()
            weChatAnswers()
            waitFor { AppUtils.isLoggedIn() }
            var bound = false
            MKMP.getInstance().api().bindPhone("13900000002", "first-pwd", object : SimpleRespCallback() {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    bound = success
                }
            })
            waitFor { bound }

            val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
            assertEquals("重置", reset.binding.btnAction.text.toString())
            reset.binding.etPassword.type("second-pwd")
            reset.binding.btnAction.performClick()
            weChatAnswers()
            waitForToast("重置成功")
            advance()

            assertEquals(false to "手机号或密码错误", loginByPassword("13900000002", "first-pwd"))
            assertEquals(true, loginByPassword("13900000002", "second-pwd")?.first)
        }
    }
}
