/*
 * Implements the MKMP entry point and the EasyAds configuration in one object. initialize
 * validates the app's metadata, registers for lifecycle and EventBus events, and asks the Api for
 * app info. That response seeds the IP-location cache, runs a market version check, loads currency
 * rates and reports an InitResult to the provider. Most identifier and permission getters first
 * require policyAgreed, then let the provider's CustomAdConfig override the built-in answer. IP
 * location is gathered from the constructor's client-IP lookup, the server's ipGeoInfo and the
 * multi-channel requester, and is stored as per-IP JSON records in innerMMKV, with
 * AppUtils.currentIp and currentIpCity as shared state.
 */
package galbedex.lib.impl

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.edit
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.commons.util.SystemUtils
import com.freeapi.ipgeo.GeoInfo
import com.freeapi.ipgeo.IPGeo
import com.freeapi.ipgeo.MultiChannelIpGeoRequester
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.LocationOption
import galbedex.lib.entity.Theme
import galbedex.lib.helper.MarketVersionChecker
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.iter.OrderCache
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.impl.ApiImpl
import galbedex.lib.ui.MyActivityLifecycleCallback
import galbedex.lib.utils.AdUtil
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.PermissionUtil
import galbedex.lib.utils.SysInfoUtil
import org.nordaren.easyads.CustomAdConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * app and initDataProvider are lateinit and set only by the first initialize call, so context(),
 * getMMKV(), getAppInfoProvider() and the permission fallbacks throw
 * UninitializedPropertyAccessException if called before it.
 */
internal class MKMPImpl : MKMP, EasyAdsConfig {
    private var logEnabled = false
    private var debugMode = false
    private lateinit var app: Application
    /**
     * Gates most getters below: while false they return null or false without consulting
     * CustomAdConfig or the device.
     */
    private var policyAgreed = false
    /**
     * For these four cached identifiers, null means not read yet and "" means a read was attempted
     * and found nothing, because each read substitutes "" for a null result.
     */
    private var clientId: String? = null
    private var oaid: String? = null
    private var mac: String? = null
    private var imei: String? = null
    /**
     * Last reported outcome, replayed to any provider passed to a later initialize call.
     */
    private var initResult: InitResult? = null
    /**
     * Multi-process mode lets every process of the app see the same records; the same instance is
     * shared with api and orderCache.
     */
    private val innerMMKV = MMKV.mmkvWithID("mkmp-inner", MMKV.MULTI_PROCESS_MODE)
    private val api = ApiImpl(innerMMKV)
    private var defaultTheme = Theme()
    private val locationOption = LocationOption()
    private val ipGeoRequester = MultiChannelIpGeoRequester()
    /**
     * Cached pool behind runOnIoThread: it creates threads on demand and reuses idle ones.
     */
    private val executor = Executors.newCachedThreadPool()
    private lateinit var initDataProvider: InitDataProvider
    /**
     * Rates keyed by currency code, replaced as a whole on each successful query and read by
     * getCurrencyExRate.
     */
    private val curExRates = HashMap<String, Double>()
    private var customAdConfig: CustomAdConfig? = null
    private val marketVersionChecker = MarketVersionChecker()
    private val orderCache = OrderCacheImpl(innerMMKV)
    /**
     * Stays null until a probe in hasSimCard completes.
     */
    private var hasSimCard: Boolean? = null

