/*
 * Checks WeChat login on LoginActivity. Without the agreement box ticked it only toasts, and
 * neither it nor otherTypeText starts a screen. With the box ticked, the WeChat answer logs the
 * user in, leaves the username empty and starts BindPhoneActivity, while the login screen stays
 * open.
 */
package cn.melmemex.clockinl.ui.login

import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun weChatLoginNeedsTheAgreementAndANewUserGoesOnToBindAPhone() {
        withMkmpAgainstServer {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            val app = shadowOf(RuntimeEnvironment.getApplication())

            login.binding.wxLoginButton.performClick()
            waitForToast("请先阅读我们的隐私政策并勾选同意")
            login.binding.otherTypeText.performClick()
            advance()
            // Neither the refused WeChat tap nor the other-login link recorded a start.
            assertNull(app.nextStartedActivity)

            login.binding.agreeCheckBox.isChecked = true
            login.binding.wxLoginButton.performClick()
            weChatAnswers()
            waitFor { AppUtils.isLoggedIn() }
            // Runs the looper after login so the follow-up start is recorded before it is read.
            advance()
            // a new WeChat user has no phone yet
            assertEquals(null, AppUtils.username)
            assertEquals(BindPhoneActivity::class.java.name, nextStarted())
            assertFalse(login.isFinishing)
        }
    }
}
