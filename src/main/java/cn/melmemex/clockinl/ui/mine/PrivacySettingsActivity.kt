/*
 * Toggles one stored flag, personal_ads_enabled, and shows it as an on or off image. The flag
 * counts as true when it has never been written. Each tap writes its inverse back to MMKV before
 * the image is redrawn.
 */
package cn.melmemex.clockinl.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R

/** The personal-ads switch; MyApplication's ad config reads it as personal_ads_enabled. */
class PrivacySettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_settings_activity)
        findViewById<TextView>(R.id.tvTitle).text = "隐私设置"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val ivPersonalAds = findViewById<ImageView>(R.id.ivPersonalAds)
        // Reads the flag from storage on each call instead of caching it, so the image matches the
        // value last encoded.
        fun show() = ivPersonalAds.setImageResource(
            if (MyApplication.mmkv().decodeBool("personal_ads_enabled", true)) R.drawable.ic_toggle_on else R.drawable.ic_toggle_off
        )
        show()
        ivPersonalAds.setOnClickListener {
            MyApplication.mmkv().encode("personal_ads_enabled", !MyApplication.mmkv().decodeBool("personal_ads_enabled", true))
            show()
        }
    }
}
