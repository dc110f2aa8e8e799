/*
 * Tests address search and the map pickers reached from EditClockActivity: keyword search in the
 * current or a chosen city, empty and repeated keywords, picking a result on the AMap picker and
 * dragging its marker, the older PickupActivity, and the Tencent path, which needs a web-API key
 * from the server. Each screen is built by hand from the intent its caller started, and results
 * are passed back with receiveResult. runUntil moves the looper clock on in 100 ms steps, which
 * the keyword polling needs before a search starts.
 */
package cn.melmemex.clockinl.ui.pick

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.clockin.EditClockActivity
import cn.melmemex.clockinl.ui.login.advance
import cn.melmemex.clockinl.ui.login.descendants
import cn.melmemex.clockinl.utis.Util
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper, its clock moving on (the keyword is polled every 500 ms), until [done] or 20 s. */
private fun runUntil(done: () -> Boolean) = waitFor { advance(100); done() }

/** Opens EditClockActivity and taps its address: returns it and the search screen it starts. */
private fun openSearchFromEditClock(): Pair<EditClockActivity, ActivityController<SearchAddrActivity>> {
    val edit = Robolectric.buildActivity(EditClockActivity::class.java).setup().get()
    edit.findViewById<View>(R.id.addressBar).performClick()
    val started = shadowOf(edit).nextStartedActivityForResult
    // SearchAddrActivity is built from the intent EditClockActivity actually started, so any
    // extras the search reads come from the real caller.
    return edit to Robolectric.buildActivity(SearchAddrActivity::class.java, started.intent).setup()
}

private fun type(search: SearchAddrActivity, keyword: String) {
    // This only sets the text. The search starts when the poll notices the change, which is why
    // titlesWhen runs the clock.
    search.findViewById<EditText>(R.id.searchView).setText(keyword)
}

/** The titles the result list shows, once it shows [count] rows. */
private fun titlesWhen(search: SearchAddrActivity, count: Int): List<String> {
    val list = search.binding.recyclerView
    // Both the view model's items and the laid-out rows must reach count before the titles are
    // read. A list still showing the previous result could otherwise pass.
    runUntil { search.viewModel.items.value!!.size == count && list.childCount == count }
    return list.children.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }.toList()
}

