/*
 * Acts as the single entry point for ads: init picks an AdProvider by the request type in
 * EasyAdsData, loads it by reflection and stores it, and each show method then delegates to that
 * provider. The initializing and initialized flags are shared with InternalInitCallback, which
 * clears initializing and sets initialized once the provider reports back. When no provider is
 * stored, every show method fails at once through the caller's listener or callback instead of
 * throwing. MMKV storage, the log switch and the debug flag are also kept here for the rest of the
 * library.
 */
package org.nordaren.easyads

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import cn.wandersnail.commons.util.SystemUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.nordaren.easyads.base.AdProvider
import org.nordaren.easyads.base.ShowOpenOrInstallAppDialogCallback
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

object EasyAds {
    /**
     * Stays null until init has run and the request type maps to a provider class that could be
     * instantiated.
     */
    private var provider: AdProvider? = null

    private var mmkvStore: MMKV? = null

    private const val SDK_NAME = "EasyAdsV3"

    private var debugEnabled = false

    val logger = EasyAdsLogger()

    val executor: ExecutorService = Executors.newCachedThreadPool()

    private const val TAKU_PROVIDER_CLASS_NAME = "org.nordaren.easyads.taku.TakuAdProvider"

    private const val GRO_MORE_PROVIDER_CLASS_NAME = "org.nordaren.easyads.gm.GroMoreAdProvider"

    /**
     * While either flag is true, init returns immediately, so a second call cannot replace the
     * provider.
     */
    internal var initializing = false
    internal var initialized = false

    /**
     * Loads an optional provider module by class name. Any Throwable, such as a missing class or a
     * failed cast, yields null, so a module that is absent from the build is treated as "no
     * provider" and not as a crash.
     */
    private fun newProvider(className: String): AdProvider? {
        return try {
            Class.forName(className).newInstance() as AdProvider
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * 初始化，根据[data]中的请求方式创建相应的广告提供者
     */
    fun init(
        application: Application,
        mmkv: MMKV,
        config: EasyAdsConfig,
        data: EasyAdsData
    ) {
        synchronized(this) {
            if (initializing || initialized) return
        }
        mmkvStore = mmkv
        logger.enabled = config.isLogEnabled
        debugEnabled = config.isDebugMode
        // If canInit is false, the flags stay untouched and init can be called again later.
        if (config.canInit()) {
            // Android 9及以上，多进程使用WebView时需为每个进程设置单独的数据目录
            val currentProcessName = SystemUtils.getCurrentProcessName(application)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && currentProcessName != null) {
                if (application.packageName != currentProcessName) {
                    // The directory suffix is posted to the main looper. It only applies to
                    // secondary processes on API 28 and above; for example, a process named
                    // "pkg:push" gets the suffix "pkg:push".
                    Handler(Looper.getMainLooper()).post {
                        // 必须在WebView实例化之前调用
                        WebView.setDataDirectorySuffix(currentProcessName)
                    }
                }
            }
            // This check is also true when the process name is null, so an unknown process is
            // treated as a secondary one. Returning here leaves both flags false.
            if (application.packageName != currentProcessName) {
                // 非主进程且不支持多进程时直接返回
                if (!config.supportMultiProcess()) {
                    return
                }
            }
            // This is set before the provider is created, so concurrent callers that reach the
            // lock after this point return early.
            initializing = true
            val requestType = data.requestType
            val adProvider = when (requestType) {
                "GroMore" -> {
                    newProvider(
                        GRO_MORE_PROVIDER_CLASS_NAME
                    )
                }

                "Taku" -> {
                    newProvider(
                        TAKU_PROVIDER_CLASS_NAME
                    )
                }

                else -> {
                    null
                }
            }
            // On success the flags are left to InternalInitCallback, which may run later; until
            // then isReady stays false.
            if (adProvider != null) {
                logger.d("EasyAds开始初始化，方式 = " + adProvider.javaClass.simpleName)
                adProvider.initialize(
                    application = application,
                    config = config,
                    data = data,
                    initCallback = InternalInitCallback()
                )
            } else {
                // When no provider could be created, the state is still marked as initialized, so
                // isReady returns true and later init calls return early, leaving provider null
                // for good.
                initialized = true
                initializing = false
                logger.e("EasyAds初始化失败，广告提供者实例化失败，请求方式：" + data.requestType)
            }
            provider = adProvider
        } else {
            logger.w("EasyAds初始化失败，不支持初始化")
        }
    }

    val adProvider: AdProvider?
        get() = provider

    /**
     * 通过反射读取BuildConfig中的字段值，失败或为null时返回空字符串
     */
    fun getBuildFieldValue(fieldName: String): String {
        return try {
            // A missing field or a null value both give "", so callers never receive null.
            BuildConfig::class.java.getField(fieldName).get(null)?.toString() ?: ""
        } catch (ignored: Throwable) {
            ""
        }
    }

    /**
     * Before init has stored an instance, this falls back to the default multi-process MMKV.
     */
    fun getMMKV(): MMKV = mmkvStore ?: MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)

