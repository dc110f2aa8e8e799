/*
 * Supplies positions from the Tencent location SDK to the shared location service. startLocation
 * clears any earlier registration with the manager. It then asks either for one fresh fix on the
 * main looper or for periodic updates, as the shared location option decides. Each callback that
 * reports success is stored, converted to a MapLocation, posted on EventBus and offered for
 * upload. The first success also records the city and address and refreshes the app configuration.
 */
package cn.melmemex.clockinl.service

import android.os.Looper

import cn.melmemex.clockinl.entity.MapLocation
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.Logger
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

import java.text.SimpleDateFormat
import java.util.Locale

import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus

class TencentMapService : AbstractLocationService(), TencentLocationListener {
    private var lastLocation: TencentLocation? = null
    /**
     * Lazy, so the manager is fetched on first use, after the service has a context.
     */
    private val locationManager by lazy {
        TencentLocationManager.getInstance(applicationContext)
    }

    /**
     * Returns true only when location is non-null and error equals ERROR_OK; any other combination
     * gives false.
     */
    private fun parseLocation(location: TencentLocation?, error: Int, reason: String?): Boolean {
        if (location != null) {
            val sb = StringBuffer()
            if (error == TencentLocation.ERROR_OK) {// 定位成功
                sb.append("定位成功").append("\n")
                sb.append("定位类型：" + location.coordinateType).append("\n")
                sb.append("经度：" + location.longitude).append("\n")
                sb.append("纬度：" + location.latitude).append("\n")
                sb.append("精度：" + location.accuracy).append("\n")
                sb.append("提供者：" + location.provider).append("\n")
                sb.append("速度：" + location.speed + "米/秒").append("\n")
                sb.append("角度：" + location.bearing).append("\n")
                sb.append("国家：" + location.nation).append("\n")
                sb.append("省：" + location.province).append("\n")
                sb.append("市：" + location.city).append("\n")
                sb.append("城市编码：" + location.cityCode).append("\n")
                sb.append("区：" + location.district).append("\n")
                sb.append("地址：" + location.address).append("\n")
                // 时间戳转时间
                val time = SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss",
                    Locale.ENGLISH
                ).format(location.time)
                sb.append("定位时间：" + time).append("\n")
                return true
            } else {// 定位出错
                sb.append("定位失败").append("\n")
                sb.append("错误码：" + error).append("\n")
                sb.append("错误描述：" + reason).append("\n")
            }
        }
        return false
    }

    override fun doOnDestroy() {
        stopLocation()
    }

    /**
     * Null until the first successful fix; otherwise converts the stored fix again on each read.
     */
    override val myLocation: MapLocation?
        get() = if (lastLocation == null) null else Util.toMapLocation(lastLocation!!)

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (parseLocation(location, error, reason)) {
            // 尚无当前地址时，记录城市和地址并刷新配置
            if (AppUtils.getCurrentAddress()?.isNotEmpty() == true) {
                if (MKMP.instance.locationOption.autoStopWhenSuccess) {
                    stopLocation()
                }
            } else {
                // location is non-null here because parseLocation returned true.
                val p = location!!.province
                val c = location.city
                // The province is dropped when it equals the city: P with C gives PC, but A with A
                // gives just A.
                AppUtils.setCurrentGeoCity((if (p == c) "" else p) + c)
                AppUtils.setCurrentAddress(location.address)
                Util.getAppConfig()
                Logger.d("LocationService", "腾讯地图定位成功：" + location.address)
            }

            // From here on myLocation returns this fix; uploadCurrentLocation then applies its own
            // throttling.
            lastLocation = location
            val l = Util.toMapLocation(location!!)
            EventBus.getDefault().post(l)
            uploadCurrentLocation(l)
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        Logger.d("LocationService", "onStatusUpdate：name = $name, status = $status, desc = $desc")
    }

    override fun startLocation() {
        // Each start first removes this listener from the manager, including when the base timer
        // calls it every tenth tick.
        stopLocation()
        val option = MKMP.instance.locationOption
        if (option.onceLocation) {
            val looper = Looper.getMainLooper()
            locationManager.requestSingleFreshLocation(
                null,
                this,
                looper
            )
        } else {
            val request = TencentLocationRequest.create()
            // In periodic mode updates come every 5000 ms at administrative-area level, with GPS
            // allowed only if the option enables it.
            request.setInterval(5000)
            request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
            request.setAllowGPS(option.gpsEnabled)
            request.setLocMode(10)
            locationManager.requestLocationUpdates(request, this)
        }
        Logger.d("LocationService", "腾讯定位启动")
    }

    override fun stopLocation() {
        locationManager.removeUpdates(this)
    }
}
