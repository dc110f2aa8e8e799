package cn.melmemex.clockinl.service

import cn.melmemex.clockinl.entity.MapLocation
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.Logger
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus

/**
 * 高德定位服务. Like TencentMapService: a single fix or fixes every 5 s, posted as MapLocation and uploaded.
 */
class AMapLocationService : AbstractLocationService(), AMapLocationListener {
    private var lastLocation: AMapLocation? = null
    private val client by lazy {
        AMapLocationClient(applicationContext).apply { setLocationListener(this@AMapLocationService) }
    }

    // Null until the first successful fix arrives.
    override val myLocation: MapLocation?
        get() = lastLocation?.let { Util.toMapLocation(it) }

    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode != 0) {
            Logger.d("LocationService", "高德定位失败：${location.errorCode} ${location.errorInfo}")
            return
        }
        // 尚无当前地址时，记录城市和地址并刷新配置
        if (AppUtils.getCurrentAddress()?.isNotEmpty() == true) {
            if (MKMP.instance.locationOption.autoStopWhenSuccess) {
                stopLocation()
            }
        } else {
            val p = location.province
            val c = location.city
            AppUtils.setCurrentGeoCity((if (p == c) "" else p) + c)
            AppUtils.setCurrentAddress(location.address)
            Util.getAppConfig()
            Logger.d("LocationService", "高德定位成功：" + location.address)
        }
        lastLocation = location
        val l = Util.toMapLocation(location)
        EventBus.getDefault().post(l)
        uploadCurrentLocation(l)
    }

    override fun startLocation() {
        val option = AMapLocationClientOption()
        option.setOnceLocation(MKMP.instance.locationOption.onceLocation)
        option.setInterval(5000)
        client.setLocationOption(option)
        client.startLocation()
        Logger.d("LocationService", "高德定位启动")
    }

    override fun stopLocation() {
        client.stopLocation()
    }

    override fun doOnDestroy() {
        client.onDestroy()
    }
}