    /**
     * 返回平台名称
     */
    val sdkName: String
        get() = SDK_NAME

    /**
     * 返回SDK版本，取自BuildConfig.SDK_VERSION
     */
    val sdkVersion: String
        get() = getBuildFieldValue("SDK_VERSION")

    /**
     * 获取支持的请求方式
     */
    fun getSupportedRequestTypes(): List<String> = ArrayList<String>().apply {
            // A new instance of each provider is created on every call, with Taku types added
            // before GroMore types. Duplicates are not removed, and a missing module simply adds
            // nothing.
            newProvider(TAKU_PROVIDER_CLASS_NAME)?.let {
                addAll(it.getSupportedRequestTypes())
            }
            newProvider(GRO_MORE_PROVIDER_CLASS_NAME)?.let {
                addAll(it.getSupportedRequestTypes())
            }
        }

    fun showBanner(
        activity: ComponentActivity,
        container: ViewGroup,
        option: BannerAdOption
    ) {
        // The run block executes only when provider is null, so without a provider the listener
        // gets onLoadFail(null).
        provider?.showBanner(activity, container, option) ?: run {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun showFeed(
        activity: ComponentActivity,
        container: ViewGroup,
        option: FeedAdOption
    ) {
        provider?.showFeed(activity, container, option) ?: run {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun showFullVideo(
        activity: ComponentActivity,
        option: FullVideoAdOption
    ) {
        provider?.showFullVideo(activity, option) ?: run {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun showInterstitial(
        activity: ComponentActivity,
        option: InterstitialAdOption
    ) {
        provider?.showInterstitial(activity, option) ?: run {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun showOpenOrInstallAppDialog(
        activity: ComponentActivity,
        callback: ShowOpenOrInstallAppDialogCallback
    ) {
        provider?.showOpenOrInstallAppDialog(activity, callback) ?: run {
            // With no provider, the callback is told false straight away.
            callback.onClick(false)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun showReward(
        activity: ComponentActivity,
        option: RewardAdOption
    ) {
        provider?.showReward(activity, option) ?: run {
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun showSplash(
        activity: ComponentActivity,
        container: ViewGroup,
        option: SplashAdOption
    ) {
        provider?.showSplash(activity, container, option) ?: run {
            // onFinish(false) is invoked before onLoadFail, so the splash flow can move on even
            // when no listener is set.
            option.onFinish.invoke(false)
            option.listener?.onLoadFail(null)
            logger.e("无可用的广告提供者，provider = null")
        }
    }

    fun isADNSdkExists(adnName: String): Boolean {
        // Comparing with == true turns a missing provider into false.
        return provider?.isADNSdkExists(adnName) == true
    }

    fun isCodeIdExists(type: String): Boolean {
        return provider?.isCodeIdExists(type) == true
    }

    fun isDebugMode(): Boolean = debugEnabled

    /**
     * This is also true after an init that failed to create a provider, so it shows only that init
     * has finished, not that a provider is available.
     */
    fun isReady(): Boolean = initialized

    /**
     * Sets the flags without looking at success, so a failed provider initialization still counts
     * as ready.
     */
    private class InternalInitCallback : InitCallback {
        override fun finish(success: Boolean) {
            initialized = true
            initializing = false
        }
    }
}