/** Taps the city chooser and picks [province], then [city], in the picker dialog. */
private fun chooseCity(search: SearchAddrActivity, province: String, city: String) {
    fun pick(text: String) {
        lateinit var list: ListView
        runUntil {
            // The dialog and its ListView are fetched again on each poll, because the list fills
            // asynchronously after the dialog appears.
            list = ShadowDialog.getLatestDialog().window!!.decorView.descendants().filterIsInstance<ListView>().first()
            list.adapter.count > 0
        }
        // Items are matched by equality with the text, so the adapter's items must be the bare
        // names. first throws when none match.
        val pos = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        list.performItemClick(null, pos, pos.toLong())
    }
    search.binding.tvChangeCity.performClick()
    pick(province)
    pick(city)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The picked result of [activity]: its location_info. */
private fun resultOf(activity: Activity): LocationInfo {
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    return shadowOf(activity).resultIntent.getParcelableExtra("location_info")!!
}

@RunWith(RobolectricTestRunner::class)
class SearchAddrAMapTest {
    /** AMap (the server's app info supports gaode): search in the city, pick, confirm on the map. */
    @Test
    fun pickedPlaceReturnsToEditClockWithItsGeocodedAddress() {
        withMkmpAgainstServer {
            val (edit, controller) = openSearchFromEditClock()
            val search = controller.get()
            assertEquals("北京", search.binding.tvChangeCity.text.toString())
            type(search, "站")
            assertEquals(listOf("北京西站", "北京南站"), titlesWhen(search, 2))

            search.binding.recyclerView.getChildAt(0).performClick()
            val mapIntent = shadowOf(search).nextStartedActivityForResult.intent
            assertEquals(AMapPickupActivity::class.java.name, mapIntent.component!!.className)
            val map = Robolectric.buildActivity(AMapPickupActivity::class.java, mapIntent).setup().get()
            assertEquals("39.8948, 116.3214", map.binding.tvLatLng.text.toString())
            // Drags the marker (at the map's centre) 100 px up: at zoom 16 a pixel is 360 / 2^24 degrees.
            val mapView = map.binding.mapView
            val (x, y) = mapView.width / 2f to mapView.height / 2f
            // The touch goes down at the centre, moves 50 px up, and lifts 100 px up.
            // 100×360/16,777,216 ≈ 0.002146 degrees, so 39.894812 becomes about 39.896958, shown
            // as 39.8970.
            for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 50, MotionEvent.ACTION_UP to 100)) {
                mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y - dy, 0))
            }
            assertEquals("39.8970, 116.3214", map.binding.tvLatLng.text.toString())
            map.binding.btnConfirm.performClick()
            runUntil { map.isFinishing }
            val picked = resultOf(map)
            assertEquals("北京市丰台区莲花池东路118号北京西站", picked.address)
            // With a tolerance of 1e-6, the returned latitude must equal the drag converted at
            // exactly that scale.
            assertEquals(39.894812 + 100 * 360.0 / (1 shl 24), picked.latitude, 1e-6)

            // Results are passed down the chain by hand: from the map to the search, which then
            // finishes, and from the search to EditClockActivity, whose tvAddress shows the
            // geocoded address.
            shadowOf(search).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).resultIntent)
            assertEquals(true, search.isFinishing)
            shadowOf(edit).receiveResult(Intent(edit, SearchAddrActivity::class.java), Activity.RESULT_OK, shadowOf(search).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("北京市丰台区莲花池东路118号北京西站", edit.findViewById<TextView>(R.id.tvAddress).text.toString())
        }
    }

    /** The same keyword in another city lists that city's places; the city is kept for next time. */
    @Test
    fun changingTheCityChangesTheResults() {
        withMkmpAgainstServer {
            val search = openSearchFromEditClock().second.get()
            type(search, "站")
            assertEquals(listOf("北京西站", "北京南站"), titlesWhen(search, 2))
            chooseCity(search, "广东省", "广州市")
            assertEquals("广州市", search.binding.tvChangeCity.text.toString())
            assertEquals(listOf("广州南站"), titlesWhen(search, 1))
            // The chosen city is stored in MMKV under last_select_city, besides being shown on
            // tvChangeCity.
            assertEquals("广州市", MyApplication.mmkv().decodeString("last_select_city"))
        }
    }

    @Test
    fun anEmptyKeywordListsNothingAndTheSameKeywordAgainSearches() {
        withMkmpAgainstServer {
            val search = openSearchFromEditClock().second.get()
            type(search, "站")
            titlesWhen(search, 2)
            type(search, "")
            // An empty keyword must leave no items and no rows. Typing 站 again must then search
            // anew, even though it equals the keyword searched before.
            assertEquals(emptyList<String>(), titlesWhen(search, 0))
            type(search, "站")
            assertEquals(listOf("北京西站", "北京南站"), titlesWhen(search, 2))
        }
    }

    /** The older picker: started with a place, it geocodes it and confirm returns that address. */
    @Test
    fun pickupActivityReturnsThePlacesAddress() {
        withMkmpAgainstServer {
            // The place is passed as a poi_item PoiItem extra. setClassName gives the intent an
            // explicit component in the app's package.
            val intent = Intent().putExtra("poi_item", PoiItem("人民广场", LatLonPoint(31.2321, 121.4755)))
            val pickup = Robolectric.buildActivity(PickupActivity::class.java, intent.setClassName(
                "cn.melmemex.clockinl", PickupActivity::class.java.name)).setup().get()
            // The address is geocoded asynchronously. tvOk is tapped only once it is filled, so
            // the result carries it.
            runUntil { pickup.binding.tvAddress.text.isNotEmpty() }
            pickup.binding.tvOk.performClick()
            assertEquals("上海市黄浦区人民大道120号人民广场", resultOf(pickup).address)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SearchAddrTencentTest {
    /** Tencent (app info without gaode): suggestions need the web-API key from the server. */
    @Test
    fun tencentSearchAndPickReturnTheGeocodedAddress() {
        withMkmpAgainstServer {
            // Changing supportMaps on the cached app info from gaode selects the Tencent path, so
            // it is set before the search screen opens.
            AppUtils.getAppInfo()!!.supportMaps = "tencent"
            Util.getTencentMapWebApiKey(MyApplication.instance)
            // The key arrives from the server asynchronously. Suggestions need it, so the test
            // waits until the secret key is non-empty.
            runUntil { !Util.getTencentMapWebApiSecretKey().isNullOrEmpty() }
            val search = openSearchFromEditClock().second.get()
            chooseCity(search, "广东省", "广州市")
            type(search, "塔")
            assertEquals(listOf("广州塔"), titlesWhen(search, 1))

            search.binding.recyclerView.getChildAt(0).performClick()
            val mapIntent = shadowOf(search).nextStartedActivityForResult.intent
            assertEquals(TencentMapPickupActivity::class.java.name, mapIntent.component!!.className)
            val map = Robolectric.buildActivity(TencentMapPickupActivity::class.java, mapIntent).setup().get()
            map.binding.tvOk.performClick()
            runUntil { map.isFinishing }
            val picked = resultOf(map)
            assertEquals("广东省广州市海珠区阅江西路222号", picked.address)
            // The 1e-9 tolerance requires the latitude to come back exactly as geocoded.
            assertEquals(23.106414, picked.latitude, 1e-9)
        }
    }
}
