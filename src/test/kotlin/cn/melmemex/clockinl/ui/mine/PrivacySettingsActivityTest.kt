/*
 * Checks that the ivPersonalAds switch on PrivacySettingsActivity flips what the MKMP instance
 * reports through EasyAdsConfig: enabled at first, off after one click, on again after a second.
 * The cast requires MKMP.getInstance to implement EasyAdsConfig. No server is involved.
 */
package cn.melmemex.clockinl.ui.mine

import android.view.View
import cn.melmemex.clockinl.R
import galbedex.lib.MKMP
import org.nordaren.easyads.EasyAdsConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsActivityTest {
    @Test
    fun thePersonalAdsSwitchChangesWhatTheAdConfigReports() {
        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get()
        assertTrue((MKMP.getInstance() as EasyAdsConfig).isPersonalAdsEnabled())
        activity.findViewById<View>(R.id.ivPersonalAds).performClick()
        assertFalse((MKMP.getInstance() as EasyAdsConfig).isPersonalAdsEnabled())
        activity.findViewById<View>(R.id.ivPersonalAds).performClick()
        assertTrue((MKMP.getInstance() as EasyAdsConfig).isPersonalAdsEnabled())
    }
}
