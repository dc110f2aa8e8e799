/*
 * Walks the logout path from the Mine tab. tvLogout shows a confirm dialog, found by its message,
 * and its positive button logs out and starts LoginActivity. After the controller destroys the
 * activity, the test checks that the activity object appears among the application's unbound
 * service connections.
 */
package cn.melmemex.clockinl.ui.mine

import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.login.LoginActivity
import cn.melmemex.clockinl.ui.main.MainActivity
import galbedex.lib.loginByPassword
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun logoutReturnsToLogin() {
        withMkmpAgainstServer {
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            activity.findViewById<View>(R.id.layoutTabMessage).performClick() // 我的
            activity.findViewById<View>(R.id.tvLogout).performClick()
            val ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .single { it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == "确定退出登录吗？" }
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // 退出

            // LoginActivity is started asynchronously after the logout. peek waits without
            // consuming the intent, so nextStartedActivity below still returns it.
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            assertFalse(AppUtils.isLoggedIn())
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            // the closed screen lets its location and mock services go
            controller.pause().stop().destroy()
            // This passes only if the activity object itself was the ServiceConnection passed when
            // binding, and was later passed to unbind.
            assertTrue(shadowOf(activity.application).unboundServiceConnections.contains(activity))
        }
    }
}
