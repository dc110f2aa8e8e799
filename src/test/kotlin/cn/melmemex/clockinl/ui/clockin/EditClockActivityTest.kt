/*
 * Edits a clock-in in EditClockActivity. The time is set through the picker dialog and the address
 * through the search screen's result. Save is checked before and after both fields are filled.
 * After saving, the test reads the stored record from Util.clockInfo and the values a freshly
 * opened clock-in tab shows.
 */
package cn.melmemex.clockinl.ui.clockin

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.login.descendants
import cn.melmemex.clockinl.utis.Util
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class EditClockActivityTest {
    @Test
    fun editedTimeAndAddressAreSavedAndShownOnTheTab() {
        withMkmpAgainstServer {
            val activity = Robolectric.buildActivity(EditClockActivity::class.java).setup().get()
            val save = activity.findViewById<View>(R.id.tvSave)
            // Save starts disabled and is checked again only once both the time and the address
            // have been set.
            assertFalse(save.isEnabled)

            activity.findViewById<View>(R.id.timeBar).performClick()
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog's NumberPickers are taken in view-tree order and zipped with year, month,
            // day, hour, minute and second. zip stops at the shorter list, so a dialog with fewer
            // pickers leaves the later values unset. 2024, 5, 6, 8, 30, 0 must read back as
            // 2024-05-06 08:30:00, so the month picker is one-based.
            picker.window!!.decorView.descendants().filterIsInstance<NumberPicker>().zip(listOf(2024, 5, 6, 8, 30, 0)).forEach { (p, v) -> p.value = v }
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            activity.findViewById<View>(R.id.addressBar).performClick()
            // The address tap must start an activity for result. Its request intent is passed back
            // to receiveResult so the result is matched to that request.
            val search = shadowOf(activity).nextStartedActivityForResult
            val place = LocationInfo().apply {
                latitude = 31.239703
                longitude = 121.499718
                address = "上海市浦东新区世纪大道1号"
            }
            // The chosen place travels as the "location_info" extra. The main looper is idled so
            // the result is applied before the fields are read.
            shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("location_info", place))
            ShadowLooper.idleMainLooper()
            assertEquals("2024-05-06 08:30:00", activity.findViewById<TextView>(R.id.tvTime).text.toString())
            assertEquals("上海市浦东新区世纪大道1号", activity.findViewById<TextView>(R.id.tvAddress).text.toString())
            assertTrue(save.isEnabled)

            save.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals("已保存", ShadowToast.getTextOfLatestToast())
            val saved = Util.clockInfo!!
            // The stored time is compared with 2024-05-06 08:30:00 parsed in the default time
            // zone, so both sides are the same epoch millis.
            assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 08:30:00")!!.time, saved.time)

            // A new tab opened after saving shows the saved address, and coordinates rounded to
            // four decimals: 31.239703 becomes 31.2397 and 121.499718 becomes 121.4997.
            val (_, tab) = openClockInTab()
            assertEquals("上海市浦东新区世纪大道1号", tab.shown(R.id.tvAddress))
            assertEquals("31.2397", tab.shown(R.id.tvLat))
            assertEquals("121.4997", tab.shown(R.id.tvLng))
        }
    }
}
