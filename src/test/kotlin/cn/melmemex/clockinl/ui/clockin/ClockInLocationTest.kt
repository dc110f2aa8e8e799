/*
 * Follows one GPS fix from the location manager through AMapLocationService to the clock-in tab
 * and to the server. The tab shows latitude and longitude to four decimals, plus the address. An
 * EventBus MapLocation with an unknown street falls back to city and district. Finally, a
 * TencentMapService created after the fix reports the same street.
 */
package cn.melmemex.clockinl.ui.clockin

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.entity.MapLocation
import cn.melmemex.clockinl.service.AMapLocationService
import cn.melmemex.clockinl.service.TencentMapService
import galbedex.lib.loginByPassword
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClockInLocationTest {
    @Test
    fun aDeviceFixIsShownOnTheTabAndUploaded() {
        withMkmpAgainstServer { server ->
            val app = RuntimeEnvironment.getApplication() as MyApplication
            // The policy is agreed and fine location granted before the service is built, the
            // state in which the fix is expected to reach the tab.
            app.onPolicyAgree()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            val (_, tab) = openClockInTab()
            Robolectric.buildService(AMapLocationService::class.java).create()

            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 39.908823
                    longitude = 116.397470
                    time = System.currentTimeMillis()
                })
            shadowOf(Looper.getMainLooper()).idle()
            // The tab rounds to four decimals: 39.908823 shows as 39.9088 and 116.397470 as
            // 116.3975.
            assertEquals("39.9088", tab.shown(R.id.tvLat))
            assertEquals("116.3975", tab.shown(R.id.tvLng))
            assertEquals("北京市东城区长安街1号", tab.shown(R.id.tvAddress))
            // a fix whose street the SDK does not know
            EventBus.getDefault().post(MapLocation().apply { city = "北京市"; district = "东城区"; street = "unknown"; streetNum = "unknown" })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("北京市东城区", tab.shown(R.id.tvAddress))
            // The upload finishes on its own schedule, so the test waits until the server records
            // a location. The first record must carry the simulated longitude within 1e-6.
            waitFor { server.locations.isNotEmpty() }
            assertEquals(116.39747, server.locations.first()["lng"].asDouble, 1e-6)

            // The Tencent service takes the same fix (its single request gets the last known one).
            val tencent = Robolectric.buildService(TencentMapService::class.java).create().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("长安街", tencent.myLocation!!.street)
        }
    }
}
