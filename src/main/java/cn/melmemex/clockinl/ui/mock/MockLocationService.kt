/*
 * A bound service that turns the system's GPS provider, plus the network provider in mode 1, into
 * test providers, then pushes one point into them from a main-thread Handler loop. start first
 * stops any earlier run and reads frequency, jitter, mode and the background flag from MMKV. It
 * then registers the providers and begins the loop; a SecurityException during registration undoes
 * the setup and returns false. start sets the shared running LiveData and Util.locationService's
 * mockRunning flag to true, and stop sets them to false. stop also removes the loop, the test
 * providers and the floating bar. The bar can return to MainActivity, be dragged, or stop the
 * mock.
 */
package cn.melmemex.clockinl.ui.mock

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.FloatingManager
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.melmemex.clockinl.utis.Util
import kotlin.random.Random

/**
 * Feeds the mock place to the system's test location providers every `frequency` ms, with the
 * mode (`mock_mode`: 0 GPS, 1 GPS and network) and jitter of the settings. While it runs the real
 * location is not uploaded, and with background mock on a floating bar offers back, move and stop.
 */
class MockLocationService : Service() {
    /**
     * Returned from onBind, so a binding client receives the service object itself.
     */
    class MyBinder(val service: MockLocationService) : Binder()

    private val handler = Handler(Looper.getMainLooper())
    private val locationManager by lazy { getSystemService(LOCATION_SERVICE) as LocationManager }
    /**
     * Empty while stopped, so a repeated stop removes nothing and no feeder run writes anything.
     */
    private var providers = emptyList<String>()
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Milliseconds between feeds. It is replaced from MMKV on each start.
     */
    private var frequency = 10L
    private var jitter = true
    private var floatingView: View? = null

    /**
     * Reads the companion LiveData, so it reflects whichever start or stop ran last.
     */
    val isRunning: Boolean
        get() = running.value == true

    /**
     * Jitter is drawn once per tick, so in mode 1 both providers report the same point. Each
     * Location gets 1 m accuracy, the wall-clock time and the elapsed realtime, because the system
     * rejects an incomplete test location.
     */
    private val feeder = object : Runnable {
        override fun run() {
            val lat = jittered(latitude)
            val lng = jittered(longitude)
            providers.forEach {
                val location = Location(it)
                location.latitude = lat
                location.longitude = lng
                location.accuracy = 1f
                location.time = System.currentTimeMillis()
                location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                locationManager.setTestProviderLocation(it, location)
            }
            // Reposting itself keeps the loop going until stop removes it. With frequency 100,
            // this writes about ten fixes per second to each provider.
            handler.postDelayed(this, frequency)
        }
    }

    /** About a metre either way when jitter is on. */
    private fun jittered(value: Double) = if (jitter) value + (Random.nextDouble() - 0.5) * 0.00002 else value

    override fun onBind(intent: Intent?): IBinder = MyBinder(this)

    /** Starts (or moves) the mock to [lat], [lng]; false when the system refuses this app as mock location app. */
    @Suppress("DEPRECATION")
    fun start(lat: Double, lng: Double): Boolean {
        // Stopping first clears the old loop, test providers and bar. So calling start while
        // running acts as a move with fresh settings.
        stop()
        val mmkv = MyApplication.mmkv()
        latitude = lat
        longitude = lng
        frequency = mmkv.decodeInt("frequency", 10).toLong()
        jitter = mmkv.decodeBool("mock_jitter_enabled", true)
        // Mode 0 feeds GPS only; any other stored value feeds GPS and network.
        providers = if (mmkv.decodeInt("mock_mode", 0) == 0) listOf(LocationManager.GPS_PROVIDER)
        else listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        try {
            providers.forEach {
                // Per addTestProvider's parameter order, the provider needs no network, satellite
                // or cell and has no monetary cost. It supports altitude, speed and bearing, with
                // low power and fine accuracy.
                locationManager.addTestProvider(it, false, false, false, false, true, true, true,
                    Criteria.POWER_LOW, Criteria.ACCURACY_FINE)
                locationManager.setTestProviderEnabled(it, true)
            }
        } catch (e: SecurityException) {
            stop()
            return false
        }
        // The location service is flagged before the loop starts, and stop clears the flag again.
        Util.locationService?.mockRunning = true
        running.value = true
        handler.post(feeder)
        // The overlay appears only when background mock was enabled in settings.
        if (mmkv.decodeBool("background_mock_enabled", false)) {
            showFloatingBar()
        }
        return true
    }

    fun stop() {
        handler.removeCallbacks(feeder)
        // runCatching ignores a failure on one provider, so each remaining provider is still
        // tried.
        providers.forEach { runCatching { locationManager.removeTestProvider(it) } }
        providers = emptyList()
        floatingView?.let { FloatingManager.getInstance(applicationContext).removeView(it) }
        floatingView = null
        Util.locationService?.mockRunning = false
        running.value = false
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun showFloatingBar() {
        val manager = FloatingManager.getInstance(applicationContext)
        val view = LayoutInflater.from(this).inflate(R.layout.floating_mock_view, null)
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        // Top-left gravity makes params.x and params.y offsets from the screen's top-left corner,
        // which the drag handler changes.
        params.gravity = Gravity.START or Gravity.TOP
        view.findViewById<View>(R.id.itemBack).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
        view.findViewById<View>(R.id.itemStop).setOnClickListener { stop() }
        var lastX = 0f
        var lastY = 0f
        // Moves the bar by the raw pointer delta since the last event. For example, rawX going
        // from 300 to 320 shifts the bar 20 px right. Other events only record the position, so
        // each drag starts from where the finger landed.
        view.findViewById<View>(R.id.itemMove).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                params.x += (event.rawX - lastX).toInt()
                params.y += (event.rawY - lastY).toInt()
                manager.updateView(view, params)
            }
            lastX = event.rawX
            lastY = event.rawY
            // Consuming every event keeps the rest of the gesture coming to this handle.
            true
        }
        // floatingView is set only when the add succeeded, so stop never removes a view that was
        // never attached.
        if (manager.addView(view, params)) {
            floatingView = view
        }
    }

    override fun onDestroy() {
        // Destroying the service also ends the mock and removes its test providers.
        stop()
        super.onDestroy()
    }

    companion object {
        /** Whether a mock runs; the mock tab shows it (the floating bar can stop it too). */
        val running = MutableLiveData(false)
    }
}