    init {
        // Runs at construction, before initialize. The cached city is published at once, and
        // locateByIp only starts a request once the policy is agreed and the cache is stale, so an
        // early callback just records the IP.
        IPGeo().getClientIp { ip ->
            ip?.apply {
                AppUtils.currentIp = this
                getIpGeoFromCache(this)?.apply {
                    AppUtils.currentIpCity = address ?: ""
                    Logger.d("MKMP", "从缓存加载IP定位：${address}")
                }
                locateByIp()
            }
        }

        // Rebuilds the displayed city from the requester's ranked results each time they change,
        // and persists it for the current IP.
        ipGeoRequester.setListener(object : MultiChannelIpGeoRequester.OnResultChangeListener {
            override fun onResultChange() {
                val list: List<GeoInfo> = ipGeoRequester.mostLikelyResults
                if (list.isNotEmpty()) {
                    val info1 = list[0]
                    var ipCity =
                        info1.province + info1.city + info1.district
                    // The second result's city and district are compared with their suffix
                    // characters stripped, but are appended unstripped. For example, if the first
                    // result is province P, city S plus suffix, district N, and the second
                    // result's city is also S plus suffix, then the stripped "S" is found and
                    // nothing is appended.
                    if (list.size >= 2) {
                        val info2 = list[1]
                        val city2 = info2.city.replace("市", "").replace("区", "").replace("县", "").replace("州", "")
                        val district2 = info2.district.replace("市", "").replace("区", "").replace("县", "").replace("州", "")
                        if (!ipCity.contains(city2)) {
                            ipCity += info2.city
                        }
                        if (!ipCity.contains(district2)) {
                            ipCity += info2.district
                        }
                    }
                    AppUtils.currentIpCity = ipCity
                    // The record keeps the first result's province and city plus the merged
                    // address, and stamps time so isGeoCacheExpired gives it a one-hour lifetime.
                    val cache = IpGeoCache()
                    cache.ip = AppUtils.currentIp
                    cache.province = info1.province
                    cache.city = info1.city
                    cache.address = ipCity
                    cache.time = System.currentTimeMillis()
                    cacheIpGeo(cache)
                    Logger.d("MKMP", "IP定位：$ipCity")
                }
            }
        })
    }

    /**
     * Uses whatever app info AppUtils currently holds; nothing happens before policy agreement or
     * without ad data and app config.
     */
    override fun initEasyAds() {
        initEasyAds(AppUtils.getAppInfo(), app)
    }

    /**
     * Also switches IPGeo's own logging and Logger's print level.
     */
    override fun setLogEnabled(logEnabled: Boolean) {
        this.logEnabled = logEnabled
        IPGeo.setLogEnabled(logEnabled)
        if (logEnabled) {
            Logger.setPrintLevel(62)
        } else {
            Logger.setPrintLevel(1)
        }
    }

    override fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    override fun setTheme(theme: Theme) {
        defaultTheme = theme
    }

    /**
     * Merges server-supplied province and city into the record for ip. currentIpCity is replaced
     * only when it is null or blank, because isBlank() != false is true for both cases.
     */
    fun cacheByOutGeoInfo(ip: String, province: String, city: String) {
        if (AppUtils.currentIpCity?.isBlank() != false) {
            AppUtils.currentIpCity = province + city
        }
        val cache = getIpGeoFromCache(ip)
        // A record created here has no time, so isGeoCacheExpired treats it as expired and
        // locateByIp will still request a fresh lookup.
        if (cache == null) {
            IpGeoCache().also {
                it.ip = ip
                it.province = province
                it.city = city
                it.address = province + city
                cacheIpGeo(it)
            }
        } else {
            // For an existing record, the stripped city is appended only if the address lacks it;
            // a record without an address is left untouched.
            cache.address?.also {
                val c = city.replace("市", "").replace("区", "").replace("县", "").replace("州", "")
                if (!it.contains(c)) {
                    cache.address = it + c
                    cacheIpGeo(cache)
                }
            }
        }
    }

    /**
     * One JSON record per IP under the key "ipgeoinfo_" plus the IP; writing again overwrites it.
     */
    private fun cacheIpGeo(cache: IpGeoCache) {
        innerMMKV.encode("ipgeoinfo_${cache.ip}", api.gson().toJson(cache))
        Logger.d("MKMP", "缓存定位IP定位信息")
    }

    override fun isDebugMode(): Boolean {
        return debugMode
    }

    override fun initialize(application: Application, key: String, provider: InitDataProvider) {
        // The first-run time is written once and committed synchronously, and it is later read by
        // appFirstRunTimestamp. This runs before the re-entry check, so even repeated calls keep
        // it.
        application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE).also {
            if (it.getLong("_first_run_time", 0) == 0L) {
                it.edit(commit = true) {
                    putLong("_first_run_time", System.currentTimeMillis())
                }
            }
        }
        // On a repeated call, the stored result is replayed if loading has finished. If the first
        // load is still in flight, this provider is not notified.
        if (this::app.isInitialized) {
            initResult?.let {
                provider.onInitComplete(it)
            }
            return
        }
        app = application
        application.registerActivityLifecycleCallbacks(MyActivityLifecycleCallback(this))
        initDataProvider = provider
        // Throws IllegalArgumentException before any network work if package, name, version, build
        // or channel data is missing.
        checkConfig()
        customAdConfig = provider.adConfig()

