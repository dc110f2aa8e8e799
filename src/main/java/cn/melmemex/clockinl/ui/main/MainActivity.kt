/*
 * Hosts the main screen: four tab fragments share one container and the view model's checked index
 * decides which one is visible. It binds a location service and a mock location service, and tells
 * them apart by binder type when they connect. EventBus string actions, a token check on every
 * start and the permission callback drive navigation and location start. Ads use flags that loadAd
 * sets when the pay page opens and that showAd consumes on the next resume. While an ad is
 * pending, canBack blocks back presses, and timed posts release it again.
 */
package cn.melmemex.clockinl.ui.main

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.MainActivityBinding
import cn.melmemex.clockinl.service.AMapLocationService
import cn.melmemex.clockinl.service.AbstractLocationService
import cn.melmemex.clockinl.service.TencentMapService
import cn.melmemex.clockinl.ui.clockin.ClockInFragment
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.ui.dialog.LoadingDialog
import cn.melmemex.clockinl.ui.func.FunctionFragment
import cn.melmemex.clockinl.ui.mine.MineFragment
import cn.melmemex.clockinl.ui.mock.MockFragment
import cn.melmemex.clockinl.ui.mock.MockLocationService
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.commons.util.RomUtils
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.BaseSimpleBindingFragment
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(),
    ServiceConnection {

    /**
     * Fixed order matching tab indexes: 0 mock, 1 clock-in, 2 function, 3 mine; null until
     * initTabFragment runs.
     */
    private var frags: Array<BaseSimpleBindingFragment<*>?>? = null

    /**
     * 是否等待显示全屏视频广告
     */
    private var waitingShowFullVideoAd = false
    /**
     * Kept only so it can be destroyed before a new interstitial is requested and in onDestroy.
     */
    private var interstitialAd: IAd? = null
    /**
     * Set by the ad's onCreate callback and cleared on close or load failure; showAd does nothing
     * while it is null.
     */
    private var fullVideoAd: IAd? = null

    private val permissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }

    /**
     * 是否可以返回，限定了某個特定情況下，不能隨意返回
     */
    private var canBack = true
    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * True after a splash ad was launched, so the next loadAd skips the splash branch and tries
     * the full video instead; showing a full video resets it.
     */
    private var lastShowSplash = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by loadAd, consumed in showAd on the next resume.
     */
    private var waitingShowSplashAd = false
    /**
     * Like waitingShowSplashAd, but asks goSplashAd for the custom variant; set when neither time
     * gap allows another ad.
     */
    private var waitingShowCustomSplashAd = false
    /**
     * Guards against starting a second full video load while one is still in flight; cleared on
     * render success or load failure.
     */
    private var loadingFullVideoAd = false

    /**
     * 服务
     */
    var locationService: AbstractLocationService? = null
    /**
     * Assigned from the mock service binder in onServiceConnected and cleared in
     * onServiceDisconnected; read-only from outside.
     */
    var mockLocationService: MockLocationService? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * Checks only fine location, although requestPermission asks for both coarse and fine.
     */
    fun hasPermission(): Boolean {
        return permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * 设置权限申请结果回调
     */
    private fun handlePermission() {
        // The requester reports the denied permissions; location starts only when that list is
        // empty, so a partial grant does nothing here.
        permissionRequester.setCallback { denied ->
            // 有权限被拒绝时不开始定位
            if (denied.isEmpty()) {
                locationService?.startLocation()
            }
        }
    }

    override fun onBackPressed() {
        // If any tab is missing or refuses to be destroyed, the task goes to the background and
        // the activity stays alive.
        if (frags?.any { it == null || !it.canDestroy() } == true) {
            UiUtils.moveTaskToBack(this)
            return
        }
        // Otherwise back works only when no ad is pending; canBack is cleared while an ad is
        // launching.
        if (canBack) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // 根据支持的地图选择定位服务
        if (Util.isSupportAMap) {
            // At most one map-based location service is bound; if neither map is supported,
            // locationService stays null.
            bindService(Intent(this, AMapLocationService::class.java), this, BIND_AUTO_CREATE)
        } else if (Util.isSupportTencentMap) {
            bindService(Intent(this, TencentMapService::class.java), this, BIND_AUTO_CREATE)
        }
        // Bound with the same connection object, so onServiceConnected has to work out which
        // service each binder belongs to.
        bindService(Intent(this, MockLocationService::class.java), this, BIND_AUTO_CREATE)
        // Guarded so that registering twice cannot throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initTabFragment()
        // The observer shows the selected tab; observing registers the fragments' visibility after
        // initTabFragment has added them.
        val ttt = viewModel.checkedIndex
        ttt.observe(this) {
            showFrag(it)
        }
        // Runs after the observer is attached, so a changed index here immediately switches the
        // visible tab.
        updateUi()
        handlePermission()
        viewModel.unreadNotifications.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Each unread notification opens its own non-cancelable dialog; they stack, with
                // the last one on top.
                it.forEach { notification ->
                    val builder = AlertDialog.Builder(this)
                        .setTitle(notification.title)
                        .setMessage(notification.content)
                        .setCancelable(false)
                        .setPositiveButton("已读") { _, _ ->
                            viewModel.markNotificationRead(notification.id!!)
                        }
                        .setNegativeButton("关闭", null)
                    val extrasJson = notification.extras
                    if (!extrasJson.isNullOrBlank()) {
                        val extras = JSONObject(extrasJson)
                        // optString returns an empty string for a missing key, so the blank checks
                        // cover absent fields.
                        val detailUrl = extras.optString("detailUrl")
                        if (!detailUrl.isBlank()) {
                            var detailBtnText = extras.optString("detailBtnText")
                            if (detailBtnText.isBlank()) {
                                detailBtnText = "查看详情"
                            }
                            builder.setNeutralButton(detailBtnText) { _, _ ->
                                if (extras.optBoolean("openDetailUrlOutside")) {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl))
                                    startActivity(intent)
                                } else {
                                    JumpUtils.goWebView(this, detailUrl, "")
                                }
                            }
                        }
                    }
                    builder.show()
                }
            }
        }
        showHalfInstlAd()
        if (Util.needShowNotFullVersionPrompt()) {
            // Delayed by 5000 ms; onDestroy clears the handler, so the prompt never fires after
            // the activity is gone.
            handler.postDelayed({
                AppUtils.getAppInfo()?.let {
                    val officialUrl = it.officialUrl
                    if (!officialUrl.isNullOrBlank()) {
                        AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("当前版本为标准版，存在功能缺失，如需完整版请前往官网下载安装")
                            .setPositiveButton("立即前往") { _, _ ->
                                val uri = Uri.parse(officialUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                            .setNegativeButton("取消", null)
                            .setCancelable(false)
                            .show()
                    }
                }
            }, 5000)
        }
        val mmkv = MMKV.defaultMMKV()
        // Shown when the ROM is HarmonyOS or matches none of the listed vendors, and only while
        // the stored timestamp is still 0, which means it was never acknowledged.
        if (
            (RomUtils.isHarmonyOS()
                    || !(RomUtils.isMiui()
                    || RomUtils.isHonor()
                    || RomUtils.isFlyme()
                    || RomUtils.isVivo()
                    || RomUtils.isColorOS()
                    || RomUtils.isEmui()
                    || RomUtils.isSamsung()
                    || RomUtils.isOnePlus(this)
                    || RomUtils.isRealme(this)))
            && mmkv.decodeLong("show_harmonyos_notsupport_prompt_time", 0L) == 0L
        ) {
            AlertDialog.Builder(this)
                .setTitle("重要提醒")
                .setMessage("不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n不支持鸿蒙(HarmonyOS)5.0.0及以上系统！")
                .setPositiveButton("知道了") { _, _ ->
                    mmkv.encode("show_harmonyos_notsupport_prompt_time", System.currentTimeMillis())
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onDestroy() {
        // Teardown runs before super: events, pending posts, ads, then location and service
        // bindings.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        interstitialAd?.destroy()
        fullVideoAd?.destroy()
        // Continuous mode is turned off before stopping, so the service is not left in repeat
        // mode.
        locationService?.setEnableContinuousLocation(false)
        locationService?.stopLocation()
        unbindService(this)
        super.onDestroy()
    }

    private fun showFrag(position: Int) {
        // Shows the tab at position and hides every other one in a single transaction; an index
        // outside 0..3 hides all four.
        supportFragmentManager.beginTransaction().apply {
            frags?.forEachIndexed { index: Int, baseSimpleBindingFragment: BaseSimpleBindingFragment<*>? ->
                baseSimpleBindingFragment?.run {
                    if (index == position) {
                        show(this)
                    } else {
                        hide(this)
                    }
                }
            }
            // Allowing state loss lets a tab switch that arrives after onSaveInstanceState go
            // through instead of throwing.
            commitAllowingStateLoss()
        }
    }

    private fun initTabFragment() {
        supportFragmentManager.beginTransaction().run {
            // Removes fragments the system restored after recreation, so the new instances do not
            // stack on top of old ones.
            arrayOf("MockLocation", "ClockIn", "Function", "Mine").forEach {
                removeByTag(this, it)
            }
            val mockFragment = MockFragment()
            val clockInFragment = ClockInFragment()
            val mineFragment = MineFragment()
            val functionFragment = FunctionFragment()
            add(R.id.container, mockFragment, "MockLocation")
            // Only the mock tab starts hidden; the others stay visible until showFrag runs from
            // the checked index observer.
            hide(mockFragment)
            add(R.id.container, clockInFragment, "ClockIn")
            add(R.id.container, functionFragment, "Function")
            add(R.id.container, mineFragment, "Mine")
            commit()
            // Assigned right after commit; commit is asynchronous, but the references are already
            // valid for showFrag.
            frags = arrayOf(mockFragment, clockInFragment, functionFragment, mineFragment)
        }
    }

    /**
     * Adds a removal to the caller's transaction only when a fragment with that tag exists.
     */
    private fun removeByTag(transaction: FragmentTransaction, tag: String) {
        val f = supportFragmentManager.findFragmentByTag(tag)
        if (f != null) {
            transaction.remove(f)
        }
    }

    private fun updateUi() {
        val charge = Util.isCharge
        // Does nothing when the charge state is unchanged, which keeps the user's tab choice.
        if (viewModel.charge.value == charge) return
        viewModel.charge.setValue(charge)
        // Switches between tabs 0 and 1 only: with charge true, index 1 becomes 0; with charge
        // false, index 0 becomes 1. Other indexes stay as they are.
        if (charge) {
            if (viewModel.checkedIndex.value == 1) {
                viewModel.checkedIndex.setValue(0)
            }
        } else {
            if (viewModel.checkedIndex.value == 0) {
                viewModel.checkedIndex.setValue(1)
            }
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // Both map services hand out AbstractLocationService.MyBinder, so one branch covers
        // whichever was bound; init runs once on each connection.
        if (binder is AbstractLocationService.MyBinder) {
            locationService = binder.service
            locationService?.init()
        } else {
            // A safe cast, so an unexpected binder leaves mockLocationService null instead of
            // throwing.
            mockLocationService = (binder as? MockLocationService.MyBinder)?.service
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Matched by class name; any other disconnect clears the map-based service.
        if (name?.className == MockLocationService::class.java.name) {
            mockLocationService = null
        } else {
            locationService = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Actions arrive as plain strings posted through EventBus and are handled on the main
        // thread; unknown strings are ignored.
        when (action) {
            "cn.melmemex.clockinl.ACTION_ON_FINISH_MAIN_ACTIVITY" -> finish()
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE",
            "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" -> {
                // Waits 300 ms, then checks that the activity is still alive before opening login
                // and finishing.
                binding.layoutBottom.postDelayed({
                    if (!isFinishing && !isDestroyed) {
                        JumpUtils.goLogin(this, true)
                        finish()
                    }
                }, 300)
            }

            "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" -> {
                JumpUtils.goSplashAd(this)
            }

            "cn.melmemex.clockinl.ACTION_ON_PAY_PAGE_OPENED" -> {
                // Opening the pay page only prepares the ad; it is shown later in onResume through
                // showAd.
                loadAd()
            }
        }
    }

    /**
     * 准备广告
     * - 距上次显示开屏广告超过10分钟，则等待显示开屏广告
     * - 否则距上次显示全屏视频广告超过10分钟，则加载全屏视频广告
     */
    private fun loadAd() {
        // A loaded full video that has not been shown yet is reused as it is.
        if (fullVideoAd?.isReady() == true) {
            return
        }
        // A missing key decodes as 0, so on first use the gap exceeds 600000 ms (10 minutes) and
        // the splash branch is taken unless lastShowSplash is set.
        val showingSplashMillis = MyApplication.mmkv().decodeLong("main_splash_ad_showing_millis")
        // 距上次显示开屏广告超过10分钟
        if (System.currentTimeMillis() - showingSplashMillis > 10 * 60 * 1000 && !lastShowSplash) {
            waitingShowSplashAd = true
            waitingShowCustomSplashAd = false
            waitingShowFullVideoAd = false
            return
        }
        val showingInstAdMillis = MyApplication.mmkv().decodeLong("main_inst_ad_showing_millis")
        // 距上次显示全屏视频广告超过10分钟，则加载全屏视频广告
        if (System.currentTimeMillis() - showingInstAdMillis > 10 * 60 * 1000 && !loadingFullVideoAd) {
            waitingShowCustomSplashAd = false
            waitingShowSplashAd = false
            loadingFullVideoAd = true
            waitingShowFullVideoAd = true
            fullVideoAd?.destroy()
            fullVideoAd = null
            AdHelper.showFullVideo(this, FullVideoAdOption().apply {
                isVertical = true
                loadingMask = LoadingDialog(this@MainActivity)
                isLoadOnly = true
                listener = object : SimpleAdListener() {
                    override fun onShow(ad: IAd) {
                        canBack = true
                        loadDialog.dismiss()
                        // The time is stored when the video actually shows, so the 10-minute gap
                        // counts from the display, not the load.
                        MyApplication.mmkv().encode("main_inst_ad_showing_millis", System.currentTimeMillis())
                    }

                    override fun onCreate(ad: IAd) {
                        fullVideoAd = ad
                    }

                    override fun onClose(ad: IAd) {
                        ad.destroy()
                        loadDialog.dismiss()
                        canBack = true
                        fullVideoAd = null
                    }

                    // Clears both flags, so the next loadAd may try again and showAd will not wait
                    // for this ad.
                    override fun onLoadFail(ad: IAd?) {
                        ad?.destroy()
                        canBack = true
                        fullVideoAd = null
                        waitingShowFullVideoAd = false
                        loadingFullVideoAd = false
                    }

                    override fun onRenderSuccess(ad: IAd) {
                        loadingFullVideoAd = false
                    }

                    override fun onRenderFail(ad: IAd) {
                        loadDialog.dismiss()
                    }
                }
            })
        } else {
            // Neither gap is satisfied, or a load is already running, so the custom splash is
            // queued instead.
            waitingShowCustomSplashAd = true
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP users never get the queued ads, but their flags stay set.
        if (!AppUtils.isVip()) {
            showAd()
        }
        // 回到前台时重新开始定位
        locationService?.startLocation()
    }

    override fun onStart() {
        super.onStart()
        // Checks the token on every start; if it fails, the user goes to login after 300 ms, the
        // same way as the forced-offline event.
        MKMP.getInstance().api().checkTokenExpires(true, object : ResultCallback() {
            override fun onResult(success: Boolean) {
                if (!success) {
                    binding.layoutBottom.postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            JumpUtils.goLogin(this@MainActivity, true)
                            finish()
                        }
                    }, 300)
                }
            }
        })
    }

    /**
     * 显示广告
     */
    private fun showAd() {
        // Splash flags take priority over the full video; back is blocked for 1000 ms so the
        // splash launch is not skipped.
        if (waitingShowSplashAd || waitingShowCustomSplashAd) {
            JumpUtils.goSplashAd(this, waitingShowCustomSplashAd)
            canBack = false
            binding.layoutBottom.postDelayed({
                canBack = true
            }, 1000)
            waitingShowSplashAd = false
            waitingShowCustomSplashAd = false
            // Makes the next loadAd skip the splash branch.
            lastShowSplash = true
        } else {
            // With no loaded ad the flag stays set and is tried again on the next resume.
            val ad = fullVideoAd ?: return
            if (waitingShowFullVideoAd) {
                waitingShowFullVideoAd = false
                canBack = false
                loadDialog.show()
                if (ad.isReady()) {
                    ad.show()
                } else {
                    // Polls every 50 ms off the main thread for up to 3000 ms, then shows on the
                    // UI thread only if the ad became ready; otherwise it is silently skipped.
                    MyApplication.getInstance().executor.execute {
                        val startTime = System.currentTimeMillis()
                        // 等待广告准备好
                        while (System.currentTimeMillis() - startTime < 3000 && !ad.isReady()) {
                            Thread.sleep(50)
                        }
                        runOnUiThread {
                            if (ad.isReady()) {
                                ad.show()
                            }
                        }
                    }
                }
                // 3秒后恢复返回并关闭等待弹窗
                binding.layoutBottom.postDelayed({
                    canBack = true
                    loadDialog.dismiss()
                }, 3000)
                lastShowSplash = false
            }
        }
    }

    /**
     * 显示半插屏广告
     */
    private fun showHalfInstlAd() {
        // 已显示过启动开屏广告则不显示
        if (MyApplication.getInstance().enterSplashAdShown) {
            return
        }
        canBack = false
        interstitialAd?.destroy()
        // A fallback so back is released after 3000 ms even if no ad callback arrives.
        binding.layoutBottom.postDelayed({ canBack = true }, 3000)
        AdHelper.showInterstitial(this, InterstitialAdOption().apply {
            isVertical = true
            listener = object : SimpleAdListener() {
                override fun onLoadFail(ad: IAd?) {
                    canBack = true
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                }

                override fun onClose(ad: IAd) {
                    canBack = true
                }

                override fun onCreate(ad: IAd) {
                    interstitialAd = ad
                }
            }
        })
    }

    fun requestPermission() {
        // The explanation and the dialog text depend on Util.isCharge: the mock-location wording
        // when it is true, the clock-in photo wording when it is false.
        permissionRequester.explanationDialog.setExplanation(
            if (Util.isCharge)
                "模拟定位开启需要定位权限"
            else
                "应用需要定位权限用于获取您当前位置信息，将信息显示在页面上，同时可添加到打卡图片中"
        )
        AlertDialog.Builder(this)
            .setMessage(
                if (Util.isCharge)
                    "模拟定位开启需要定位权限，请授权"
                else
                    "应用需要定位权限用于获取您当前位置信息，将信息显示在页面上，同时可添加到打卡图片中，是否授权？"
            )
            .setPositiveButton("申请权限") { dialog, which ->
                permissionRequester.checkAndRequest(ArrayList<String>().apply {
                    add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                })
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
