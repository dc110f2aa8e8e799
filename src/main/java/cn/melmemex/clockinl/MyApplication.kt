/*
 * Sets up app-wide services when the process starts. onCreate turns night mode off, stores the
 * static instance, registers with the picture selector, starts MMKV and initializes MKMP with a
 * provider that supplies key filters, pay methods, ad request types, storage and the ad config.
 * Privacy-dependent SDK setup waits for onPolicyAgree, which onCreate calls only when the stored
 * "policy_shown" flag is true. agreePolicy is shared state: the ad config callbacks read it on
 * every call. The companion object exposes the instance, MMKV stores and a shared Gson.
 */
package cn.melmemex.clockinl

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import cn.melmemex.clockinl.utis.PictureSelectorEngineImpl
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.AppInfoUtils
import cn.wandersnail.commons.util.Logger
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.github.dormedor.PayMethod
import com.github.user.login.LoginUtil
import com.google.gson.Gson
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.mob.MobCustomController
import com.mob.MobSDK
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.mmkv.MMKV
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import galbedex.lib.MKMP
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.Theme
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.SysInfoUtil
import org.nordaren.easyads.CustomAdConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.GeoInfo

class MyApplication : Application(), IApp {
  /**
   * A cached pool reuses idle threads and creates new ones on demand. initBugly runs its work here
   * so onCreate does not wait for it.
   */
  val executor: ExecutorService = Executors.newCachedThreadPool()
  /**
   * The ad config reads this on each callback, so once onPolicyAgree sets it, later callbacks
   * return true.
   */
  var agreePolicy: Boolean = false
  var canTrialMoreFunc: Boolean = false
  var wxOpenId: String? = null
  var enterSplashAdShown = false
  /**
   * Stays null until MKMP calls onInitComplete.
   */
  var mkmpInitResult: InitResult? = null

