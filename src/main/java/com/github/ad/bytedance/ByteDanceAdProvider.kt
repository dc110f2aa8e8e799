/*
 * Registers under an ARouter route as a PlatformAdProvider backed by TTAdSdk. Initialize stores
 * the account, weight and logger, then starts the SDK with a config built from the account and the
 * controller. The SDK callback moves initState from -1 to 0 on failure or to 1 on success. Each
 * create method builds a ByteDance ad object only when initState is 1 and returns null otherwise,
 * so ads requested before success or after a failure are not created.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.github.router.ad.AdAccount
import com.github.router.ad.AdController
import com.github.router.ad.AdLogger
import com.github.router.ad.BannerAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.PlatformAdProvider
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd

@Route(path = "/bytedancead/provider")
class ByteDanceAdProvider : PlatformAdProvider {

    /**
     * These are lateinit: calling account() before initialize throws because adAccount is not yet
     * set.
     */
    private lateinit var adAccount: AdAccount
    private lateinit var logger: AdLogger
    private var weight: Int = 1
    /**
     * -1 means no init result yet, 0 means failed and 1 means succeeded. getInitState exposes this
     * value to callers.
     */
    private var initState = -1

    override fun initialize(
        application: Application, controller: AdController,
        account: AdAccount, weight: Int, channel: String, logger: AdLogger
    ) {
        // 穿山甲Sdk初始化
        this.adAccount = account
        this.weight = weight
        this.logger = logger
        val builder = TTAdConfig.Builder()
            .appId(account.unionAppId)
            .useTextureView(false) //是否使用TextureView控件播放视频
            .appName(account.unionAppName)
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .supportMultiProcess(controller.supportMultiProcess()) //是否支持多进程，true支持
            .directDownloadNetworkType()
            .debug(logger.enabled)

        // Passes the app's AdController into the SDK config through ByteDanceCustomController.
        builder.customController(ByteDanceCustomController(controller))

        // Until one of these callbacks runs, initState stays -1 and every create method returns
        // null.
        TTAdSdk.init(application, builder.build(), object : TTAdSdk.InitCallback {
            override fun fail(code: Int, message: String?) {
                initState = 0
                logger.e("穿山甲初始化失败：" + message + "，name = " + account.unionAppName + "，appId = " + account.unionAppId)
            }

            override fun success() {
                initState = 1
                logger.d("穿山甲初始化成功，name = " + account.unionAppName + "，appId = " + account.unionAppId)
            }
        })
    }

    override fun account(): AdAccount = adAccount

    override fun weightValue(): Int = weight

    override fun getInitState(): Int = initState

    override fun isAdSupported(type: String): Boolean = true

    override fun init(context: Context?) {
    }

    override fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int,
    ): SplashAd? {
        // For example, a splash request made while initState is -1 or 0 yields null instead of an
        // ad.
        if (initState == 1) {
            return ByteDanceSplashAd(adAccount, activity, container, height, logger)
        }
        return null
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (initState == 1) {
            return ByteDanceInstlAd(adAccount, activity, logger)
        }
        return null
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        if (initState == 1) {
            return ByteDanceBannerAd(adAccount, activity, container, logger)
        }
        return null
    }

    override fun createNativeAd(
        activity: Activity,
        width: Int,
    ): NativeAd? {
        if (initState == 1) {
            return ByteDanceNativeAd(adAccount, activity, width, logger)
        }
        return null
    }

    override fun createRewardVideoAd(
        activity: Activity,
        loadDialog: ILoadingDialog,
    ): RewardVideoAd? {
        if (initState == 1) {
            return ByteDanceRewardVideoAd(adAccount, activity, loadDialog, logger)
        }
        return null
    }
}
