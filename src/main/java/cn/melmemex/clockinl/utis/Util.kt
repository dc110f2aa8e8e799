/*
 * App-wide helpers for stored clock-in data, location conversion, clipboard and phone masking. It
 * also decides paid status and the supported map vendors. A cached AppConfig is filled only by
 * getAppConfig's background request, and isCharge changes rule depending on whether that cache
 * exists yet. Map-vendor support is computed lazily from AppInfo and memoized. The Tencent Web API
 * secret is fetched once on demand and then read through its getter.
 */
package cn.melmemex.clockinl.utis

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.entity.ClockInInfo
import cn.melmemex.clockinl.entity.MapLocation
import cn.melmemex.clockinl.service.AbstractLocationService
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.AppInfoUtils
import cn.wandersnail.commons.util.Logger
import com.amap.api.location.AMapLocation
import com.tencent.map.geolocation.TencentLocation
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

/**
 * 工具类
 */
object Util {

    /**
     * 从 MMKV 获取打卡信息
     */
    val clockInfo: ClockInInfo?
        get() {
            // Read and parsed on every access, not cached; a missing key gives null.
            val str = MyApplication.mmkv().decodeString("clock_info")
            return str?.let { MyApplication.gson.fromJson(it, ClockInInfo::class.java) }
        }

    /**
     * 获取主页的 LocationService 实例引用
     */
    val locationService: AbstractLocationService?
        get() {
            // Non-null only while MainActivity is registered in AppHolder.
            val activity = AppHolder.getInstance().getActivity(MainActivity::class.java.name)
            return (activity as? MainActivity)?.locationService
        }

    /**
     * 将 AMapLocation 转化为 MapLocation
     * @param location AMapLocation
     * @return MapLocation
     */
    fun toMapLocation(location: AMapLocation): MapLocation {
        val mapLocation = MapLocation()
        // Null strings become empty strings; numeric fields are copied unchanged.
        mapLocation.province = location.province ?: ""
        mapLocation.city = location.city ?: ""
        mapLocation.street = location.street ?: ""
        mapLocation.streetNum = location.streetNum ?: ""
        mapLocation.district = location.district ?: ""
        mapLocation.aoiName = location.aoiName ?: ""
        mapLocation.latitude = location.latitude
        mapLocation.longitude = location.longitude
        mapLocation.address = location.address ?: ""
        mapLocation.accuracy = location.accuracy
        mapLocation.speed = location.speed
        mapLocation.time = location.time
        return mapLocation
    }

    /**
     * 将 TencentLocation 转化为 MapLocation
     * @param location TencentLocation
     * @return MapLocation
     */
    fun toMapLocation(location: TencentLocation): MapLocation {
        val mapLocation = MapLocation()
        mapLocation.province = location.province ?: ""
        mapLocation.city = location.city ?: ""
        mapLocation.street = location.street ?: ""
        // The source field is streetNo; aoiName is not set here and keeps MapLocation's default.
        mapLocation.streetNum = location.streetNo ?: ""
        mapLocation.district = location.district ?: ""
        mapLocation.latitude = location.latitude
        mapLocation.longitude = location.longitude
        mapLocation.address = location.address ?: ""
        mapLocation.accuracy = location.accuracy
        mapLocation.speed = location.speed
        mapLocation.time = location.time
        return mapLocation
    }

    /**
     * 是否标准版
     *
     * @return [Boolean]
     */
    private fun isStandardVersion(): Boolean {
        val appConfig = AppUtils.getAppConfig()
        val appInfo = AppUtils.getAppInfo()
        // A missing AppInfo or market version gives 0, which fails the > 0 test below.
        val marketVerCode = appInfo?.verOnMarket?.version ?: 0

        // All four must hold: versionType 1, paid flag not true (missing login data counts as
        // unpaid), and a market version code from 1 to 69 inclusive.
        return appConfig?.versionType == 1 &&
                AppUtils.getLoginRespData()?.userInfo?.hasPaid != true &&
                marketVerCode > 0 &&
                marketVerCode <= 69
    }

    fun copyToClipboard(label: CharSequence, text: CharSequence?) {
        // If the service is not a ClipboardManager, the copy is silently skipped.
        val cm = MyApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        cm?.setPrimaryClip(clip)
    }

    /**
     * 隐藏手机号
     *
     * @param mobile 手机号
     * @return [String]
     */
    fun hidePhone(mobile: String?): String {
        // Null or fewer than 11 characters gives "". Example: "12345678901" becomes "123****8901";
        // longer input keeps everything after index 7.
        if ((mobile?.length ?: 0) < 11) {
            return ""
        }
        return mobile!!.substring(0, 3) + "****" + mobile.substring(7)
    }

    /**
     * 是否收费。未缓存 AppConfig 时只判断是否 VIP
     *
     * @return [Boolean]
     */
    val isCharge: Boolean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the isCharge() function
         * below.
         */
        @JvmName("charge") get() = isCharge()

