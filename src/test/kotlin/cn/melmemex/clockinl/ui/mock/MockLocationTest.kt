/*
 * Tests MainActivity's mock-location tab: saving places under remarks, choosing or deleting them
 * on the history screen, and running the mock so fixes reach GPS listeners at the chosen
 * frequency. openMockTab prepares the app (policy agreed, fine location granted, login, charging
 * app config fetched). It then binds a real MockLocationService instance before MainActivity is
 * built. choosePlace hands a SearchAddrActivity result back by hand, which opens the remark dialog
 * that enterRemark completes. TestProvidersShadow turns test-provider locations into Robolectric's
 * simulated deliveries, so MockRunTest can count the fixes.
 */
package cn.melmemex.clockinl.ui.mock

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.clockin.shown
import cn.melmemex.clockinl.ui.login.advance
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.melmemex.clockinl.ui.mine.payAnOrder
import cn.melmemex.clockinl.ui.pick.SearchAddrActivity
import cn.melmemex.clockinl.utis.Util
import galbedex.lib.loginByPassword
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import galbedex.server.StandInServer
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLocationManager
import org.robolectric.shadows.ShadowToast

/**
 * Fills only the fields the tests compare; the other LocationInfo fields keep their defaults.
 */
private fun place(title: String, lat: Double, lng: Double, address: String) =
    LocationInfo().apply { this.title = title; latitude = lat; longitude = lng; this.address = address }

private val WEST_STATION = place("北京西站", 39.894910, 116.322056, "北京市丰台区莲花池东路118号")
private val SOUTH_STATION = place("北京南站", 39.865195, 116.378545, "北京市丰台区永外大街车站路12号")

/**
 * The server charges (set there), the user logs in (as VIP after [vip] pays) and MainActivity opens
 * with its mock service bound; returns it and its mock tab.
 */
private fun openMockTab(server: StandInServer, vip: Boolean = false): Pair<MainActivity, MockFragment> {
    // Charging is switched on at the server before the app config is fetched below, so
    // Util.isCharge reads true afterwards.
    server.setCharge(true)
    val app = RuntimeEnvironment.getApplication() as MyApplication
    app.onPolicyAgree()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
    if (vip) {
        payAnOrder(server)
        // The second login reads the login data again after the order is paid, so the stored user
        // carries the VIP state.
        assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
    }
    var fetched = false
    Util.getAppConfig { fetched = true }
    waitFor { fetched }
    assertTrue(Util.isCharge)
    // The service is created directly and registered for bindService. When MainActivity binds
    // MockLocationService, it receives this instance's binder.
    val mock = Robolectric.buildService(MockLocationService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MockLocationService::class.java), MockLocationService.MyBinder(mock))
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Runs pending main-looper work, so the MockLocation fragment has been added before it is
    // looked up by tag.
    advance()
    val tab = main.supportFragmentManager.findFragmentByTag("MockLocation") as MockFragment
    assertTrue(tab.isVisible)
    return main to tab
}

private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

/** Taps 设置模拟位置; the address search gives back [info], and the remark dialog opens. */
private fun choosePlace(main: MainActivity, tab: MockFragment, info: LocationInfo) {
    tab.binding.tvModifyMock.performClick()
    val started = shadowOf(main).nextStartedActivityForResult
    assertEquals(SearchAddrActivity::class.java.name, started.intent.component?.className)
    // SearchAddrActivity never runs here. Its result is delivered by hand with the location_info
    // extra, which is what the tab reads.
    shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("location_info", info))
    advance()
}

/** Types [remark] in the remark dialog and taps 确定. */
private fun enterRemark(remark: String) {
    val dialog = latestDialog()
    dialog.findViewById<EditText>(R.id.etRemark)!!.setText(remark)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    advance()
}

