/*
 * Shows a map with one draggable marker, seeded from the intent's latitude, longitude and address
 * extras. On confirm, it reverse-geocodes the marker's position and returns a LocationInfo under
 * "location_info" with RESULT_OK. Both onCreate and onMarkerDragEnd go through markLocation, which
 * redraws the marker, updates the coordinate label and stores latLng, so confirm always uses the
 * last dropped position. The lifecycle overrides forward each callback to the MapView.
 */
package cn.melmemex.clockinl.ui.pick

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.AmapPickupActivityBinding
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.dialog.LoadDialog

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult

import galbedex.lib.ui.BaseSimpleBindingActivity

class AMapPickupActivity : BaseSimpleBindingActivity<AmapPickupActivityBinding>(), AMap.OnMarkerDragListener {
    /**
     * Taken from the MapView in onCreate before markLocation first runs, since markLocation clears
     * and draws on it.
     */
    private lateinit var aMap: AMap
    /**
     * Set by markLocation and read with !! on confirm; onCreate assigns it before the button can
     * be pressed.
     */
    private var latLng: LatLng? = null
    /**
     * Fallback address, used when the reverse-geocoded formatted address is null or empty.
     */
    private var defAddress: String? = null
    override fun getLayoutId(): Int = R.layout.amap_pickup_activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.ivBack.setOnClickListener { v: View? -> onBackPressed() }
        // Missing extras default to 0.0, so without them the marker starts at latitude 0,
        // longitude 0.
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        val longitude = intent.getDoubleExtra("longitude", 0.0)
        defAddress = intent.getStringExtra("address")
        binding.titleBar.tvTitle.text = "选择详细位置"
        // The MapView must receive onCreate before its map is read on the next line.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        binding.tvApprovalNumber.text = """高德软件有限公司
${aMap.mapContentApprovalNumber}"""
        aMap.setOnMarkerDragListener(this)
        latLng = LatLng(latitude, longitude)
        markLocation(latitude, longitude)
        val loadDialog = LoadDialog(this)
        // Reverse-geocode the picked point and return it to the caller
        binding.btnConfirm.setOnClickListener {
            val listener: GeocodeSearch.OnGeocodeSearchListener = object : GeocodeSearch.OnGeocodeSearchListener {
                // Only reverse queries are issued here, so this callback only closes the dialog.
                override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
                    loadDialog.dismiss()
                }

                // rCode is not checked, so a failed lookup still returns a result, carrying
                // defAddress.
                override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                    loadDialog.dismiss()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("location_info", LocationInfo().apply {
                            this.latitude = latLng!!.latitude
                            this.longitude = latLng!!.longitude
                            val address = regeocodeResult?.regeocodeAddress?.formatAddress
                            // For example, a formatAddress of "" falls back to the address that
                            // came in with the intent.
                            this.address = if (address != null && address.isNotEmpty()) address else defAddress
                        })
                    })
                    finish()
                }
            }
            // A new GeocodeSearch is built on each press, bound to the listener above.
            val search = GeocodeSearch(this)
            search.setOnGeocodeSearchListener(listener)
            loadDialog.setText("坐标拾取中...")
            loadDialog.show()
            // Queries within 200 metres of the current point, with coordinates given in the
            // "autonavi" system.
            search.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latLng!!.latitude, latLng!!.longitude), 200f, "autonavi"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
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

    override fun onMarkerDragStart(marker: Marker?) {}
    override fun onMarkerDrag(marker: Marker?) {}
    /**
     * Intermediate drag events are ignored; only the drop position is stored and the camera
     * re-centred on it.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        if (marker != null) {
            markLocation(marker.position.latitude, marker.position.longitude)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun markLocation(latitude: Double, longitude: Double) {
        // Clearing removes every overlay, so at most one marker exists at a time.
        aMap.clear()
        val options = MarkerOptions()
        options.draggable(true)
        options.title("拖动图标调整位置")
        // Four decimals are shown, e.g. 39.90923 becomes "39.9092"; latLng keeps the full value.
        binding.tvLatLng.text = """${String.format("%.4f", latitude)}, ${String.format("%.4f", longitude)}"""
        latLng = LatLng(latitude, longitude)
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
        aMap.addMarker(options).showInfoWindow()
        // Each redraw moves the camera to the marker at a fixed zoom of 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }
}
