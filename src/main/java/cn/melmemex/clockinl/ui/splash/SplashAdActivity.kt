/*
 * Shows the app name and version, then fills the screen either with a custom splash fragment or
 * with a third-party splash ad that falls back to that fragment. The intent extra
 * "show_custom_splash_only" picks the path. Only a successful ad records its display time in MMKV.
 * The ad object comes back through the listener, is kept in splashAd and is destroyed with the
 * activity. Back and Home key presses are swallowed, so the screen ends only through finish().
 */
package cn.melmemex.clockinl.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.SplashActivityBinding
import cn.wandersnail.commons.util.UiUtils
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.ad.CustomSplashAdFragment
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.SplashAdOption

/**
 * 开屏广告页
 */
class SplashAdActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    /**
     * Null until the ad listener's onCreate hands over the ad; released in onDestroy.
     */
    private var splashAd: IAd? = null

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun useFullScreenMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appNameView.text= AppUtils.getAppName()
        binding.versionView.text = "v${AppUtils.getVersionName()}"

        val customSplashFragment = CustomSplashAdFragment()
        // commitNow attaches the fragment synchronously, so show() can be called on it right below
        // on either path.
        supportFragmentManager.beginTransaction().replace(R.id.customSplashContainer, customSplashFragment).commitNow()
        // Set by JumpUtils.goSplashAd from its needWait flag; when true, no ad is requested at
        // all.
        if (this@SplashAdActivity.intent.getBooleanExtra("show_custom_splash_only", false)) {
            customSplashFragment.show { finish() }
            return
        }
        AdHelper.showSplash(this, binding.container, SplashAdOption().apply {
            // Uses the second element of the real screen size as the ad height.
            height = UiUtils.getRealScreenSize(this@SplashAdActivity)[1]
            loadTimeoutMillis = 5000L
            // ok = true stores the current time under "main_splash_ad_showing_millis" and closes;
            // ok = false shows the custom fragment instead, which finishes the activity from its
            // own callback.
            onFinish = { ok ->
                if (ok) {
                    //更新显示时间
                    MyApplication.mmkv().encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                    finish()
                } else {
                    customSplashFragment.show { finish() }
                }
            }
            listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    // Kept so onDestroy can destroy the ad even if the activity closes before the
                    // ad finishes.
                    splashAd = ad
                }
            }
        })
    }

    override fun onDestroy() {
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key, so back cannot skip the splash.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
