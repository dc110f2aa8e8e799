/*
 * Gates app start-up behind a splash screen: once app info is available it waits for a
 * network-time check and the library init result, then shows an error prompt, the policy dialog,
 * or starts the ad and auto-login steps. Those two steps run on executor threads, and each sets
 * its own flag and calls checkAndNavigate. Only when both flags are set does the UI thread pick
 * one of three paths: a market update dialog, a regular update dialog, or navigate. App info
 * arrives either already loaded in onCreate or later through an EventBus string event, and all
 * background waits use the polling helper wait.
 */
package cn.melmemex.clockinl.ui.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.SplashActivityBinding
import cn.melmemex.clockinl.ui.login.BindPhoneActivity
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.commons.util.UiUtils
import com.amap.api.maps.MapsInitializer
import com.github.user.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.helper.AdHelper
import galbedex.lib.helper.AppUpdateHelper
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.ad.CustomSplashAdFragment
import galbedex.lib.ui.update.AppUpdateCallback
import galbedex.lib.ui.update.AppUpdateDialog
import galbedex.lib.ui.update.AppUpdateUtil
import galbedex.lib.ui.update.MarketAppUpdateDialog
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.MarketUtil
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.SplashAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class SplashActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    /**
     * Created on first use; its agree/decline listener is attached in onCreate only when the
     * policy has not yet been agreed, and it is shown later from onAppInfoLoaded.
     */
    private val dialog: PolicyDialog by lazy {
        PolicyDialog(this)
    }
    private var helper: AppUpdateHelper? = null
    private var needLogin = false // 是否需要登录
    /**
     * Null means the network time callback has not returned yet; onAppInfoLoaded polls until it is
     * non-null or the wait times out.
     */
    private var isSystemTimeAccurate: Boolean? = null // 系统时间是否准确
    /**
     * Makes onAppInfoLoaded run once, whether it is triggered from onCreate or from the app-info
     * event.
     */
    private var infoGot = false // app信息是否获取到了
    /**
     * Filled by the ad listener and destroyed in onDestroy.
     */
    internal var splashAd: IAd? = null
    private var adShown = false // 广告是否显示过了
    private var loginOver = false // 自动登录是否完成
    private lateinit var customSplashFragment: CustomSplashAdFragment
    /**
     * Keeps the update-dialog-or-navigate sequence to a single run even if checkAndNavigate is
     * called again afterwards.
     */
    private var jumping = false

    /**
     * Called from executor threads and from ad or login callbacks, so the flag check and all
     * dialog work are posted to the UI thread.
     */
    private fun checkAndNavigate() {
        runOnUiThread {
            if (adShown && loginOver && !jumping) {
                jumping = true
                // 广告和自动登录检测都完成后才做跳转相关的动作（显示弹窗或跳转）
                val callback = object : AppUpdateCallback {
                    override fun callExitApp() {
                        finish()
                    }

                    override fun callNavigate() {
                        navigate()
                    }
                }
                // 检查小市场是否有新版
                if (MarketUtil.isBrandChannelMatched(this@SplashActivity) && AppUtils.hasNewVersionOnMarket()) {
                    val newVer = AppUtils.appInfo?.verOnMarket
                    if (newVer != null && newVer.prompt == true) {
                        val updateInfo = helper?.provider?.updateInfo
                        val newFeatures = updateInfo?.newFeature ?: ""
                        // Feature text is passed only when the provider's version code equals the
                        // market version and the text is non-blank and not the fixed stock phrase;
                        // otherwise the dialog is built without it.
                        if (updateInfo != null && updateInfo.versionCode == newVer.version && newFeatures.isNotBlank() && newFeatures != "修复已知问题") {
                            // 根据获取到的信息显示弹窗
                            MarketAppUpdateDialog(this@SplashActivity, newVer, callback, newFeatures).show()
                        } else {
                            MarketAppUpdateDialog(this@SplashActivity, newVer, callback).show()
                        }
                        return@runOnUiThread
                    }
                }
                // 检查更新
                helper?.let {
                    val updateInfo = it.provider.updateInfo
                    // The regular update dialog appears only if a newer version exists and
                    // AppUpdateUtil allows prompting for that version code; the dialog's callback
                    // later decides between exit and navigate.
                    if (updateInfo != null && it.hasNew() && AppUpdateUtil.canPrompt(updateInfo.versionCode!!)) {
                        val dialog = AppUpdateDialog(this@SplashActivity, it, callback)
                        dialog.show()
                        return@runOnUiThread
                    }
                    // 不需要更新，跳转
                    navigate()
                    return@runOnUiThread
                }
                // 跳转
                navigate()
            }
        }
    }

    /**
     * Checks in this order: a failed auto-login goes to login, a valid phone-number username goes
     * to main, anything else goes to phone binding; the splash is finished in every branch.
     */
    internal fun navigate() {
        if (needLogin) {
            JumpUtils.goLogin(this@SplashActivity)
        } else if (AppUtils.isPhoneNumRight(AppUtils.getUsername(), false)) {
            JumpUtils.goMain(this@SplashActivity)
        } else {
            JumpUtils.startActivity(this@SplashActivity, BindPhoneActivity::class.java)
        }
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appNameView.text = AppUtils.getAppName()
        binding.versionView.text = "v" + AppUtils.getVersionName()
        // Reset here; it becomes true only if the real splash ad reports it was shown.
        MyApplication.instance.enterSplashAdShown = false
        customSplashFragment = CustomSplashAdFragment()
        // commitNow attaches the fragment at once, so the ad flow can later call show on it
        // without waiting for a pending transaction.
        supportFragmentManager.beginTransaction().replace(R.id.customSplashContainer, customSplashFragment).commitNow()
        if (!MyApplication.instance.agreePolicy) {
            // Agreeing continues straight to the ad and login steps; declining closes the splash.
            dialog.setListener { agree ->
                if (agree) {
                    MyApplication.instance.onPolicyAgree()
                    // 继续初始化流程
                    showAdAndAutoLogin()
                } else {
                    finish()
                }
            }
            dialog.setCancelable(false)
        }
        // Registration is guarded so a second register call cannot be made for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        helper = AppUpdateHelper(this, object : UpdateInfoProvider {
            // A getter, so it reads the current appInfo each time and picks up later updates; it
            // prefers latestPgyerVerInfo and falls back to latestVerInfo.
            override val updateInfo: UpdateInfo?
                get() = AppUtils.appInfo?.latestPgyerVerInfo ?: AppUtils.appInfo?.latestVerInfo
        })
        AppUtils.getNetworkTime {
            val currentTimeMillis = System.currentTimeMillis()
            // The tolerance is 3*60*1000 = 180000 ms; a network time 200000 ms away from the
            // device clock gives false.
            isSystemTimeAccurate = abs(it - currentTimeMillis) < 3 * 60 * 1000
        }
        val info = AppUtils.appInfo
        // When app info is not loaded yet, the flow starts later from onEvent.
        if (info != null) {
            onAppInfoLoaded(info)
        }
    }

    private fun onAppInfoLoaded(info: AppInfo?) {
        if (infoGot) return
        infoGot = true
        MyApplication.instance.executor.execute {
            // Each wait gives up after about 10 s. A still-null time flag is not false, so it
            // passes on to the network check, while a still-null init result is not SUCCESS and
            // leads to the init-failure prompt.
            wait({ isSystemTimeAccurate == null })
            wait({ MyApplication.instance.mkmpInitResult == null })
            this@SplashActivity.runOnUiThread {
                if (isSystemTimeAccurate == false) {
                    showInitFailPrompt("系统时间异常，请同步系统时间，确保时间准确", Settings.ACTION_DATE_SETTINGS)
                } else if (!NetworkUtils.isNetworkAvailable(this@SplashActivity) || info == null) {
                    showInitFailPrompt("网络异常，请检查网络设置", Settings.ACTION_SETTINGS)
                } else if (MyApplication.instance.mkmpInitResult != InitResult.SUCCESS) {
                    showInitFailPrompt("初始化失败，请稍后重试", "")
                } else {
                    if (MyApplication.instance.agreePolicy) {
                        // 已同意隐私政策
                        showAdAndAutoLogin()
                    } else {
                        // 未同意隐私政策，弹窗
                        dialog.setContent(info.policyDialogContent ?: "")
                        dialog.show()
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun showAdAndAutoLogin() {
        // A local flag written by the config callback and polled by both executor tasks, so each
        // task waits up to about 10 s for the config.
        var homepageConfigLoaded = false
        Util.getAppConfig {
            homepageConfigLoaded = true
        }
        Util.getTencentMapWebApiKey(this)
        // 加载广告
        MyApplication.instance.executor.execute {
            wait({ !homepageConfigLoaded })
            if (MKMP.instance.canShowAd()) {
                // Calls initEasyAds after every 100 ms sleep while the SDK is not ready, for up to
                // about 10 s.
                wait({ !EasyAds.isReady() }, {
                    MKMP.instance.initEasyAds()
                })
                // The splash ad is skipped when the config disables it for first use and no login
                // token is stored.
                if (AppUtils.getAppConfig()?.adCtrl?.disableSplashFirstTime == true && (AppUtils.getLoginRespData()?.tokenInfo?.token.isNullOrEmpty())) {
                    adShown = true
                    checkAndNavigate()
                } else {
                    runOnUiThread {
                        val option = SplashAdOption()
                        option.setHeight(UiUtils.getRealScreenSize(this)[1])
                        option.setForceShow(false)
                        option.setIgnoreLimit(false)
                        option.setLoadTimeoutMillis(5000)
                        // A shown ad records its end time under the given mmkv key. If no ad was
                        // shown, the custom fragment is displayed instead, and its completion
                        // marks the ad step done.
                        option.setOnFinish { shown ->
                            if (shown) {
                                MyApplication.instance.enterSplashAdShown = true
                                MyApplication.mmkv().encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                                adShown = true
                                checkAndNavigate()
                            } else {
                                customSplashFragment.show {
                                    adShown = true
                                    checkAndNavigate()
                                }
                            }
                        }
                        option.setListener(object : SimpleAdListener() {
                            override fun onCreate(ad: IAd) {
                                splashAd = ad
                            }
                        })
                        AdHelper.showSplash(this, binding.container, option)
                    }
                }
            } else {
                // With ads disabled, the ad step counts as finished at once.
                adShown = true
                checkAndNavigate()
            }
        }
        // 检查自动登录情况
        MyApplication.instance.executor.execute {
            wait({ !homepageConfigLoaded })
            LoginUtil.tryAutoLogin { success ->
                loginOver = true
                // A failed auto-login makes navigate send the user to the login screen.
                needLogin = !success
                checkAndNavigate()
            }
        }
        val info = AppUtils.appInfo
        if (info != null) {
            Logger.d("SplashActivity", "支持的地图：" + info.supportMaps)
            MapsInitializer.setApiKey(info.amapApiKey)
        }
    }

    override fun useFullScreenMode(): Boolean {
        return true
    }

    /**
     * Releases the ad created by the listener and drops the EventBus subscription.
     */
    override fun onDestroy() {
        splashAd?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A blank action only closes the splash. A non-blank one opens that settings screen first, and
     * any exception from startActivity is swallowed so finish still runs.
     */
    private fun showInitFailPrompt(message: String, action: String) {
        AlertDialog.Builder(this).setTitle("初始化失败").setMessage(message).setPositiveButton("确定") { _, _ ->
            try {
                if (action.isNotBlank()) {
                    startActivity(Intent(action))
                }
            } catch (e: Exception) {
            }
            finish()
        }.setCancelable(false).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Only this action string restarts the flow, and the infoGot guard in onAppInfoLoaded
        // ignores it after the first run.
        if (action == "galbedex.lib.ACTION_ON_APP_INFO_UPDATED") {
            val info = AppUtils.appInfo
            onAppInfoLoaded(info)
        }
    }

    /**
     * Blocks the calling thread, so it is only used on executor threads. While the condition holds
     * it sleeps 100 ms and then runs the optional runnable, stopping once 10000 ms have passed; a
     * condition that stays true gives about 100 rounds.
     */
    private fun wait(function: () -> Boolean, runnable: Runnable? = null) {
        val start = System.currentTimeMillis()
        while (function.invoke()) {
            if (System.currentTimeMillis() - start >= 10000) {
                break
            }
            try {
                Thread.sleep(100)
            } catch (e: Throwable) {
            }
            runnable?.run()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming both keys stops the user from backing out while start-up is still running.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截HOME键和返回键
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