        AppHolder.initialize(application)

        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The lists are copied so that removing "ipGeoInfo" does not alter the provider's own
        // list.
        api.initialize(application, key) {
            val appInfoFiltering = ArrayList(provider.appInfoFiltering)
            // 定位缓存未过期时，去除ipGeoInfo
            if (!isGeoCacheExpired()) {
                appInfoFiltering.remove("ipGeoInfo")
            }
            api.getAppInfo(3, appInfoFiltering, ArrayList(provider.supportedAdRequestTypes), object : RespDataCallback<AppInfo> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: AppInfo?
                ) {
                    // The server's IP fills currentIp only when the constructor's lookup has not
                    // set one; the record is merged only when both province and city are present.
                    data?.ipGeoInfo?.apply {
                        if (!ip.isNullOrBlank()) {
                            val ip = ip!!
                            if (AppUtils.currentIp.isNullOrBlank()) {
                                AppUtils.currentIp = ip
                            }
                            if (!province.isNullOrBlank() && !city.isNullOrBlank()) {
                                cacheByOutGeoInfo(ip, province!!, city!!)
                            }
                        }
                    }
                    // Runs whenever data came back, even if success is false.
                    data?.apply {
                        // The market version check is skipped in debug mode.
                        if (!isDebugMode()) {
                            marketVersionChecker.check(this, false)
                        }

                        api.queryCurrencyExchangeRates(object :
                            RespDataCallback<CurrencyExchangeRates> {
                            override fun onResponse(
                                success: Boolean,
                                code: Int,
                                msg: String,
                                data: CurrencyExchangeRates?
                            ) {
                                data?.conversionRates?.let {
                                    Logger.d("MKMP", "货币汇率获取成功，size = ${it.size}")
                                    // Clearing before putAll replaces the old set; a failed query
                                    // or null rates keeps the previous values.
                                    curExRates.clear()
                                    curExRates.putAll(it)
                                }
                            }
                        })
                    }

                    // On success the provider is told first, then one pending order is checked.
                    if (success) {
                        this@MKMPImpl.initResult = InitResult.SUCCESS
                        provider.onInitComplete(InitResult.SUCCESS)
                        syncOrderStatus()
                    } else {
                        // Those waiting for app info hear of a failed load too: they find none and say so.
                        EventBus.getDefault().post(ApiImpl.ACTION_ON_APP_INFO_UPDATED)
                        // The Api's own non-success result is preferred; otherwise, including when
                        // it reports SUCCESS or nothing, INIT_DATA_LOAD_FAIL is reported.
                        val initResult = api.getInitResult()
                        if (initResult != null && initResult != InitResult.SUCCESS) {
                            this@MKMPImpl.initResult = initResult
                            provider.onInitComplete(initResult)
                        } else {
                            this@MKMPImpl.initResult = InitResult.INIT_DATA_LOAD_FAIL
                            provider.onInitComplete(InitResult.INIT_DATA_LOAD_FAIL)
                        }
                    }
                }
            })
        }
    }

    /**
     * Checks only the first paying order per call. Any status other than "unpaid" or "unknown"
     * (ignoring case) counts as settled: the id is dropped and user info is refreshed. A failed
     * query keeps the id for the next call.
     */
    fun syncOrderStatus() {
        orderCache.getPayingOrderIds().firstOrNull()?.let { orderId ->
            api.queryOrderStatus(orderId, object : RespDataCallback<String> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                    if (success && data != null && !"unpaid".equals(data, true) && !"unknown".equals(data, true)) {
                        orderCache.deletePayingOrderId(orderId)
                        api.getUserInfo(false, null)
                    }
                }
            })
        }
    }

    /**
     * Expired when there is no IP, no readable record, or the record is older than one hour (1 ×
     * 60 × 60 × 1000 = 3,600,000 ms). A missing time counts as 0, so such a record always reads as
     * expired.
     */
    private fun isGeoCacheExpired(): Boolean {
        val ipCache = AppUtils.currentIp?.let {
            if (it.isNotBlank()) {
                getIpGeoFromCache(it)
            } else {
                null
            }
        }
        if (ipCache != null) {
            return (System.currentTimeMillis() - (ipCache.time ?: 0)) > 1 * 60 * 60 * 1000
        }
        return true
    }

    /**
     * Unparsable JSON is swallowed and yields null, which callers treat the same as no record.
     */
    private fun getIpGeoFromCache(ip: String): IpGeoCache? {
        val cache = innerMMKV.decodeString("ipgeoinfo_$ip")
        if (!cache.isNullOrBlank()) {
            try {
                return api.gson().fromJson(cache, IpGeoCache::class.java)
            } catch (ignore: Exception) {
            }
        }
        return null
    }

    /**
     * Checks run in a fixed order; the first missing value throws, and each value found is logged.
     */
    private fun checkConfig() {
        if (AppUtils.getPackageName().isBlank()) {
            throw IllegalArgumentException("未获取到包名")
        } else {
            Logger.i("MKMP", "包名：${AppUtils.getPackageName()}")
        }
        if (AppUtils.getAppName().isBlank()) {
            throw IllegalArgumentException("未获取到应用名称")
        } else {
            Logger.i("MKMP", "应用名称：${AppUtils.getAppName()}")
        }
        if (AppUtils.getVersionName().isBlank()) {
            throw IllegalArgumentException("未获取到版本名")
        } else {
            Logger.i("MKMP", "版本名：${AppUtils.getVersionName()}")
        }
        if (AppUtils.getVersionCode() <= 0) {
            throw IllegalArgumentException("未获取到版本号")
        } else {
            Logger.i("MKMP", "版本号：${AppUtils.getVersionCode()}")
        }
        if (AppUtils.getBuildVersion().isBlank()) {
            throw IllegalArgumentException("未获取到构建版本号")
        } else {
            Logger.i("MKMP", "构建版本号：${AppUtils.getBuildVersion()}")
        }
        if (AppUtils.getChannel().isBlank()) {
            throw IllegalArgumentException("未获取到渠道")
        } else {
            Logger.i("MKMP", "渠道：${AppUtils.getChannel()}")
        }
        if (AppUtils.getChannelCode().isBlank()) {
            throw IllegalArgumentException("未获取到渠道号")
        } else {
            Logger.i("MKMP", "渠道号：${AppUtils.getChannelCode()}")
        }
    }

    /**
     * All permission checks share one order: refuse before policy agreement, then use a non-null
     * CustomAdConfig answer, then fall back to the built-in rule.
     */
    override fun canInstallPackage(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canInstallPackage()?.let {
            return it
        }
        return PermissionUtil.hasInstallPackagePermission(app)
    }

    override fun canReadAppList(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadAppList()?.let {
            return it
        }
        // Without an override, reading the app list is allowed once the policy is agreed.
        return true
    }

    override fun canReadLocation(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadLocation()?.let {
            return it
        }
        return PermissionUtil.hasLocationPermission(app)
    }

    override fun canReadMacAddress(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadMacAddress()?.let {
            return it
        }
        val mac = getMacAddress()
        return mac.isNullOrBlank()
    }

    override fun canReadPhoneState(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canReadPhoneState()?.let {
            return it
        }
        return PermissionUtil.hasReadPhoneStatePermission(app)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && getImei().isNullOrBlank()
    }

    /**
     * Not gated by policy. A non-null override wins; otherwise VIP users get no ads, and other
     * users depend on the server's showAd flag, which is false when config is absent.
     */
    override fun canShowAd(): Boolean {
        customAdConfig?.canShowAd()?.let {
            return it
        }
        if (AppUtils.isVip()) {
            return false
        }
        return AppUtils.getAppConfig()?.showAd == true
    }

    override fun canUseAndroidId(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canUseAndroidId()?.let {
            return it
        }
        return true
    }

    override fun canUseStorage(): Boolean {
        if (!policyAgreed) {
            return false
        }
        customAdConfig?.canUseStorage()?.let {
            return it
        }
        return PermissionUtil.hasStoragePermission(app)
    }

    /**
     * Only an override supplies an Android ID; there is no device fallback.
     */
    override fun getAndroidId(): String? {
        if (!policyAgreed) {
            return null
        }
        customAdConfig?.getAndroidId()?.let {
            return it
        }
        return null
    }

    override fun getAppInfoProvider(): InitDataProvider {
        return initDataProvider
    }

    /**
     * The device read happens once. While the result is "", each call retries the
     * SharedPreferences copy until one is found.
     */
    override fun getClientId(): String? {
        if (!policyAgreed) {
            return null
        }
        if (clientId == null) {
            clientId = SysInfoUtil.getClientId(app) ?: ""
        }
        if (clientId == "") {
            val clientIdCache = SysInfoUtil.getClientIdFromSharedPreferences()
            if (clientIdCache != null) {
                clientId = clientIdCache
            }
        }
        return clientId
    }

    override fun api(): Api {
        return api
    }

    override fun channel(): String {
        return AppUtils.getChannel()
    }

    override fun context(): Context {
        return app
    }

    override fun isLogEnabled() = logEnabled

    override fun getLocationOption() = locationOption

    override fun getTheme() = defaultTheme

    override fun getOrderCache(): OrderCache {
        return orderCache
    }

    /**
     * Prefers the stored first-run time, falls back to the package's install time, and returns 0
     * if both are unavailable.
     */
    override fun appFirstRunTimestamp(): Long {
        val packageName = app.packageName
        val sp = app.getSharedPreferences(packageName, Context.MODE_PRIVATE)
        var time = sp.getLong("_first_run_time", 0)
        if (time == 0L) {
            time = try {
                val info: PackageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
                info.firstInstallTime
            } catch (e: Exception) {
                0L
            }
        }
        return time
    }

    /**
     * Without an override, the answer matches canShowAd.
     */
    override fun canInit(): Boolean {
        customAdConfig?.canInit()?.let {
            return it
        }
        return canShowAd()
    }

    /**
     * Requires both the phone-state permission and agreement. A non-blank override wins; otherwise
     * the device value is read once and cached, or "" if unavailable.
     */
    override fun getImei(): String? {
        return if (PermissionUtil.hasReadPhoneStatePermission(app) && policyAgreed) {
            customAdConfig?.let {
                if (!it.getImei().isNullOrBlank()) {
                    return it.getImei()
                }
            }
            if (imei == null) {
                imei = SysInfoUtil.getImei(app) ?: ""
            }
            imei
        } else {
            null
        }
    }

    /**
     * Same override-then-cache order as getImei, without the permission requirement.
     */
    override fun getMacAddress(): String? {
        if (!policyAgreed) {
            return null
        }
        customAdConfig?.apply {
            if (!getMacAddress().isNullOrBlank()) {
                return getMacAddress()
            }
        }
        if (mac == null) {
            mac = NetworkUtils.getMacAddress(app) ?: ""
        }
        return mac
    }

    override fun isWxInstalled(): Boolean? {
        if (!policyAgreed) {
            return null
        }
        return customAdConfig?.isWxInstalled()
    }

    /**
     * Reads and parses the asset on every call into a code-to-name map, dropping blank names. It
     * returns an empty map before initialize or on any read or parse error.
     */
    override fun getCurrencyCnNames(): Map<String, String> {
        if (this::app.isInitialized) {
            try {
                val json = app.assets.open("currency_name_cn.json").use {
                    val bytes = it.readBytes()
                    String(bytes)
                }
                val obj = JSONObject(json)
                val map = HashMap<String, String>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val currency = keys.next()
                    val currencyName = obj.optString(currency)
                    if (currencyName.isNotBlank()) {
                        map[currency] = currencyName
                    }
                }
                return map
            } catch (e: Exception) {
                Logger.e("MKMP", "读取货币符号中文对照失败：${e.message}")
            }
        }
        return emptyMap()
    }

    /**
     * Rates share one base, so the cross rate is toRate / fromRate. For example, a fromRate of 2.0
     * and a toRate of 8.0 give 4.0. The result is null when either code is missing or rates have
     * not loaded.
     */
    override fun getCurrencyExRate(from: String, to: String): Double? {
        customAdConfig?.getCurrencyExRate(from, to)?.apply {
            return this
        }
        val fromRate = curExRates[from]
        val toRate = curExRates[to]
        if (fromRate != null && toRate != null) {
            return toRate / fromRate
        }
        return null
    }

    /**
     * When an override exists, its answer is returned even if it is null.
     */
    override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
        customAdConfig?.apply {
            return getGroMoreLocalConfig(appId, sdkVersion)
        }
        return null
    }

    internal fun getInnerMMKV(): MMKV {
        return innerMMKV
    }

    override fun isPersonalAdsEnabled(): Boolean {
        customAdConfig?.isPersonalAdsEnabled()?.let {
            return it
        }
        return true
    }

    override fun getInstallPackageInfoList(): List<PackageInfo>? {
        if (!policyAgreed) {
            return null
        }
        return customAdConfig?.getInstallPackageInfoList()
    }

    override fun getLocation(): org.nordaren.easyads.bean.GeoInfo? {
        if (!policyAgreed) {
            return null
        }
        return customAdConfig?.getLocation()
    }

    /**
     * This is the provider's store, separate from innerMMKV, and it is what EasyAds is initialized
     * with.
     */
    override fun getMMKV(): MMKV {
        return initDataProvider.mmkv()
    }

    override fun getMarketVersionChecker(): MarketVersionChecker {
        return marketVersionChecker
    }

    /**
     * Same pattern as getClientId: an override first, then one device read, then the
     * SharedPreferences copy while the value is still "".
     */
    override fun getOaid(): String? {
        if (!policyAgreed) {
            return null
        }
        customAdConfig?.apply {
            if (!getOaid().isNullOrBlank()) {
                return getOaid()
            }
        }
        if (oaid == null) {
            oaid = SysInfoUtil.getOaid(app) ?: ""
        }
        if (oaid == "") {
            val oaidCache = SysInfoUtil.getOaidFromSharedPreferences()
            if (oaidCache != null) {
                oaid = oaidCache
            }
        }
        Logger.d("MKMP", "oaid = $oaid")
        return oaid
    }

    override fun isPolicyAgreed(): Boolean {
        return policyAgreed
    }

    fun getSupportPayMethods(): List<Int> {
        return initDataProvider.supportPayMethods()
    }

    override fun getWxOpenId(): String? {
        return customAdConfig?.getWxOpenId()
    }

    /**
     * On O and later, every slot is scanned, counted by activeModemCount from R on and phoneCount
     * before it; any READY slot gives true, and none gives false. Older versions check the single
     * SIM state. An exception or a missing TelephonyManager leaves the field null, so the probe
     * runs again next call.
     */
    override fun hasSimCard(): Boolean? {
        if (hasSimCard == null) {
            val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val count =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) tm.activeModemCount else tm.phoneCount
                        for (i in 0 until count) {
                            val state = tm.getSimState(i)
                            Logger.d("MKMP", "SIM卡${i + 1}状态：$state")
                            if (state == TelephonyManager.SIM_STATE_READY) {
                                hasSimCard = true
                            }
                        }
                        if (hasSimCard == null) {
                            hasSimCard = false
                        }
                    } else {
                        hasSimCard = tm.simState == TelephonyManager.SIM_STATE_READY
                        Logger.d("MKMP", "SIM卡状态：${tm.simState}")
                    }

                } catch (e: Exception) {
                }
            }
        }
        return hasSimCard
    }

    override fun isProgrammaticAdsEnabled(): Boolean {
        customAdConfig?.isProgrammaticAdsEnabled()?.let {
            return it
        }
        return true
    }

    override fun getWxAppId(): String? {
        customAdConfig?.getWxAppId()?.apply {
            return this
        }
        return AppUtils.getAppConfig()?.wxAppId
    }

    /**
     * Results arrive through the listener set in init, which updates currentIpCity and the cache.
     */
    override fun locateByIp() {
        val ip = AppUtils.currentIp ?: ""
        if (ip.isNotBlank() && policyAgreed) {
            if (isGeoCacheExpired()) {
                ipGeoRequester.request(app, ip, true)
            }
        }
    }

    /**
     * A blank or missing override falls back to the bundled OpenSDK version.
     */
    override fun opensdkVer(): String? {
        val appVer = customAdConfig?.opensdkVer() ?: ""
        return appVer.ifBlank {
            AppUtils.getOpenSdkVersion()
        }
    }

    override fun runOnIoThread(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * Shaking is refused for shakeShutDuration minutes after first run. For example, with 30
     * minutes the limit is 1,800,000 ms, and 10 minutes after first run 1,200,000 ms remain, so
     * the result is false unless debug mode is on. It returns true when there is no first-run time
     * or no adCtrl.
     */
    override fun shakable(): Boolean {
        customAdConfig?.shakable()?.let {
            return it
        }
        val appOpenTimestamp = appFirstRunTimestamp()
        val adCtrl = AppUtils.getAppConfig()?.adCtrl
        if (appOpenTimestamp > 0 && adCtrl != null) {
            val shakeableTimeLimit = (adCtrl.shakeShutDuration?.toLong() ?: 0) * 60 * 1000
            val lastTime = System.currentTimeMillis() - appOpenTimestamp
            if (lastTime < shakeableTimeLimit) {
                EasyAds.logger.e("广告不支持摇一摇：距离首次安装未过关闭时长，时长 = ${shakeableTimeLimit}毫秒，剩余 = ${shakeableTimeLimit - lastTime}毫秒")
                if (!isDebugMode()) {
                    return false
                } else {
                    EasyAds.logger.d("当前为调试模式，绕过限制")
                }
            }
        }
        return true
    }

    override fun submitPolicyAgreed(agree: Boolean) {
        policyAgreed = true
        // Setup continues unless agree is false in a process whose name differs from the package
        // name; IP location then runs only in the main process.
        val curProcessName = SystemUtils.getCurrentProcessName(app)
        Logger.d("MKMP", "初始化，当前进程：$curProcessName")
        if (!agree && curProcessName != app.packageName) {
            return
        }
        // These reads are made for their side effects; the return values are discarded.
        SysInfoUtil.getOaid(app)
        SysInfoUtil.getClientId(app)
        initEasyAds()
        if (curProcessName == app.packageName) {
            locateByIp()
        }
    }

    override fun supportMultiProcess(): Boolean {
        customAdConfig?.supportMultiProcess()?.let {
            return it
        }
        return false
    }

    /**
     * The override's ad data wins, and the server's ad data is converted otherwise. Both ad data
     * and app config must exist, and this runs again on every update event.
     */
    private fun initEasyAds(appInfo: AppInfo?, app: Application) {
        if (!policyAgreed) {
            return
        }
        var adData = customAdConfig?.getAdData()
        val appData = appInfo?.adData
        if (adData == null && appData != null) {
            adData = AdUtil.toEasyAdsData(appData)
        }
        if (adData == null || AppUtils.getAppConfig() == null) {
            Logger.w("MKMP", "广告数据或配置为空，未能初始化EasyAds")
            return
        }
        EasyAds.init(app, getMMKV(), this, adData)
    }

    /**
     * Reacts to the Api's config and app-info broadcasts, including the one posted after a failed
     * load, by re-initializing EasyAds when app info is available.
     */
    @Subscribe
    fun onEvent(action: String) {
        when (action) {
            ApiImpl.ACTION_ON_APP_CONFIG_UPDATED,
            ApiImpl.ACTION_ON_APP_INFO_UPDATED -> AppUtils.getAppInfo()?.let {
                initEasyAds(it, app)
            }

            else -> {}
        }
    }

    /**
     * Gson-serialized record stored by cacheIpGeo. Every field is nullable because stored JSON may
     * lack any of them, and time is in epoch milliseconds.
     */
    private class IpGeoCache {
        var ip: String? = null
        var time: Long? = null
        var address: String? = null
        var province: String? = null
        var city: String? = null
    }

}
