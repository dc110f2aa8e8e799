/*
 * Follows a WeChat-registered user through ResetPasswordActivity. The user signs in with WeChat,
 * then a phone and first password are bound to the account. The password is reset, with a fresh
 * WeChat sign-in answered by weChatAnswers. A second screen is then checked for two refusals: no
 * password typed, and a stored WeChat identity that differs from the signing one. The final logins
 * show that only the reset password works.
 */
package cn.melmemex.clockinl.ui.account

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.ui.login.LoginActivity
import cn.melmemex.clockinl.ui.login.advance
import cn.melmemex.clockinl.ui.login.answerDialog
import cn.melmemex.clockinl.ui.login.progressShown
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {
    @Test
    fun aWeChatUserResetsThePasswordAfterSigningInAgainWithTheSameAccount() {
        withMkmpAgainstServer {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.binding.agreeCheckBox.isChecked = true
            login.binding.wxLoginButton.performClick()
            weChatAnswers()
            waitFor { AppUtils.isLoggedIn() }
            // bindPhone gives the WeChat account the phone number and first password used by the
            // last assertions. Only a successful callback sets bound, so a failed bind never ends
            // the wait with success.
            var bound = false
            MKMP.getInstance().api().bindPhone("13900000002", "first-pwd", object : SimpleRespCallback() {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    bound = success
                }
            })
            waitFor { bound }

            val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
            // The action button must show the reset label before the new password is typed and
            // submitted.
            assertEquals("重置", reset.binding.btnAction.text.toString())
            reset.binding.etPassword.type("second-pwd")
            reset.binding.btnAction.performClick()
            weChatAnswers()
            waitForToast("重置成功")
            advance()

            // no password typed: after the sign-in the screen says so, its progress gone
            val again = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
            again.binding.btnAction.performClick()
            weChatAnswers()
            answerDialog("请输入密码", "确定")
            assertFalse(progressShown())
            // the account was signed in with another WeChat account than the one signing in now
            MyApplication.mmkv().encode("3part_auth_info_" + AppUtils.getUserId(), "{\"openId\":\"o-another-account\"}")
            again.binding.etPassword.type("third-pwd")
            again.binding.btnAction.performClick()
            weChatAnswers()
            waitForToast("第三方授权账号不一致")
            assertFalse(progressShown())

            // These logins check on the server that the first reset took effect and that both
            // refused attempts changed nothing: first-pwd fails and second-pwd works.
            assertEquals(false to "手机号或密码错误", loginByPassword("13900000002", "first-pwd"))
            assertEquals(true, loginByPassword("13900000002", "second-pwd")?.first)
        }
    }
}
