/*
 * Loads the image path passed in the intent, runs a whole-body portrait cutout on it in the
 * background, shows the result and lets the user save it to the device's Pictures collection.
 * Glide decodes the path into a Bitmap in matting(), PortraitCutout writes a PNG into cacheDir on
 * the shared executor, and handleResult shows that file and records it in tempPath. Saving goes
 * through save(), which looks at Util.isCharge, MKMP.instance.canShowAd and the available pay
 * methods to offer the pay screen, a rewarded ad or a direct save. saveGenerateImage copies
 * tempPath into shared storage and sets saved, which decides whether onBackPressed asks first, and
 * onDestroy deletes the cached PNG.
 */
package cn.melmemex.clockinl.ui.func

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.MattingActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.ui.dialog.LoadingDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.ImageUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.cutout.PortraitCutout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption

class MattingActivity : BaseSimpleBindingActivity<MattingActivityBinding>() {
    companion object {
        private const val LAST_WATCH_AD_KEY = "MattingLastWatchAd"
    }

    /**
     * Ad handed over by the listener's onCreate; it is destroyed before another reward ad is shown
     * and when the activity is destroyed.
     */
    private var rewardAd: IAd? = null
    /**
     * Set in onCreate before matting() reads it; when the extra is missing the activity finishes
     * without ever assigning it.
     */
    private lateinit var path: String
    /**
     * Cached cutout PNG; it stays null until handleResult decodes a result, and while it is null
     * the save button stays hidden and back exits without asking.
     */
    private var tempPath: String? = null
    /**
     * Becomes true only after a copy finishes without throwing; it hides the save button and skips
     * the exit prompt.
     */
    private var saved = false
    /**
     * Built on first use, so the dialog gets a live activity context; the cutout and save steps
     * share it.
     */
    private val loadDialog by lazy {
        LoadDialog(this)
    }

    /**
     * The cutout callback may arrive on the executor thread, so every branch moves to the UI
     * thread before touching the dialog or views. Code -1 reports an unreadable image and 0
     * reports no face; any other code counts as success, but a result is shown only when
     * targetImage is non-null.
     */
    private fun handleResult(code: Int, targetImage: Bitmap?, fileName: String) {
        when (code) {
            -1 -> runOnUiThread {
                loadDialog.dismiss()
                ToastUtils.showShort("图像读取失败")
            }
            0 -> runOnUiThread {
                loadDialog.dismiss()
                ToastUtils.showShort("未检测到人脸")
            }
            else -> {
                if (targetImage != null) {
                    runOnUiThread {
                        loadDialog.dismiss()
                        // The screen shows the PNG read back from fileName, not targetImage, so
                        // tempPath is set only when that file decodes; a null decode falls through
                        // to the toast.
                        ImageUtils.decodeFile(fileName)?.also {
                            binding.imageView.setImageBitmap(it)
                            tempPath = fileName
                            binding.saveTextView.visibility = View.VISIBLE
                        } ?: ToastUtils.showShort("所选图片不符合要求，请选择人像图片")
                    }
                } else {
                    runOnUiThread {
                        loadDialog.dismiss()
                        ToastUtils.showShort("所选图片不符合要求，请选择人像图片")
                    }
                }
            }
        }
    }

