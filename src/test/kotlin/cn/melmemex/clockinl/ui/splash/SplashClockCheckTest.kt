package cn.melmemex.clockinl.ui.splash

import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
class SplashClockCheckTest {
    @Test
    fun aClockFourMinutesOffTheServersStopsTheStartAndOpensTheDateSettings() {
        withMkmpAgainstServer { server ->
            server.clockOffsetMillis = 4 * 60_000L
            // setup() runs the activity through create, start and resume, so the clock check
            // begins here.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The dialog appears only after the server answers, so the main looper is idled until
            // it shows.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("系统时间异常，请同步系统时间，确保时间准确", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { splash.isFinishing }
            // The shadow application records started intents, so the next one must be the
            // date-settings action.
            assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action)
        }
    }
}
