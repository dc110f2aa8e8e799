package cn.melmemex.clockinl.ui.splash

import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.login.LoginActivity
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashPolicyAgreeTest {
    @Test
    fun firstStartShowsTheServersPolicyAndAgreeingGoesOnToLogin() {
        withMkmpAgainstServer {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            // The text must match what the server sent, not a bundled string.
            assertEquals(AppUtils.appInfo?.policyDialogContent, dialog.findViewById<TextView>(R.id.tvContent).text.toString())

            dialog.findViewById<TextView>(R.id.tvPositive).performClick()
            waitFor { splash.isFinishing }
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The next started intent must name the login activity's class.
            assertEquals(LoginActivity::class.java.name, next?.component?.className)
        }
    }
}