    /**
     * submit() loads the bitmap off the UI thread without a view target, and both listener methods
     * return true, so the outcome is handled only here.
     */
    private fun matting() {
        Glide.with(this).asBitmap().listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                ToastUtils.showShort("无法加载选择的图片")
                return true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The listener may run off the main thread, so showing the progress dialog is
                // posted to the UI thread.
                runOnUiThread {
                    loadDialog.show()
                    loadDialog.setText("抠图中...")
                }
                // The name is a timestamp plus .png inside cacheDir; the same path later goes into
                // tempPath and is deleted in onDestroy.
                val fileName = File(cacheDir, DateUtils.getTimeStampName() + ".png").absolutePath
                // The cutout runs on the app's shared executor, so this listener returns at once.
                MyApplication.instance.executor.execute {
                    PortraitCutout.getInstance().wholeBodyCutout(resource, fileName) { code, targetImage ->
                        handleResult(code, targetImage, fileName)
                    }
                }
                return true
            }

        }).load(path).submit()
    }

    /**
     * Chooses how a save is unlocked. When ads can show and Util.isCharge is true, a user with a
     * pay method gets a choice between membership and a rewarded ad, and one without gets
     * showRewardAd; the method then returns. Otherwise a charged user with a pay method goes to
     * the pay screen, the image is saved at once when ads cannot show, and in the remaining case
     * an ad is requested.
     */
    private fun save() {
        if (MKMP.instance.canShowAd()) {
            if (Util.isCharge()) {
                // Util.isCharge is already true here, so only the pay-method check decides the
                // branch.
                if (Util.isCharge() && AppUtils.hasAvailablePayMethod(this)) {
                    AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("推荐开通会员可免广告。\n当然您也可以完整观看完一次视频广告获取保存图片机会")
                        .setNegativeButton("看广告") { _, _ ->
                            rewardAd?.destroy()
                            // Same ad setup as showAdAndSaveImage apart from the skip message; a
                            // load failure or video error still saves, so the user is not blocked
                            // when no ad is served.
                            val option = RewardAdOption().also {
                                it.isVertical = true
                                it.forceShow = true
                                it.loadingMask = LoadingDialog(this)
                                // Waits at most 5000 ms, that is 5 s, for the ad to load before
                                // onLoadFail.
                                it.loadTimeoutMillis = 5000
                                it.listener = object : RewardAdListener {
                                    override fun onLoadFail(ad: IAd?) {
                                        saveGenerateImage()
                                        ad?.destroy()
                                    }

                                    override fun onRewardArrived(ad: IAd) {
                                        // 领取了奖励，这里处理逻辑
                                        saveGenerateImage()
                                        ad.destroy()
                                    }

                                    override fun onVideoError(ad: IAd) {
                                        saveGenerateImage()
                                        ad.destroy()
                                    }

                                    // A skipped ad saves nothing; the user has to press save
                                    // again.
                                    override fun onSkip(ad: IAd) {
                                        AlertDialog.Builder(this@MattingActivity)
                                            .setMessage("需要看完广告才能保存图片")
                                            .setPositiveButton("确定", null).show()
                                    }

                                    // Keeping the created ad lets a later show or onDestroy
                                    // release it.
                                    override fun onCreate(ad: IAd) {
                                        rewardAd = ad
                                    }
                                }
                            }
                            AdHelper.showReward(this, option)
                        }
                        .setPositiveButton("开通会员") { _, _ ->
                            JumpUtils.goPay(this)
                        }
                        .show()
                } else {
                    showRewardAd()
                }
                return
            }
        }
        // Reached when ads cannot show or isCharge is false. Traced: canShowAd false with isCharge
        // and a pay method goes to goPay; canShowAd false without a pay method saves directly;
        // canShowAd true with isCharge false goes to showRewardAd.
        if (Util.isCharge() && AppUtils.hasAvailablePayMethod(this) || !MKMP.instance.canShowAd()) {
            if (Util.isCharge() && AppUtils.hasAvailablePayMethod(this)) {
                JumpUtils.goPay(this)
            } else {
                saveGenerateImage()
            }
        } else {
            showRewardAd()
        }
    }

    /**
     * Copies the cached cutout into shared storage on the executor, then hides the save button and
     * closes the dialog on the UI thread. Anything thrown during the copy, including a null
     * tempPath, is caught and reported with a failure toast, and saved is left unchanged.
     */
    private fun saveGenerateImage() {
        loadDialog.show()
        loadDialog.setText("保存中...")
        MyApplication.instance.executor.execute {
            try {
                //存储到相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//适配Android10
                    val display = System.currentTimeMillis().toString()
                    val values = ContentValues().also {
                        it.put(MediaStore.Images.Media.DISPLAY_NAME, display)
                        it.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/${AppUtils.appName}")
                        it.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    }
                    val insertUri =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // The !! turns a null uri or stream into an exception, which the catch reports
                    // as a failed save.
                    val os = contentResolver.openOutputStream(insertUri!!)!!
                    // The file is copied in 10240-byte chunks until read returns -1, and use
                    // closes both streams even when a write throws.
                    val buf = ByteArray(10240)
                    var len: Int
                    FileInputStream(tempPath).use { input ->
                        os.use {
                            while (input.read(buf).also { len = it } != -1) {
                                it.write(buf, 0, len)
                            }
                        }
                    }
                    ToastUtils.showShort("图片已保存至：手机存储/Pictures/${AppUtils.appName}/$display.png")
                } else {
                    // Before Android 10 the file is written straight into the public Pictures
                    // directory, in a subfolder named after the app, as the current millis plus
                    // .png.
                    val display = System.currentTimeMillis().toString() + ".png"
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "${AppUtils.appName}/${display}"
                    )
                    // Creates the app subfolder on the first save.
                    if (!file.parentFile!!.exists()) {
                        file.parentFile!!.mkdirs()
                    }
                    var len: Int
                    val out = FileOutputStream(file)
                    val buf = ByteArray(10240)
                    FileInputStream(tempPath).use { input ->
                        out.use { output ->
                            while (input.read(buf).also { len = it } != -1) {
                                output.write(buf, 0, len)
                            }
                        }
                    }
                    // A direct file write is not indexed by itself, so the media scanner is asked
                    // to add the new PNG to the gallery.
                    MediaScannerConnection.scanFile(
                        this,
                        arrayOf(file.absolutePath),
                        arrayOf("image/png"),
                        null
                    )
                    ToastUtils.showShort("图片已保存至：手机存储/Pictures/${AppUtils.appName}/${display}")
                }
                // Reached only when every step above finished without throwing.
                saved = true
            } catch (e: Throwable) {
                ToastUtils.showShort("保存失败")
            }
            runOnUiThread {
                if (saved) {
                    binding.saveTextView.visibility = View.GONE
                }
                loadDialog.dismiss()
            }
        }
    }

    /**
     * Shows a rewarded ad and saves once the reward arrives, on a load failure or on a video
     * error; any ad still held is destroyed first.
     */
    private fun showAdAndSaveImage() {
        rewardAd?.destroy()
        val option = RewardAdOption().also {
            it.isVertical = true
            it.forceShow = true
            it.loadingMask = LoadingDialog(this)
            it.loadTimeoutMillis = 5000
            it.listener = object : RewardAdListener {
                override fun onLoadFail(ad: IAd?) {
                    saveGenerateImage()
                    ad?.destroy()
                }

                override fun onRewardArrived(ad: IAd) {
                    // 领取了奖励，这里处理逻辑
                    saveGenerateImage()
                    ad.destroy()
                }

                override fun onVideoError(ad: IAd) {
                    saveGenerateImage()
                    ad.destroy()
                }

                override fun onSkip(ad: IAd) {
                    AlertDialog.Builder(this@MattingActivity)
                        .setMessage("未看完广告，无法保存图片")
                        .setPositiveButton("确定", null).show()
                }

                override fun onCreate(ad: IAd) {
                    rewardAd = ad
                }
            }
        }
        AdHelper.showReward(this, option)
    }

    /**
     * Asks for consent before showAdAndSaveImage; cancel just closes the dialog.
     */
    private fun showRewardAd() {
        AlertDialog.Builder(this).setMessage("当前功能需要完整观看完一次视频广告才能保存图片")
            .setPositiveButton("观看广告") { _, _ ->
                showAdAndSaveImage()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.matting_activity
    }

    /**
     * Asks only when a cutout exists and has not been saved; the exit button calls
     * super.onBackPressed directly, so the prompt does not appear again.
     */
    override fun onBackPressed() {
        if (!saved && tempPath != null) {
            AlertDialog.Builder(this)
                .setMessage("确定放弃保存并退出吗？")
                .setNegativeButton("继续编辑", null)
                .setPositiveButton("退出") { _, _ ->
                    super.onBackPressed()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window whenever charging or
        // ads are active, except in debug mode.
        if ((Util.isCharge() || MKMP.instance.canShowAd()) && !MyApplication.instance.isDebugMode()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // A missing or empty image_path finishes the activity before any view setup or cutout
        // starts.
        val path = intent.getStringExtra("image_path")
        if (path != null && path.isNotEmpty()) {
            this.path = path
            binding.titleView.tvTitle.text = "抠图"
            binding.titleView.ivBack.setOnClickListener {
                onBackPressed()
            }
            matting()
            binding.saveTextView.setOnClickListener {
                // vip holds the negation of AppUtils.isVip(), so the gated save() runs only when
                // isVip is false and Util.isCharge is true; every other case saves directly.
                val vip = !AppUtils.isVip()
                if (vip && Util.isCharge()) {
                    save()
                } else {
                    saveGenerateImage()
                }
            }
            // Hidden until handleResult has a displayable result, so save cannot run before
            // tempPath is set.
            binding.saveTextView.visibility = View.GONE
        } else {
            finish()
        }
    }

    /**
     * Releases any held reward ad and deletes the cached cutout, ignoring a failed delete; a copy
     * already saved to shared storage is untouched.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardAd?.destroy()
        if (tempPath != null) {
            try {
                File(tempPath!!).delete()
            } catch (e: Throwable) {
            }
        }
    }

}