  /**
   * isLongTermUser is computed once per call, so a returned config keeps that answer for its whole
   * life. The two-hour limit is 7,200,000 ms.
   */
  private fun getAdConfig(): CustomAdConfig {
    // A value of zero or below makes isLongTermUser false.
    val firstRunTs = MKMP.getInstance().appFirstRunTimestamp()
    // Users whose first run was more than two hours ago
    val isLongTermUser = firstRunTs > 0 && System.currentTimeMillis() - firstRunTs > 2 * 3600 * 1000L

    return object : CustomAdConfig {

      override fun isWxInstalled(): Boolean? {
        return AppUtils.isWXInstalled(this@MyApplication)
      }

      override fun canInit(): Boolean? {
        return AppUtils.isVip() || MKMP.getInstance().canShowAd()
      }

      override fun canReadAppList(): Boolean? {
        return agreePolicy
      }

      override fun canReadLocation(): Boolean? {
        return isLongTermUser
      }

      override fun canReadMacAddress(): Boolean? {
        return agreePolicy
      }

      override fun canReadPhoneState(): Boolean? {
        return isLongTermUser
      }

      override fun canUseAndroidId(): Boolean? {
        return agreePolicy
      }

      /**
       * The asset name comes from appId. Any failure, such as a missing file, logs a warning and
       * returns null.
       */
      override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
        return try {
          assets.open("gromore_config_$appId.json").use {
            String(it.readBytes(), Charset.defaultCharset())
          }
        } catch (t: Throwable) {
          Logger.w("MyApplication", "缺少相应版本的GroMore本地配置")
          null
        }
      }

      override fun getLocation(): GeoInfo? {
        val location = Util.locationService?.myLocation ?: return null
        // location.time is in milliseconds and is divided by 1000 before the Int cast, so 5,999 ms
        // becomes 5 s.
        return GeoInfo(location.latitude, location.longitude, (location.time / 1000).toInt())
      }

      override fun getWxAppId(): String? {
        // Prefers the appKey of the "WeiXin" open platform entry and falls back to the app
        // config's wxAppId when either is absent.
        return AppUtils.getAppInfo()?.openPlatformApps?.find { it.platform == "WeiXin" }?.appKey
          ?: AppUtils.getAppConfig()?.wxAppId
      }

      override fun getWxOpenId(): String? {
        return this@MyApplication.wxOpenId
      }

      override fun isPersonalAdsEnabled(): Boolean? {
        // Long-term users always get true. Other users get the stored value, which defaults to
        // true when the key is missing.
        return isLongTermUser || mmkv().decodeBool("personal_ads_enabled", true)
      }

      override fun opensdkVer(): String {
        return "6.8.34"
      }
    }
  }

  private fun initBugly(debugMode: Boolean) {
    executor.execute {
      CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", debugMode)
      // The id is applied to crash reporting and the location manager only when it is non-empty.
      SysInfoUtil.getDevUniqueId(this@MyApplication) {
        if (!it.isNullOrEmpty()) {
          CrashReport.setDeviceId(this@MyApplication, it)
          TencentLocationManager.getInstance(this@MyApplication).setDeviceID(this@MyApplication, it)
        }
      }
      CrashReport.setDeviceModel(this, Build.MODEL)
      CrashReport.setIsDevelopmentDevice(this, debugMode)
    }
  }

  fun initMobSdk() {
    LoginUtil.initMobSdk({ key, secret ->
      MobSDK.init(this, key, secret)
    })
  }

  /**
   * The JvmName keeps this getter from clashing on the JVM with the isDebugMode() function below,
   * since both would otherwise compile to isDebugMode().
   */
  val isDebugMode: Boolean
    @JvmName("debugMode") get() = AppInfoUtils.isDebuggable(this)

  fun isDebugMode(): Boolean = isDebugMode

  override fun onCreate() {
    super.onCreate()
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    // Must be set before any code reads instance, which throws while inst is null.
    inst = this
    PictureAppMaster.getInstance().setApp(this)
    // Must run before any mmkv() call, including the provider's mmkv() and the policy read below.
    MMKV.initialize(this)

    MKMP.getInstance().apply {
      setLogEnabled(AppInfoUtils.isDebuggable(this@MyApplication))
      initialize(this@MyApplication, "YOUR_MKMP_APP_KEY", object : InitDataProvider {
        // Names the app info keys passed to MKMP's filtering.
        override fun getAppInfoFiltering(): Set<String?>? {
          return setOf(
            "appUniversalInfo",
            "appUpdateVersion",
            "verOnMarket",
            "openPlatformApps",
            "customSplashAd",
            "ipGeoInfo",
            "adData",
            "amapApiKey"
          )
        }

        override fun supportPayMethods(): List<Int?>? {
          return PayMethod.SUPPORT_PAY_METHODS.toList()
        }

        override fun getSupportedAdRequestTypes(): Set<String?>? {
          return EasyAds.getSupportedRequestTypes().toSet()
        }

        override fun mmkv(): MMKV? {
          return MyApplication.mmkv()
        }

        override fun buildConfigClass(): Class<*>? {
          return BuildConfig::class.java
        }

        override fun adConfig(): CustomAdConfig? {
          return this@MyApplication.getAdConfig()
        }

        override fun onInitComplete(result: InitResult) {
          mkmpInitResult = result
          Logger.d("MKMP-API", "初始化结果: $result")
          if (this@MyApplication.isDebugMode()) {
          }
        }
      })
      theme = Theme().apply {
        isLightMode = true
      }
    }

    // decodeBool returns false when the key is absent, so a first launch skips onPolicyAgree until
    // something calls it.
    agreePolicy = mmkv().decodeBool("policy_shown")
    if (agreePolicy) onPolicyAgree()
  }

  /**
   * Persists the flag so later launches call this from onCreate. Each call repeats every SDK call
   * below.
   */
  fun onPolicyAgree() {
    agreePolicy = true
    mmkv().encode("policy_shown", true)
    val debugMode = isDebugMode()
    MKMP.getInstance().let {
      it.setDebugMode(debugMode)
      it.submitPolicyAgreed(false)
    }
    // Reports the policy as granted while disabling app list and location data for MobSDK.
    MobSDK.submitPolicyGrantResult(object : MobCustomController() {
      override fun isAppListDataEnable(): Boolean {
        return false
      }

      override fun isLocationDataEnable(): Boolean {
        return false
      }
    }, true)
    // The map and search SDKs each get both the privacy-shown and privacy-agreed calls.
    MapsInitializer.updatePrivacyShow(this, true, true)
    MapsInitializer.updatePrivacyAgree(this, true)
    ServiceSettings.updatePrivacyShow(this, true, true)
    ServiceSettings.updatePrivacyAgree(this, true)
    TencentMapInitializer.setAgreePrivacy(true)
    TencentLocationManager.setUserAgreePrivacy(true)
    initBugly(debugMode)
    MKMP.getInstance().let {
      it.locationOption.setOnceLocation(true)
    }
  }

  override fun getAppContext(): Context {
    return this
  }

  override fun getPictureSelectorEngine(): PictureSelectorEngine {
    // Builds a new engine on each call.
    return PictureSelectorEngineImpl()
  }

  companion object {
    private var inst: MyApplication? = null

    private var autoKeyMmkvCache: MMKV? = null
    val instance: MyApplication
      /**
       * Throws NullPointerException if read before onCreate has set inst.
       */
      @JvmName("instance") get() = inst!!

    fun getInstance(): MyApplication = instance

    fun mmkv(): MMKV {
      // Opens the default store in multi-process mode. The !! throws if MMKV returns null.
      return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!
    }

    val autoKeyMmkv: MMKV
      get() {
        // Creates the store on first access, caches it and sets its default key expiry to never.
        // Later reads reuse the cached store.
        return autoKeyMmkvCache ?: MMKV.mmkvWithID("auto_key_expire", MMKV.MULTI_PROCESS_MODE).apply {
          autoKeyMmkvCache = this
          enableAutoKeyExpire(MMKV.ExpireNever)
        }
      }

    /**
     * The JvmName keeps the property getter from clashing with the getGson() function below.
     */
    @get:JvmName("gson")
    val gson: Gson = Gson()

    fun getGson(): Gson = gson
  }
}
