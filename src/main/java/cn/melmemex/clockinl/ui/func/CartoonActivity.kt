/*
 * Loads the image whose path arrives in the intent, turns it into a cartoon avatar on a background
 * executor, and shows the result with a save button. The generated bitmap lives in animBitmap,
 * which saving, back-press handling and onDestroy all read. The saved flag records whether a write
 * succeeded, and it decides whether leaving needs a confirmation. Depending on ad availability,
 * trial settings, Util.isCharge and VIP status, saving may first go through a reward ad or a pay
 * screen, and every ad outcome except a skip ends in saveGenerateImage. The image goes to
 * Pictures/<app name> through MediaStore on Android 10 and later, or as a direct file plus a media
 * scan below that.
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
import cn.melmemex.clockinl.databinding.CartoonActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.ui.dialog.LoadingDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.cartoon.CartoonAvatarGenerator
import cn.wandersnail.commons.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileOutputStream

import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption

class CartoonActivity : BaseSimpleBindingActivity<CartoonActivityBinding>() {
    /**
     * The dialog is created lazily, only on first use, once the activity exists.
     */
    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * This is set in onCreate before generate() runs; onCreate finishes and returns early when the
     * extra is missing or empty, so generate never reads it unset.
     */
    private lateinit var path: String
    /**
     * This becomes true only after a write completes without throwing, and nothing resets it
     * afterwards.
     */
    private var saved = false
    /**
     * Holds the latest reward ad so it can be destroyed before a new one is shown and again in
     * onDestroy.
     */
    public var rewardAd: IAd? = null
    /**
     * Stays null until a conversion succeeds, so both saving and back-press handling depend on it.
     */
    private var animBitmap: Bitmap? = null
    private fun generate() {
        // submit() loads without a view target, so the listener below does all the handling of the
        // result.
        Glide.with(this).asBitmap().load(path).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                ToastUtils.showShort("无法加载选择的图片")
                // Returning true marks the failure as handled by this listener.
                return true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The loading dialog is shown through runOnUiThread, so it does not depend on
                // which thread this callback arrives on.
                runOnUiThread {
                    loadDialog.show()
                    loadDialog.setText("生成中...")
                }
                // The conversion runs on the shared executor. Its callback goes to handleResult,
                // which posts every branch back to the UI thread.
                MyApplication.instance.executor.execute {
                    CartoonAvatarGenerator.getInstance().convert2D(
                        resource,
                        true
                    ) { code, bitmap ->
                        handleResult(code, bitmap)
                    }
                }
                // Returning true consumes the resource here instead of passing it to a target.
                return true
            }
        }).submit()
    }

    // code -1: image could not be read, 0: no face detected
    private fun handleResult(code: Int, bitmap: Bitmap?) {
        // A code other than -1 or 0 counts as success only when the bitmap is non-null. For
        // example, code 1 with a null bitmap falls into the "not a portrait" toast. Every branch
        // dismisses the loading dialog.
        when (code) {
            -1 -> runOnUiThread {
                loadDialog.dismiss()
                ToastUtils.showShort("图像读取失败")
            }
            0 -> runOnUiThread {
                loadDialog.dismiss()
                ToastUtils.showShort("未检测到人脸")
            }
            else -> if (bitmap != null) {
                runOnUiThread {
                    loadDialog.dismiss()
                    // The bitmap is stored before the save button appears, so any save triggered
                    // from it finds a non-null bitmap.
                    animBitmap = bitmap
                    binding.saveText.visibility = View.VISIBLE
                    binding.imageView.setImageBitmap(bitmap)
                }
            } else {
                runOnUiThread {
                    loadDialog.dismiss()
                    ToastUtils.showShort("所选图片不符合要求，请选择人像图片")
                }
            }
        }
    }

    private fun save() {
        // This branch needs ads to be showable and a trial enabled, either by the app flag or by
        // the config's showTrial. Inside it, users with Util.isCharge and a pay method choose
        // between an ad and membership, while everyone else gets the plain ad prompt.
        if (MKMP.instance.canShowAd() && (MyApplication.instance.canTrialMoreFunc || AppUtils.getAppConfig()?.showTrial == true)) {
            if (Util.isCharge() && AppUtils.hasAvailablePayMethod(this)) {
                AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("推荐开通会员可免广告。\n当然您也可以完整观看完一次视频广告获取保存图片机会")
                    .setNegativeButton("看广告") { _, _ ->
                        rewardAd?.destroy()
                        // This is the same option setup as showAdAndSaveImage, differing only in
                        // the skip message.
                        val option = RewardAdOption()
                        option.isVertical = true
                        option.loadingMask = LoadingDialog(this)
                        option.loadTimeoutMillis = 5000
                        option.listener = object : RewardAdListener {
                            override fun onCreate(ad: IAd) {
                                rewardAd = ad
                            }

                            // A failed load still saves, so a missing ad does not block the user;
                            // onVideoError behaves the same way.
                            override fun onLoadFail(ad: IAd?) {
                                saveGenerateImage()
                                ad?.destroy()
                            }

                            override fun onRewardArrived(ad: IAd) {
                                saveGenerateImage()
                                ad.destroy()
                            }

                            // A skip is the only outcome that does not save. The ad is not
                            // destroyed here and stays in rewardAd until the next show or
                            // onDestroy.
                            override fun onSkip(ad: IAd) {
                                AlertDialog.Builder(this@CartoonActivity)
                                    .setMessage("需要看完广告才能保存图片")
                                    .setPositiveButton("确定", null)
                                    .show()
                            }

                            override fun onVideoError(ad: IAd) {
                                saveGenerateImage()
                                ad.destroy()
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
        } else if (Util.isCharge() && AppUtils.hasAvailablePayMethod(this) || !MKMP.instance.canShowAd()) {
            if (!Util.isCharge() || !AppUtils.hasAvailablePayMethod(this)) {
                showAdAndSaveImage()
            } else {
                JumpUtils.goPay(this)
            }
        } else {
            // This covers the remaining case: ads can show, no trial is enabled, and charge plus
            // pay method do not both hold.
            showRewardAd()
        }
    }

    /**
     * Called from the ad callbacks and directly from the save button. It writes a JPEG at quality
     * 100 on the executor.
     */
    fun saveGenerateImage() {
        loadDialog.show()
        loadDialog.setText("保存中...")
        MyApplication.instance.executor.execute {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ 使用 MediaStore 保存到公开目录
                    val filename = "${System.currentTimeMillis()}"
                    // The display name has no extension; the toast below appends .jpg for display.
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName()
                        )
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    }

                    // insert can return null. The !! then throws, and the catch below turns that
                    // into a failure toast with saved left false.
                    val uri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    // Any throw from here on, including from a null animBitmap, lands in the
                    // catch.
                    val stream = contentResolver.openOutputStream(uri!!)!!
                    animBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.close()
                    ToastUtils.showShort(
                        "图片已保存至：手机存储/Pictures/" +
                                "${AppUtils.getAppName()}/${filename}.jpg"
                    )
                } else {
                    // Android 9- 使用传统目录保存
                    val fileName = "${System.currentTimeMillis()}.jpg"
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "${AppUtils.getAppName()}/${fileName}"
                    )

                    // Creates Pictures/<app name> on the first save.
                    if (!file.parentFile!!.exists()) file.parentFile!!.mkdirs()

                    val stream = FileOutputStream(file)
                    animBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    // The stream is closed before the scan so the scanner reads the complete file.
                    stream.close()
                    // 通知媒体库更新
                    MediaScannerConnection.scanFile(
                        this,
                        arrayOf(file.absolutePath),
                        arrayOf("image/jpeg"),
                        null
                    )
                    ToastUtils.showShort(
                        "图片已保存至：手机存储/Pictures/" +
                                "${AppUtils.getAppName()}/${fileName}"
                    )
                }
                // Reached only when every preceding step completed without throwing.
                saved = true
            } catch (e: Throwable) {
                ToastUtils.showShort("保存失败")
            }

            // The save button is hidden only on success, and the dialog is dismissed either way.
            runOnUiThread {
                if (saved) {
                    binding.saveText.visibility = View.GONE
                }
                loadDialog.dismiss()
            }

        }
    }

    /**
     * Destroys any earlier ad, then requests a vertical reward ad with a loading mask and a
     * 5-second load timeout.
     */
    private fun showAdAndSaveImage() {
        rewardAd?.destroy()
        val option = RewardAdOption()
        option.isVertical = true
        option.loadingMask = LoadingDialog(this)
        option.loadTimeoutMillis = 5000
        option.listener = object : RewardAdListener {
            override fun onCreate(ad: IAd) {
                rewardAd = ad
            }

            override fun onLoadFail(ad: IAd?) {
                saveGenerateImage()
                ad?.destroy()
            }

            override fun onRewardArrived(ad: IAd) {
                saveGenerateImage()
                ad.destroy()
            }

            override fun onSkip(ad: IAd) {
                AlertDialog.Builder(this@CartoonActivity)
                    .setMessage("未看完广告，无法保存图片")
                    .setPositiveButton("确定", null)
                    .show()
            }

            override fun onVideoError(ad: IAd) {
                saveGenerateImage()
                ad.destroy()

            }
        }
        AdHelper.showReward(this, option)
    }

    /**
     * Asks for confirmation before the ad; cancelling does nothing.
     */
    private fun showRewardAd() {

        AlertDialog.Builder(this)
            .setMessage("当前功能需要完整观看完一次视频广告才能保存图片")
            .setPositiveButton("观看广告") { _, _ ->
                showAdAndSaveImage()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun getLayoutId(): Int = R.layout.cartoon_activity
    override fun onBackPressed() {
        // Leaves without asking when nothing was generated or a save succeeded; otherwise it asks
        // the user to confirm first.
        if (saved || animBitmap == null) {
            super.onBackPressed()
        } else {
            AlertDialog.Builder(this)
                .setMessage("确定放弃保存并退出吗？")
                .setNegativeButton("继续编辑", null)
                .setPositiveButton("退出") { _, _ ->
                    super.onBackPressed()
                }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 屏蔽截屏和应用切换缩略图
        if ((Util.isCharge() || MKMP.instance.canShowAd()) &&
            !MyApplication.instance.isDebugMode
        ) {
            // The flag is added outside debug mode whenever Util.isCharge holds or ads can show.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // This local shadows the property, so this.path is needed to assign the field.
        val path = intent.getStringExtra("image_path")
        if (path != null && path.isNotEmpty()) {
            this.path = path
        } else {
            // The return stops binding setup and generate() from running after finish().
            finish()
            return
        }
        binding.titleBinding.tvTitle.text = "漫画脸"
        binding.titleBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.saveText.setOnClickListener {
            // Non-VIP users with charge go through the gated save, and everyone else saves
            // directly.
            if (!AppUtils.isVip() && Util.isCharge()) {
                save()
            } else {
                saveGenerateImage()
            }
        }
        // The save button stays hidden until a conversion succeeds.
        binding.saveText.visibility = View.GONE
        generate()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardAd?.destroy()
        // The isRecycled check keeps the bitmap from being recycled twice.
        if (animBitmap != null && !animBitmap!!.isRecycled) {
            animBitmap?.recycle()
        }
    }
}