    fun isCharge(): Boolean {
        // availableAppConfig stays null until a getAppConfig request succeeds, so before then only
        // VIP status counts.
        val config = availableAppConfig
        return if (config != null) {
            (AppUtils.isCharge() && !isStandardVersion()) || AppUtils.isVip()
        } else {
            AppUtils.isVip()
        }
    }

    /**
     * Null means not computed yet; once true or false is stored, it stays for the process
     * lifetime.
     */
    private var supportTencentMap: Boolean? = null
    private var supportAMap: Boolean? = null

    private var tencentMapWebApiSecretKey: String? = null
    fun getTencentMapWebApiSecretKey() = tencentMapWebApiSecretKey
    /**
     * Returns nothing; it only starts a request when no key is held, Tencent maps are supported
     * and the "TencentMapSDK" meta-data exists. The result is read later through
     * getTencentMapWebApiSecretKey.
     */
    fun getTencentMapWebApiKey(context: Context) {
        if (tencentMapWebApiSecretKey.isNullOrEmpty() && isSupportTencentMap()) {
            val sign = AppInfoUtils.getMetaData(context, "TencentMapSDK")
            if (sign != null) {
                MKMP.instance.api().getTencentMapWebApiSecretKey(
                    sign, object : RespDataCallback<String> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                            Logger.d(
                                "MyApplication",
                                "腾讯地图WebApi秘钥获取：${msg}"
                            )
                            // Failures and empty data leave the key null, so a later call will
                            // request again.
                            if (success && !data.isNullOrEmpty()) {
                                tencentMapWebApiSecretKey = data
                                Logger.d(
                                    "MyApplication",
                                    "腾讯地图WebApi秘钥：已获取"
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * 是否支持腾讯地图
     * @return Boolean
     */
    val isSupportTencentMap: Boolean
        @JvmName("supportTencentMap") get() = isSupportTencentMap()

    fun isSupportTencentMap(): Boolean {
        if (supportTencentMap == null) {
            // If AppInfo or supportMaps is null, the result stays null and is recomputed on the
            // next call. Matching is exact per comma part: "gaode,tencent" enables both, but
            // "gaode, tencent" does not match " tencent".
            supportTencentMap = AppUtils.getAppInfo()?.supportMaps?.split(",")?.contains("tencent")
        }
        return supportTencentMap == true
    }

    /**
     * 是否支持高德地图
     * @return Boolean
     */
    val isSupportAMap: Boolean
        @JvmName("supportAMap") get() = isSupportAMap()

    fun isSupportAMap(): Boolean {
        if (supportAMap == null) {
            supportAMap = AppUtils.getAppInfo()?.supportMaps?.split(",")?.contains("gaode")
        }
        return supportAMap == true
    }

    private var availableAppConfig: AppConfig? = null

    /**
     * 是否需要弹出非完整版提示
     *
     * @return [Boolean]
     */
    fun needShowNotFullVersionPrompt(): Boolean {
        val config = AppUtils.getAppConfig()
        // Null config fields count as not true, so a missing config does not block the prompt by
        // itself.
        return isStandardVersion() && config?.inReview != true && config?.autoUpdate != true && config?.isAuditor() != true
    }

    /**
     * 获取 AppConfig
     * - 已有缓存时先回调缓存，再在后台最多等待5秒获取城市信息后请求
     *
     * @param onResult Function1<AppConfig?, Unit>?
     */
    fun getAppConfig(onResult: ((AppConfig?) -> Unit)? = null) {
        var callback = onResult
        val appConfig = availableAppConfig
        if (appConfig != null) {
            onResult?.invoke(appConfig)
            // With a cached config, the caller is answered at once and the background request only
            // refreshes the cache without calling back again.
            callback = null
        }
        MyApplication.instance.executor.execute {
            val start = System.currentTimeMillis()
            // Polls every 100 ms, checking the geo city first and the IP city only when the geo
            // city is empty; the request is sent as soon as either is non-empty.
            while (System.currentTimeMillis() - start < 5000L) {
                val geoCity = AppUtils.getCurrentGeoCity()
                if (geoCity == null || geoCity.isEmpty()) {
                    val ipCity = AppUtils.getCurrentIpCity()
                    if (ipCity == null || ipCity.isEmpty()) {
                        try {
                            Thread.sleep(100)
                        } catch (ignored: Throwable) {
                        }
                        continue
                    }
                }
                MKMP.instance.api().getAppConfig(object : RespDataCallback<AppConfig> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: AppConfig?) {
                        if (success && data != null) {
                            // Only a successful non-null result replaces the cache, while the
                            // callback still receives whatever data came back, including null.
                            availableAppConfig = data
                        }
                        callback?.invoke(data)
                    }
                })
                return@execute
            }
            // Reached only when neither city appeared within 5 s; the request is never sent, and a
            // waiting caller gets null.
            callback?.invoke(null)
        }
    }
}
