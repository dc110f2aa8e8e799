/*
 * Shows a picked image, applies a chosen filter to it by rendering offscreen with OpenGL ES, and
 * saves the result to the shared Pictures folder. onCreate reads the image path, builds the
 * horizontal filter list and starts a Glide load that fills originBitmap. Each selection after the
 * first row renders originBitmap through addFilter into filterBitmap; the first row shows the
 * original again. The save button writes filterBitmap straight away or first routes through a
 * rewarded ad or the pay screen. The saved flag and the two bitmaps are shared state that
 * onBackPressed and onDestroy read.
 */
package cn.melmemex.clockinl.ui.func.filter

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.MediaScannerConnection
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.FilterActivityBinding
import cn.melmemex.clockinl.filter.FilterManager
import cn.melmemex.clockinl.gl.BitmapGlUtils
import cn.melmemex.clockinl.gl.EglHelper
import cn.melmemex.clockinl.gl.FilterRenderer
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.ui.dialog.LoadingDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList

import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption

class FilterActivity : BaseSimpleBindingActivity<FilterActivityBinding>() {
    /**
     * Set only in onCreate from the "image_path" extra; the activity finishes before any use if
     * that extra is null or empty.
     */
    private lateinit var path: String

    /**
     * A private copy of the loaded image and the input to every filter render; null until Glide
     * delivers it.
     */
    private var originBitmap: Bitmap? = null

    /**
     * The latest filtered result, owned by this activity: it is recycled whenever it is replaced,
     * when the first row is chosen, and in onDestroy.
     */
    private var filterBitmap: Bitmap? = null
    /**
     * Cleared on every filter selection and set only after a write succeeds, so the back-press
     * prompt appears only for an unsaved result.
     */
    private var saved = false
    private val loadDialog: LoadDialog by lazy { LoadDialog(this) }

    /**
     * Renders one frame offscreen: an EGL context and GL state are made current, the controller's
     * surface becomes the draw target, and the frame posted by swap is handed back as a bitmap
     * through the callback. Does nothing until the original bitmap has loaded.
     */
    private fun addFilter(filter: FilterAdapter.FilterItem) {
        val bitmap = originBitmap ?: return

        val controller = TakeFilterPictureController(object : TakeFilterPictureController.Callback {
            override fun onTakePictureCompleted(bitmap: Bitmap) {
                if (!(Util.isCharge && !AppUtils.isVip))
                    binding.icon.setImageBitmap(bitmap)
                else binding.icon.setImageBitmap(bitmap)

                // Frees the previous result before the reference is replaced, so only one filtered
                // bitmap is held at a time.
                if (filterBitmap != null && !filterBitmap!!.isRecycled)
                    filterBitmap!!.recycle()

                filterBitmap = bitmap
            }
        })
        // The reader must be set up before getSurface is called, and it is sized to the source so
        // the output has the same pixel size.
        controller.initReader(bitmap.width, bitmap.height, PixelFormat.RGBA_8888)
        val helper = EglHelper()
        helper.createEglContext()
        helper.createGL()
        // If the controller returns no surface, no draw surface is created and the later draw has
        // no target.
        controller.getSurface()?.let { helper.createSurface(it) }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glEnable(GLES20.GL_CULL_FACE)
        val renderer = FilterRenderer(this)
        renderer.filter = FilterManager.generalFilter(filter.name)
        renderer.setSourceBitmap(BitmapGlUtils.toTexture(bitmap), false)

        // 绘制
        val modelMatrix = FloatArray(16)
        // This identity matrix is overwritten by setLookAtM below, so it ends up holding the
        // camera view matrix.
        Matrix.setIdentityM(modelMatrix, 0)

        renderer.setSize(bitmap.width, bitmap.height)

        // 相机矩阵与投影矩阵相乘
        Matrix.setLookAtM(modelMatrix, 0, 0f, 0f, 3f, 0f, 0f, 0f, 0f, 1f, 0f)
        val projection = FloatArray(16)
        // A 2x2 orthographic box with near 1 and far 10 maps the full-screen quad at distance 3
        // onto the whole viewport with no perspective.
        Matrix.orthoM(projection, 0, -1f, 1f, -1f, 1f, 1f, 10f)
        GLES20.glViewport(0, 0, bitmap.width, bitmap.height)

        val mvpMatrix = FloatArray(16)
        // projection times view: the view transform is applied to vertices first.
        Matrix.multiplyMM(mvpMatrix, 0, projection, 0, modelMatrix, 0)
        renderer.setMvpMatrix(mvpMatrix)
        renderer.draw()
        // Posts the drawn frame to the controller's surface; teardown follows only after it.
        helper.swap()

        // Renderer, surface and context are released on every call, so each filter selection
        // builds a fresh GL setup.
        renderer.release()
        helper.destroySurface()
        helper.destroyEglContext()
    }

