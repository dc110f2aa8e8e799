package galbedex.lib.ui.ad

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import galbedex.lib.utils.AppUtils

/**
 * Shows the app info's own splash image for its duration (3 s when unset), then calls back; with no
 * custom splash it calls back at once.
 */
class CustomSplashAdFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())
    private var onFinish: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageView(inflater.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (onFinish != null) start()
    }

    /** May be called before the view exists: the splash then starts with it. */
    fun show(onFinish: () -> Unit) {
        this.onFinish = onFinish
        if (view != null) start()
    }

    private fun start() {
        val ad = AppUtils.getAppInfo()?.customSplashAd
        if (ad == null || ad.imageUrl.isNullOrBlank()) return finish()
        Glide.with(this).load(ad.imageUrl).into(view as ImageView)
        handler.postDelayed({ finish() }, (ad.duration ?: 3) * 1000L)
    }

    private fun finish() {
        val callback = onFinish ?: return
        onFinish = null
        callback()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
