/*
 * Lets the user refine a place on an AMap map. It reads a PoiItem from the "poi_item" extra, drops
 * a draggable marker there and reverse-geocodes that point into an address. Each drag end starts a
 * new lookup, and the callback updates the address text and fills the shared locationInfo field.
 * The confirm button returns locationInfo as the "location_info" extra with RESULT_OK, and does
 * nothing until some lookup has produced an address. The MapView's lifecycle calls are forwarded
 * from the activity's own callbacks.
 */
package cn.melmemex.clockinl.ui.pick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.PickupActivityBinding
import cn.melmemex.clockinl.entity.LocationInfo

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult

import galbedex.lib.ui.BaseSimpleBindingActivity

class PickupActivity : BaseSimpleBindingActivity<PickupActivityBinding>(),
    AMap.OnMarkerDragListener {

    private var aMap: AMap? = null
    /**
     * Stays null until the first lookup yields a formatted address. After that, later successful
     * lookups reuse and overwrite it, so it holds the most recent result.
     */
    private var locationInfo: LocationInfo? = null

    override fun getLayoutId(): Int = R.layout.pickup_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The !! throws if the caller started this activity without a PoiItem under this key.
        val poiItem = intent.getParcelableExtra<PoiItem>("poi_item")!!

        binding.titleView.tvTitle.text = "选择详细位置"

        // The MapView gets onCreate with the saved state before its map is read. The other
        // overrides forward onResume, onPause, onSaveInstanceState and onDestroy the same way.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap!!.uiSettings.isZoomControlsEnabled = false
        binding.tvNumber.text = "高德软件有限公司\n" + aMap!!.mapContentApprovalNumber
        aMap!!.setOnMarkerDragListener(this)
        showMarker(poiItem.latLonPoint)
        reverseGeocode(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)

        binding.tvOk.setOnClickListener {
            onConfirmClicked()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onMarkerDrag(marker: Marker?) {

    }

    /**
     * Only the drop position is geocoded. Until that result arrives, locationInfo still holds the
     * previous address, so a confirm in between returns the old place.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        if (marker != null) {
            marker.position.let {
                reverseGeocode(it.latitude, it.longitude)
            }
        }
    }

    override fun onMarkerDragStart(marker: Marker?) {

    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * <p>根据经纬度获取地址详情</p>
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        // If the geocoder cannot be constructed, the lookup is skipped, leaving the progress bar
        // and address text as they were.
        val geocodeSearch = try {
            GeocodeSearch(this)
        } catch (e: Throwable) {
            return
        }
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                binding.progressBar.visibility = View.GONE
                val address = result?.regeocodeAddress
                val addressName = address?.formatAddress
                // A failed search or a result with no formatted address leaves locationInfo
                // unchanged. The address text stays blank from the clear before the request, and
                // the progress bar is still hidden.
                if (addressName != null) {
                    binding.tvAddress.text = addressName
                    // The coordinates are taken from the query echoed in the result, so they match
                    // the point that was searched, such as the marker's drop position.
                    val point = result!!.regeocodeQuery.point
                    if (locationInfo == null) {
                        locationInfo = LocationInfo()
                    }
                    locationInfo!!.address = addressName
                    locationInfo!!.latitude = point.latitude
                    locationInfo!!.longitude = point.longitude
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                binding.progressBar.visibility = View.GONE
            }

        })
        val regeocodeQuery =
            RegeocodeQuery(LatLonPoint(latitude, longitude), 200f, GeocodeSearch.AMAP)
        binding.progressBar.visibility = View.VISIBLE
        binding.tvAddress.text = ""
        geocodeSearch.getFromLocationAsyn(regeocodeQuery)
    }

    /**
     * <p>显示定位点</p>
     */
    private fun showMarker(latLonPoint: LatLonPoint) {
        // Clearing first keeps a single marker on the map each time this runs.
        aMap!!.clear()
        val markerOptions = MarkerOptions()
        markerOptions.draggable(true)
        markerOptions.title("按住图标调整位置")
        val latLng = LatLng(latLonPoint.latitude, latLonPoint.longitude)
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
        aMap!!.addMarker(markerOptions).showInfoWindow()
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    /**
     * <p>确认选择</p>
     */
    private fun onConfirmClicked() {
        // Taps made before any address has been resolved are ignored.
        if (locationInfo != null) {
            val intent = Intent()
            intent.putExtra("location_info", locationInfo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
