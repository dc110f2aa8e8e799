/*
 * Drives the feedback screen against the server that withMkmpAgainstServer provides. A text that
 * is too short must be refused with a toast and nothing sent. Then a long enough text with a
 * contact is submitted, the screen finishes, and the server's recorded feedback holds exactly that
 * content and contact.
 */
package cn.melmemex.clockinl.ui.feedback

import android.view.View
import android.widget.EditText
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.login.waitForToast
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun shortFeedbackIsRefusedAndAValidOneReachesTheServer() {
        withMkmpAgainstServer { server ->
            val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
            val content = activity.findViewById<EditText>(R.id.etContent)
            // Five characters, under the ten the refusal toast names, so the submit below must
            // stop before any request.
            content.setText("不够十个字")
            activity.findViewById<View>(R.id.tvSubmit).performClick()
            waitForToast("最少10个字")
            assertTrue(server.feedback.isEmpty())

            content.setText("打卡时定位偶尔偏差较大，希望改进")
            activity.findViewById<EditText>(R.id.etContact).setText("13800138000")
            activity.findViewById<View>(R.id.tvSubmit).performClick()
            // Submitting is asynchronous, and the activity finishing is the sign the later toast
            // and server assertions wait on.
            waitFor { activity.isFinishing }
            assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
            // single() also fails on two entries, so this checks too that the refused first submit
            // was never recorded.
            assertEquals("打卡时定位偶尔偏差较大，希望改进", server.feedback.single()["content"].asString)
            assertEquals("13800138000", server.feedback.single()["contact"].asString)
        }
    }
}
