/*
 * Drives account deletion end to end. It logs in by password, taps cancel-account in
 * AccountSettingsActivity and confirms both warning dialogs in order. It then expects
 * LoginActivity to be started, the local login to be gone, and the server to refuse the old
 * password.
 */
package cn.melmemex.clockinl.ui.account

import cn.melmemex.clockinl.ui.login.LoginActivity
import cn.melmemex.clockinl.ui.login.advance
import cn.melmemex.clockinl.ui.login.answerDialog
import cn.melmemex.clockinl.ui.login.nextStarted
import galbedex.lib.loginByPassword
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
class AccountDeletionTest {
    @Test
    fun deletingTheAccountAsksTwiceThenReturnsToLogin() {
        withMkmpAgainstServer {
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
            settings.binding.cancelAccount.performClick()
            // The first message is matched in full, line breaks included, so any change to the
            // screen's wording needs the same change here.
            answerDialog(
                "注销账号将删除当前账号，并清除您的所有数据，请谨慎操作，确定注销吗？\n\n提示：账号注销不会自动取消微信登录授权，需您到微信手动解除。\n微信-设置-隐私-个人信息与权限-授权管理，选择我们的应用，然后解除授权即可。",
                "确定"
            )
            answerDialog("数据删除后无法恢复！确定注销吗？", "仍要注销")
            // waitFor keeps polling until some activity has been started. The also-block asserts
            // that it is LoginActivity, so a different screen fails at once instead of waiting.
            waitFor { nextStarted()?.also { assertEquals(LoginActivity::class.java.name, it) } != null }
            assertFalse(AppUtils.isLoggedIn())
            advance()
            assertEquals(false to "手机号或密码错误", loginByPassword("13800138000", "test1234"))
        }
    }
}