    private fun getOriginBitmap() {
        // submit() runs the load without a view target; the listener does all the work.
        Glide.with(this)
            .asBitmap()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                ): Boolean {
                    ToastUtils.showShort("无法加载选择的图片")
                    // Returning true marks the failure as handled after the toast is shown.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A copy of its own: Glide keeps the resource in its cache, and onDestroy recycles this one.
                    originBitmap = resource.copy(resource.config, false)
                    binding.icon.setImageBitmap(originBitmap)
                    return true
                }
            })
            .load(path)
            .submit()
    }

    private var rewardAd: IAd? = null

    /**
     * Chooses among saving through a rewarded ad, offering ad or membership, and going to pay. If
     * ads can show and a trial is allowed, users without a charge plus pay-method pair get the ad
     * prompt, and the rest get the choice dialog. Otherwise, with no charge or no pay method, the
     * ad runs with or without a prompt. With both, users go straight to pay.
     */
    private fun save() {
        if (MKMP.instance.canShowAd() && (MyApplication.instance.canTrialMoreFunc || AppUtils.getAppConfig()?.showTrial == true)) {
            if (!(Util.isCharge && AppUtils.hasAvailablePayMethod(this))) {
                showRewardAd()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("推荐开通会员可免广告。\n当然您也可以完整观看完一次视频广告获取保存图片机会")
                    .setNegativeButton("看广告") { _, _ ->
                        rewardAd?.destroy()
                        val option = RewardAdOption()
                        option.setVertical(true)
                        option.setLoadingMask(LoadingDialog(this))
                        option.setLoadTimeoutMillis(5000)
                        option.setListener(object : RewardAdListener {
                            override fun onCreate(ad: IAd) {
                                rewardAd = ad
                            }

                            // A failed load, an arrived reward and a video error all lead to
                            // saving; only a skip blocks it, and the skipped ad is kept in
                            // rewardAd until it is replaced or the activity is destroyed.
                            override fun onLoadFail(ad: IAd?) {
                                saveGenerateImage()
                                ad?.destroy()
                            }

                            override fun onRewardArrived(ad: IAd) {
                                saveGenerateImage()
                                ad.destroy()
                            }

                            override fun onSkip(ad: IAd) {
                                AlertDialog.Builder(this@FilterActivity)
                                    .setMessage("需要看完广告才能保存图片")
                                    .setPositiveButton("确定", null)
                                    .show()
                            }

                            override fun onVideoError(ad: IAd) {
                                saveGenerateImage()
                                ad.destroy()
                            }
                        })
                        AdHelper.showReward(this, option)
                    }
                    .setPositiveButton("开通会员") { _, _ ->
                        JumpUtils.goPay(this)
                    }
                    .show()
            }
        } else {
            if (!Util.isCharge || !AppUtils.hasAvailablePayMethod(this)) {
                if (MKMP.instance.canShowAd()) showRewardAd() else showAdAndSaveImage()
            } else {
                JumpUtils.goPay(this)
            }
        }
    }

    /**
     * Same listener rules as the choice dialog's ad path: a save happens on load failure, reward
     * or video error, and a skip only shows a message.
     */
    private fun showAdAndSaveImage() {
        rewardAd?.destroy()
        val option = RewardAdOption()
        option.setVertical(true)
        option.setLoadingMask(LoadingDialog(this))
        option.setLoadTimeoutMillis(5000)
        option.setListener(object : RewardAdListener {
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
                AlertDialog.Builder(this@FilterActivity)
                    .setMessage("未看完广告，无法保存图片")
                    .setPositiveButton("确定", null)
                    .show()
            }

            override fun onVideoError(ad: IAd) {
                saveGenerateImage()
                ad.destroy()
            }
        })
        AdHelper.showReward(this, option)
    }

    /**
     * Asks for confirmation first; cancelling leaves nothing started.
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

    /**
     * Writes filterBitmap as a PNG off the main thread while the load dialog is shown. Any
     * throwable, including a null bitmap, uri or stream, ends in a failure toast and leaves saved
     * unchanged. The dialog is dismissed on the UI thread in both outcomes.
     */
    private fun saveGenerateImage() {
        loadDialog.show()
        loadDialog.setText("保存中...")
        MyApplication.instance.executor.execute {
            try {
                // From Android Q, the image goes in through MediaStore with a relative path under
                // Pictures/<app name>, so no direct file path is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The current millis form the name, for example 1234567890123, saved as
                    // 1234567890123.png.
                    val displayName = System.currentTimeMillis().toString()
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                    contentValues.put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName()
                    )
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    val uri =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    val outputStream = contentResolver.openOutputStream(uri!!)!!
                    // PNG is lossless, so Android ignores the quality argument of 85.
                    filterBitmap!!.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
                    outputStream.close()
                    ToastUtils.showShort("图片已保存至：手机存储/" + ("Pictures/" + AppUtils.getAppName()) + "/" + displayName + ".png")
                } else {
                    // Before Q, the file is written directly under the public Pictures directory
                    // and then scanned so the gallery lists it.
                    val path =
                        System.currentTimeMillis().toString() + ".png" // 取系统时间
                    val file =
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtils.getAppName() + "/" + path)
                    // Creates the app's Pictures subfolder on first save.
                    if (!file.parentFile!!.exists()) file.parentFile!!.mkdirs()
                    val outputStream: OutputStream = FileOutputStream(file)
                    filterBitmap!!.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
                    outputStream.close()
                    MediaScannerConnection.scanFile(
                        this, arrayOf(file.absolutePath), arrayOf("image/png"), null
                    )
                    ToastUtils.showShort("图片已保存至：手机存储/" + ("Pictures/" + AppUtils.getAppName()) + "/" + path)
                }
                saved = true
            } catch (e: Throwable) {
                ToastUtils.showShort("保存失败")
            }
            runOnUiThread { loadDialog.dismiss() }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.filter_activity
    }

    override fun onBackPressed() {
        // Asks only when a filtered result exists and has not been saved since the last selection.
        if (!saved && filterBitmap != null) {
            AlertDialog.Builder(this)
                .setMessage("确定放弃保存并退出吗？")
                .setNegativeButton("继续编辑", null)
                .setPositiveButton("退出") { _, _ ->
                    super@FilterActivity.onBackPressed()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside debug mode, FLAG_SECURE blocks screenshots and screen recording of this window
        // when charging or ads are active.
        if ((Util.isCharge || MKMP.instance.canShowAd()) && !MyApplication.instance.isDebugMode) window.addFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val path = intent.getStringExtra("image_path")
        if (path != null && path.isNotEmpty()) {
            this.path = path
            binding.titleView.tvTitle.text = "滤镜"
            binding.titleView.ivBack.setOnClickListener { onBackPressed() }
            binding.saveButton.setOnClickListener {
                // Does nothing while no filter is applied, so the original is never saved.
                if (filterBitmap != null) {
                    // Non-charging builds and VIP users save right away; everyone else goes
                    // through save().
                    if (!Util.isCharge || AppUtils.isVip) saveGenerateImage()
                    else save()
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
            val list: MutableList<FilterAdapter.FilterItem> = ArrayList()
            var i = 0
            for (title in resources.getStringArray(R.array.filter_title)) {
                // i++ == 0 is true only for the first title, so the list starts with row 0 marked.
                list.add(FilterAdapter.FilterItem(title, i++ == 0))
            }
            val adapter = FilterAdapter(list)
            adapter.callback = object : FilterAdapter.OnSelectCallback {
                override fun onSelected(position: Int) {
                    saved = false
                    // Row 0 means no filter: the filtered bitmap is freed and the original is
                    // shown again.
                    if (position == 0) {
                        if (filterBitmap != null && !filterBitmap!!.isRecycled) {
                            filterBitmap!!.recycle()
                            filterBitmap = null
                        }
                        binding.icon.setImageBitmap(originBitmap)
                    } else addFilter(list[position])
                    // Redraws every row after the selection changes.
                    adapter.notifyDataSetChanged()
                }
            }
            binding.recyclerView.adapter = adapter
            // Starts the load last, after the views and list are ready.
            getOriginBitmap()
        } else finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardAd?.destroy()
        // Recycling is done only for bitmaps that are not already recycled, and the fields are
        // nulled so no later code touches freed pixels.
        if (originBitmap != null && !originBitmap!!.isRecycled) {
            originBitmap!!.recycle()
            originBitmap = null
        }
        if (filterBitmap != null && !filterBitmap!!.isRecycled) {
            filterBitmap!!.recycle()
            filterBitmap = null
        }
    }
}
