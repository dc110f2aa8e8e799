/*
 * Shows a Tencent map with a draggable marker at the coordinates passed in the intent. On confirm
 * it reverse-geocodes the marker position and returns it to the caller as a LocationInfo. latLng
 * holds the marker's current position: markLocation rewrites it at start and after each drag, and
 * the confirm handler and setResult read it. The returned address is the geocoded one when that is
 * non-empty, otherwise the one the caller supplied.
 */
package cn.melmemex.clockinl.ui.pick

import android.content.Intent
import android.os.Bundle
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.Util
import cn.melmemex.clockinl.databinding.TencentMapPickupActivityBinding
import cn.wandersnail.commons.util.Logger
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import galbedex.lib.ui.BaseSimpleBindingActivity

class TencentMapPickupActivity : BaseSimpleBindingActivity<TencentMapPickupActivityBinding>(),
    TencentMap.OnMarkerDragListener {
    /**
     * Lazy, so the search client is built only when confirm is first tapped.
     */
    private val tencentSearch by lazy { TencentSearch(this, Util.getTencentMapWebApiSecretKey()) }

    private val loadDialog by lazy { LoadDialog(this) }

    private var tencentMap: TencentMap? = null
    /**
     * Used as the result address whenever geocoding fails or returns nothing.
     */
    private var defAddress: String? = null
    private var latLng: LatLng? = null

    override fun getLayoutId(): Int {
        return R.layout.tencent_map_pickup_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Missing extras default to 0.0, which places the marker at latitude 0, longitude 0.
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        val longitude = intent.getDoubleExtra("longitude", 0.0)
        defAddress = intent.getStringExtra("address")
        binding.titleView.tvTitle.text = "选择详细位置"
        val mapFragment = SupportMapFragment.newInstance(this)
        supportFragmentManager.beginTransaction().replace(R.id.mapView, mapFragment).commit()
        tencentMap = mapFragment.map
        tencentMap!!.uiSettings.setScaleViewEnabled(false)
        tencentMap!!.setOnMarkerDragListener(this)
        markLocation(latitude, longitude)
        // Both callbacks end in setResult, which dismisses the dialog and finishes the screen, so
        // one tap returns exactly one result.
        binding.tvOk.setOnClickListener {
            loadDialog.setText("坐标拾取中...")
            loadDialog.show()
            tencentSearch.geo2address(
                Geo2AddressParam(latLng!!),
                object : HttpResponseListener<Geo2AddressResultObject> {
                    override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                        // On failure the coordinates are still returned, paired with the caller's
                        // address.
                        setResult(null)
                        Logger.e("TencentMapPickupPointActivity", "腾讯地图WebApi调用失败：$responseString")
                    }

                    override fun onSuccess(statusCode: Int, t: Geo2AddressResultObject?) {
                        setResult(t?.result?.address)
                    }
                })
        }
    }

    private fun markLocation(lat: Double, lon: Double) {
        // Clears the earlier marker first, so each drag leaves exactly one marker on the map.
        tencentMap!!.clearAllOverlays()
        latLng = LatLng(lat, lon)
        val markerOptions = MarkerOptions(latLng)
        markerOptions.draggable(true)
        markerOptions.title("拖动图标调整位置")
        // Shows four decimals; for example 39.909230 is shown as "39.9092", while latLng keeps
        // full precision.
        binding.tvLatLng.text = "${String.format("%.4f", lat)}, ${String.format("%.4f", lon)}"
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
        tencentMap!!.addMarker(markerOptions).showInfoWindow()
        // Recentres at zoom 16 at start and after each drag.
        tencentMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    /**
     * Takes only an address and builds the intent itself, then calls the framework setResult with
     * RESULT_OK.
     */
    private fun setResult(address: String?) {
        loadDialog.dismiss()
        val intent = Intent()
        val locationInfo = LocationInfo()
        locationInfo.latitude = latLng!!.latitude
        locationInfo.longitude = latLng!!.longitude
        // An empty geocoded address, such as "", also falls back to defAddress, which may itself
        // be null.
        locationInfo.address = if (address != null && address.isNotEmpty()) address else defAddress
        intent.putExtra("location_info", locationInfo)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onMarkerDragStart(marker: Marker?) {
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    /**
     * Only the end of a drag matters: the marker is rebuilt at the dropped position, and latLng is
     * updated for the next confirm.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.let {
            markLocation(it.position.latitude, it.position.longitude)
        }
    }
}