@RunWith(RobolectricTestRunner::class)
class MockHistoryTest {
    @Test
    fun remarkedPlacesAreListedSelectableAndDeletable() {
        withMkmpAgainstServer { server ->
            val (main, tab) = openMockTab(server)
            choosePlace(main, tab, WEST_STATION)
            // An empty remark must be rejected with a toast while the dialog stays open. The next
            // enterRemark call then finds that same dialog as the latest and reuses it.
            enterRemark("")
            assertTrue(ShadowToast.showedToast("备注不能为空"))
            assertTrue(latestDialog().isShowing)
            enterRemark("公司")
            choosePlace(main, tab, SOUTH_STATION)
            enterRemark("车站")
            // The place saved last becomes the shown mock, so the title follows the second remark.
            assertEquals("车站", tab.shown(R.id.tvMockTitle))

            lateinit var started: Intent
            // Keeps the started intent in started, so the history screen's result can be routed
            // back under the same request.
            fun openHistory(): SelectMockHistoryActivity {
                tab.binding.layoutMock.performClick()
                started = shadowOf(main).nextStartedActivityForResult.intent
                return Robolectric.buildActivity(SelectMockHistoryActivity::class.java, started).setup().get()
            }
            fun rows(history: SelectMockHistoryActivity) = history.binding.recyclerView.children.toList()
            fun remarkOf(row: View) = row.findViewById<TextView>(R.id.tvRemark).text.toString()

            var history = openHistory()
            waitFor { rows(history).size == 2 }
            assertEquals(setOf("公司", "车站"), rows(history).map(::remarkOf).toSet())
            // Picking a row finishes the history screen with a result. The test delivers that
            // result to MainActivity itself and expects the tab and Util.clockInfo to switch to
            // the west station.
            rows(history).first { remarkOf(it) == "公司" }.performClick()
            assertTrue(history.isFinishing)
            shadowOf(main).receiveResult(started, shadowOf(history).resultCode, shadowOf(history).resultIntent)
            advance()
            assertEquals("公司", tab.shown(R.id.tvMockTitle))
            assertEquals(WEST_STATION.address, tab.shown(R.id.tvAddress))
            // A delta of 0.0 requires the latitude to pass through unchanged.
            assertEquals(WEST_STATION.latitude, Util.clockInfo!!.latitude, 0.0)

            history = openHistory()
            waitFor { rows(history).size == 2 }
            // The long click opens a confirm dialog. Its positive button deletes the row, leaving
            // only 公司.
            rows(history).first { remarkOf(it) == "车站" }.performLongClick()
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { rows(history).size == 1 }
            assertEquals("公司", remarkOf(rows(history).single()))
        }
    }
}

/** The device's test providers, which Robolectric leaves out: a fed location reaches the provider's listeners. */
@Implements(LocationManager::class)
class TestProvidersShadow : ShadowLocationManager() {
    /**
     * simulateLocation hands the location to the listeners registered for that provider. A
     * location the mock service sets on a test provider therefore reaches the test's GPS listener.
     */
    @Implementation
    protected fun setTestProviderLocation(provider: String, location: Location) = simulateLocation(provider, location)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProvidersShadow::class])
class MockRunTest {
    @Test
    fun runningReportsThePlaceAtTheSetFrequencyAndStopEndsIt() {
        withMkmpAgainstServer { server ->
            val (main, tab) = openMockTab(server)
            choosePlace(main, tab, WEST_STATION)
            enterRemark("公司")
            tab.binding.frequencyView.performClick()
            // The frequency is picked by list position, so reordering the frequency list changes
            // the interval under test.
            latestDialog().listView.performItemClick(null, 3, 3) // 500ms
            advance()

            val fixes = mutableListOf<Location>()
            val locationManager = main.getSystemService(LocationManager::class.java)
            tab.binding.tvRunMock.performClick()
            // The listener is registered on the main looper, so the fixes are collected only as
            // advance drives that looper.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, fixes::add, Looper.getMainLooper())
            advance(1_900)
            // 1,900 ms at a 500 ms interval allows ticks at 0, 500, 1,000 and 1,500. A fifth would
            // come only at 2,000.
            assertEquals(4, fixes.size) // at 0, 500, 1000 and 1500 ms
            // Each fix must lie within 1e-5 degrees of the set place, which bounds the jitter. The
            // distinct-latitude check proves that the jitter does move the fix.
            assertTrue(fixes.all { abs(it.latitude - WEST_STATION.latitude) < 1e-5 && abs(it.longitude - WEST_STATION.longitude) < 1e-5 })
            assertTrue(fixes.map { it.latitude }.distinct().size > 1) // jitter is on by default

            tab.binding.tvRunMock.performClick() // stop
            advance(2_000)
            // After stop, 2,000 ms would allow four more ticks at 500 ms. The count staying at 4
            // shows that none were sent.
            assertEquals(4, fixes.size)
        }
    }
}
