/*
 * Checks the OK button of WaterMaskSettingsActivity. A blank address is refused with a toast and
 * the screen stays open. An edited address, a remark and the lat/lng toggle come back as a
 * WaterMaskSettings in the "water_mask" result extra.
 */
package cn.melmemex.clockinl.ui.clockin.generate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.entity.WaterMaskSettings
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WaterMaskSettingsActivityTest {
    @Test
    fun blankAddressIsRefusedAndAnEditedOneIsReturned() {
        withMkmpAgainstServer { }
        val intent = Intent(RuntimeEnvironment.getApplication(), WaterMaskSettingsActivity::class.java)
            .putExtra("water_mask", WaterMaskSettings().apply { address = "天安门" })
        val activity = Robolectric.buildActivity(WaterMaskSettingsActivity::class.java, intent).setup().get()
        val address = activity.findViewById<EditText>(R.id.etAddress)
        assertEquals("天安门", address.text.toString())

        // Two spaces must be refused like an empty field, so the address is judged blank after
        // whitespace, not only by length.
        address.setText("  ")
        activity.findViewById<View>(R.id.tvOk).performClick()
        // The toast is read only after the main looper has run the posted work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        address.setText("西湖")
        activity.findViewById<EditText>(R.id.etRemark).setText("外勤")
        // A single tap on the lat/lng row is expected to leave showLatLng false in the returned
        // settings.
        activity.findViewById<View>(R.id.tvLatLng).performClick()
        activity.findViewById<View>(R.id.tvOk).performClick()
        // The valid OK finishes the activity at once. The result code and intent are read from the
        // shadow without idling the looper.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<WaterMaskSettings>("water_mask")!!
        assertEquals("西湖", result.address)
        assertEquals("外勤", result.remark)
        assertFalse(result.showLatLng)
    }
}
