/*
 * Loads the photo named by the "image_path" extra and stamps it with a coordinates panel near its
 * top-left corner and a time, date and address panel near its bottom-left corner. The user can
 * rescale the panels, edit them in WaterMaskSettingsActivity and save the result as a JPEG in the
 * shared Pictures folder. The stamp text comes from clockInInfo, which is seeded from
 * Util.clockInfo and refreshed by updateClockInfo from the bound location service or from
 * MapLocation events. generate needs both the loaded bitmap and clockInInfo. The Glide callback
 * runs it if clockInInfo already exists, and onServiceConnected runs it if the image already
 * exists. Each run replaces copyBitmap, which saving writes out and the back check looks at.
 */
package cn.melmemex.clockinl.ui.clockin.generate

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.ClockInGenerateActivityBinding
import cn.melmemex.clockinl.databinding.ClockMaskViewBinding
import cn.melmemex.clockinl.databinding.LatlngMaskViewBinding
import cn.melmemex.clockinl.entity.ClockInInfo
import cn.melmemex.clockinl.entity.MapLocation
import cn.melmemex.clockinl.entity.WaterMaskSettings
import cn.melmemex.clockinl.service.AMapLocationService
import cn.melmemex.clockinl.service.AbstractLocationService
import cn.melmemex.clockinl.service.TencentMapService
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.BitmapUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.freeapi.ipgeo.IPGeo
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own ServiceConnection, so the location service bound in onCreate reports back
 * through onServiceConnected and onServiceDisconnected.
 */
class ClockInGenerateActivity : BaseSimpleBindingActivity<ClockInGenerateActivityBinding>(), ServiceConnection {
    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * Supplies the text for both panels. getLatLngBitmap dereferences it with !!, so generate only
     * succeeds once it is set.
     */
    private var clockInInfo: ClockInInfo? = null
    /**
     * The last composed image, shown in photoView and written out by saveGenerateImage. It stays
     * null until the first successful generate and is recycled before each new one and in
     * onDestroy.
     */
    private var copyBitmap: Bitmap? = null
    /**
     * The photo as Glide delivered it. It is never drawn on itself, because each generate paints
     * it into a fresh bitmap.
     */
    private var originBitmap: Bitmap? = null
    /**
     * Becomes true after a successful save. generate resets it, so onBackPressed asks again for
     * every new unsaved result.
     */
    private var saved = false
    private var locationService: AbstractLocationService? = null
    /**
     * Records whether bindService succeeded, so that onDestroy unbinds only a connection that
     * exists.
     */
    private var bound = false
    private var waterMaskSettings = WaterMaskSettings()
    /**
     * Size factor for both panels. checkScale keeps it between 0.1 and 10.
     */
    private var scale = 1.0f
    private val permissionRequester by lazy { WithExplanationPermissionRequester(this) }

    override fun getLayoutId(): Int {
        return R.layout.clock_in_generate_activity
    }

    override fun onBackPressed() {
        // Confirmation is needed only when a composed image exists that has not been saved.
        if (!saved && copyBitmap != null) {
            AlertDialog.Builder(this).setMessage("确定放弃保存并退出吗？").setNegativeButton("继续编辑", null)
                .setPositiveButton("退出") { _, _ -> super.onBackPressed() }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an image path there is nothing to stamp, so the activity closes right away.
        val bitmapPath = intent.getStringExtra("image_path")
        if (bitmapPath == null || bitmapPath.isEmpty()) {
            finish()
            return
        }
        // The check keeps a recreated or repeated onCreate from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // AMap is preferred over Tencent. If neither is supported, no service is bound, bound
        // stays false and locationService stays null.
        if (Util.isSupportAMap()) {
            bound = bindService(Intent(this, AMapLocationService::class.java), this, BIND_AUTO_CREATE)
        } else if (Util.isSupportTencentMap()) {
            bound = bindService(Intent(this, TencentMapService::class.java), this, BIND_AUTO_CREATE)
        }
        binding.titleText.text = "打卡"
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The shared clock-in info seeds the watermark's address and time.
        clockInInfo = Util.clockInfo
        if (clockInInfo?.address != null) {
            waterMaskSettings.address = clockInInfo!!.address!!
        }
        clockInInfo?.let { waterMaskSettings.time = it.time }
        // The save and edit buttons stay hidden until a generate succeeds.
        binding.actionLayout.visibility = View.GONE
        loadImage(bitmapPath)
        binding.photoView.d0()
        // Once the user answers the permission request, a non-empty result starts locating.
        permissionRequester.setCallback { result ->
            if (result.isNotEmpty()) {
                locationService?.startLocation()
            }
        }
        binding.locateButton.setOnClickListener {
            // Only fine location is checked, although the request below asks for coarse and fine
            // together.
            val hasLcPms = permissionRequester.hasPermissions(arrayListOf("android.permission.ACCESS_FINE_LOCATION"))
            if (hasLcPms) {
                // Without a known location, a press only starts locating. A later press, or
                // onLocationChange, then stamps the image.
                if (locationService?.myLocation == null) {
                    locationService?.startLocation()
                } else {
                    updateClockInfo()
                    generate()
                }
            } else {
                permissionRequester.explanationDialog.explanation = "定位权限用于生成位置信息显示于打卡图片上"
                AlertDialog.Builder(this)
                    .setMessage("缺少定位权限，是否申请定位权限用于生成位置信息显示于打卡图片上？")
                    .setPositiveButton("申请权限") { _, _ ->
                        permissionRequester.checkAndRequest(
                            arrayListOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                        )
                    }.setNegativeButton("取消", null).show()
            }
        }
        binding.saveText.setOnClickListener {
            saveGenerateImage()
        }
        binding.enlargeText.setOnClickListener {
            // Steps are 0.1 below 1 and whole units above it. For example, 0.5 goes to 0.6 and 2
            // goes to 3. checkScale then clamps the result before the redraw.
            if (scale < 1) {
                scale += 0.1f
            } else {
                scale += 1
            }
            checkScale()
            generate()
        }
        binding.shrinkText.setOnClickListener {
            // This mirrors enlarging, so 3 goes to 2, then 1, then 0.9.
            if (scale <= 1) {
                scale -= 0.1f
            } else {
                scale -= 1
            }
            checkScale()
            generate()
        }
        // The launcher is registered in onCreate because activity-result launchers must be
        // registered before the activity starts. A returned settings object replaces the current
        // one and triggers a redraw; a cancel leaves everything as it was.
        val register = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK && it.data != null) {
                val maskSettings = it.data!!.getParcelableExtra<WaterMaskSettings>("water_mask")
                if (maskSettings != null) {
                    waterMaskSettings = maskSettings
                    generate()
                }
            }
        }
        binding.maskSettingsText.setOnClickListener {
            val intent = Intent(this, WaterMaskSettingsActivity::class.java)
            intent.putExtra("water_mask", waterMaskSettings)
            register.launch(intent)
        }
    }

    private fun checkScale() {
        // Clamps after a step. For example, 10 plus 1 gives 11, which becomes 10.
        if (scale > 10) {
            scale = 10f
        } else if (scale < 0.1f) {
            scale = 0.1f
        }
    }

    private fun generate() {
        // The photo is still loading: loadImage generates once it is there.
        if (originBitmap == null) return
        // The previous result is recycled before the new one is built, while photoView may still
        // show it. That is why the catch block puts originBitmap back on screen.
        if (copyBitmap != null) {
            if (!copyBitmap!!.isRecycled) {
                copyBitmap!!.recycle()
                copyBitmap = null
            }
        }
        val originWidth = originBitmap!!.width
        val originHeight = originBitmap!!.height
        val screenWidth = UiUtils.getScreenWidth()
        // The output has the photo's own pixel size, so both panels are scaled to the photo rather
        // than to the screen.
        val targetBitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(targetBitmap)
            canvas.drawBitmap(originBitmap!!, 0f, 0f, null)
            val originLatLngBitmap = getLatLngBitmap()
            // Maps the panel's on-screen width onto the photo as if the screen width covered the
            // whole photo, then applies scale. For example, a 300px panel on a 1080px screen over
            // a 3000px photo at scale 1 gives 300*3000/1080, about 833px. The height keeps the
            // panel's aspect ratio.
            val width = originLatLngBitmap.width * originWidth * scale / screenWidth
            val height = width * originLatLngBitmap.height / originLatLngBitmap.width

            val latLngBitmap = BitmapUtils.zoomBitmap(originLatLngBitmap, width.toInt(), height.toInt())
            originLatLngBitmap.recycle()
            // The margin is a third of the scaled coordinates panel's height, for example 30px for
            // a 90px panel. It sets the left inset and the top and bottom gaps for both panels,
            // even when coordinates are hidden.
            val margin = latLngBitmap.height / 3f
            if (waterMaskSettings.showLatLng) {
                canvas.drawBitmap(latLngBitmap, margin, margin, null)
            }

            val originWaterMaskBitmap = getWaterMaskBitmap()
            val width2 = originWaterMaskBitmap.width * originWidth * scale / screenWidth
            val height2 = width2 * originWaterMaskBitmap.height / originWaterMaskBitmap.width
            val waterMaskBitmap = BitmapUtils.zoomBitmap(originWaterMaskBitmap, width2.toInt(), height2.toInt())
            // Places the time panel's bottom edge one margin above the photo's bottom edge.
            canvas.drawBitmap(waterMaskBitmap, margin, originHeight - margin - waterMaskBitmap.height, null)
            waterMaskBitmap.recycle()
            canvas.save()
            canvas.restore()
            if (!latLngBitmap.isRecycled) {
                latLngBitmap.recycle()
            }
            // The result is published, and the actions shown, only after every drawing step has
            // succeeded.
            binding.photoView.setImageBitmap(targetBitmap)
            copyBitmap = targetBitmap
            // A new image is not saved yet, so back asks again.
            saved = false
            binding.actionLayout.visibility = View.VISIBLE
        } catch (e: Throwable) {
            if (!targetBitmap.isRecycled) {
                targetBitmap.recycle()
            }
            // The recycled previous result must not stay on screen.
            binding.photoView.setImageBitmap(originBitmap)
            Logger.e("ClockInGenerateActivity", "生成失败：${e.message}")
            ToastUtils.showShort("生成失败")
        }
    }

    private fun getLatLngBitmap(): Bitmap {
        val latLngViewBinding = LatlngMaskViewBinding.inflate(layoutInflater)
        // Coordinates are shown to four decimals, so 31.23456 appears as 31.2346.
        latLngViewBinding.latText.text = String.format("纬度：%.4f", clockInInfo!!.latitude)
        latLngViewBinding.lngText.text = String.format("经度：%.4f", clockInInfo!!.longitude)
        latLngViewBinding.latText.setTextColor(waterMaskSettings.color)
        latLngViewBinding.lngText.setTextColor(waterMaskSettings.color)
        // Renders the inflated view into a new bitmap. generate recycles it after scaling.
        return BitmapUtils.convertViewToBitmap(latLngViewBinding.root)
    }

    private fun getWaterMaskBitmap(): Bitmap {
        val clockViewBinding = ClockMaskViewBinding.inflate(layoutInflater)
        clockViewBinding.tvTime.setTextColor(waterMaskSettings.color)
        clockViewBinding.tvDate.setTextColor(waterMaskSettings.color)
        clockViewBinding.tvAddress.setTextColor(waterMaskSettings.color)
        // The remark row becomes visible only when a remark has been entered.
        if (waterMaskSettings.remark.isNotEmpty()) {
            clockViewBinding.tvRemark.setTextColor(waterMaskSettings.color)
            clockViewBinding.tvRemark.visibility = View.VISIBLE
            clockViewBinding.tvRemark.text = "备注：${waterMaskSettings.remark}"
        }
        clockViewBinding.tvAddress.text = IPGeo.simplifyProvince(waterMaskSettings.address)
        val cal = Calendar.getInstance()
        cal.timeInMillis = waterMaskSettings.time
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday, and each value maps to
        // its weekday label.
        val dayOfWeek = when (cal.get(Calendar.DAY_OF_WEEK)) {
            1 -> "星期日"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            else -> ""
        }
        // The time and date use the device's default time zone and locale.
        clockViewBinding.tvTime.text = SimpleDateFormat("HH:mm").format(waterMaskSettings.time)
        clockViewBinding.tvDate.text = dayOfWeek + " " + SimpleDateFormat("yyyy.MM.dd").format(waterMaskSettings.time)
        return BitmapUtils.convertViewToBitmap(clockViewBinding.root)
    }

    private fun loadImage(path: String) {
        // Both listener methods return true, so Glide does not deliver to a target. With submit(),
        // the bitmap reaches this activity only through onResourceReady.
        Glide.with(this).asBitmap().listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // After a failed load, originBitmap stays null, so nothing is generated and the
                // actions stay hidden.
                ToastUtils.showShort("无法加载选择的图片")
                return true
            }

            override fun onResourceReady(
                resource: Bitmap, model: Any, target: Target<Bitmap>?,
                dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                originBitmap = resource
                // Without clock-in info nothing is drawn yet. onServiceConnected generates once
                // both the info and the image exist.
                // submit() calls back on Glide's thread; the views are drawn on the main thread.
                if (clockInInfo != null) {
                    runOnUiThread { generate() }
                }
                return true
            }
        }).load(path).submit()
    }

    private fun saveGenerateImage() {
        loadDialog.show()
        loadDialog.setText("保存中...")
        // Compressing and writing run on the application executor. The dialog and views are
        // touched only back on the UI thread.
        MyApplication.instance.executor.execute {
            try {
                // From Android Q on, the image goes through MediaStore, which files it under
                // Pictures/<app name> with a timestamp display name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val fileName = System.currentTimeMillis().toString()
                    val resolver = contentResolver
                    val values = ContentValues()
                    // 设置媒体名称
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    // 设置保存路径，以应用名作为文件夹名
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AppUtils.appName)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // 保存图片
                    resolver.openOutputStream(uri!!)!!.use { copyBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    ToastUtils.showShort("图片已保存至：手机存储/${Environment.DIRECTORY_PICTURES}/${AppUtils.appName}/$fileName.jpg")
                } else {
                    val fileName = "${System.currentTimeMillis()}.jpg"
                    // Before Q, the file is written straight into the public Pictures/<app name>
                    // folder, which is created if missing.
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${AppUtils.appName}/$fileName")
                    if (!file.parentFile!!.exists()) {
                        file.parentFile!!.mkdirs()
                    }
                    FileOutputStream(file).use { copyBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    // The media scan lets gallery apps see the new file.
                    MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                    ToastUtils.showShort("图片已保存至：手机存储/${Environment.DIRECTORY_PICTURES}/${AppUtils.appName}/${fileName}")
                }
                // This is reached only if no step above threw, so a failed save leaves the flag
                // unchanged.
                saved = true
            } catch (e: Throwable) {
                ToastUtils.showShort("保存失败")
            }
            runOnUiThread {
                // After a successful save the actions are hidden until the next generate brings
                // them back.
                if (saved) {
                    binding.actionLayout.visibility = View.GONE
                }
                loadDialog.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering matches the register call in onCreate, so no events arrive after
        // destruction.
        EventBus.getDefault().unregister(this)
        if (bound) {
            unbindService(this)
        }
        // Recycling the last result frees its memory. Any error during it is swallowed, so
        // teardown still completes.
        try {
            copyBitmap?.let {
                if (!it.isRecycled) {
                    copyBitmap?.recycle()
                }
            }
        } catch (e: Throwable) {
            //ignore
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChange(location: MapLocation) {
        // The handler acts only while both coordinates are still 0.0, meaning no fix has been
        // stamped yet. Later events do not overwrite a stamped position. It reads the location
        // from Util.locationService rather than from the event.
        if (clockInInfo?.latitude == 0.0 && clockInInfo?.longitude == 0.0) {
            updateClockInfo()
            generate()
        }
    }

    private fun updateClockInfo() {
        val location: MapLocation? = Util.locationService?.myLocation
        if (clockInInfo == null) {
            clockInInfo = ClockInInfo()
        }
        if (location != null) {
            // The area name is preferred. If it is empty, the address joins city, district, street
            // and number and skips the empty parts. For example, city "A", district "", street "B"
            // and number "5" give "AB5".
            var address = location.aoiName
            if (address.isEmpty()) {
                address = location.city
                if (location.district.isNotEmpty()) {
                    address += location.district
                }
                if (location.street.isNotEmpty()) {
                    address += location.street
                }
                if (location.streetNum.isNotEmpty()) {
                    address += location.streetNum
                }
            }
            clockInInfo!!.address = address
            clockInInfo!!.latitude = location.latitude
            clockInInfo!!.longitude = location.longitude
            // The stamp time becomes the moment of locating, not the moment the photo was taken.
            clockInInfo!!.time = System.currentTimeMillis()
            waterMaskSettings.address = address
        } else {
            // Without a location, only the address and time change, and the earlier coordinates
            // are kept.
            clockInInfo!!.address = "未知"
            clockInInfo!!.time = System.currentTimeMillis()
            waterMaskSettings.address = "未知"
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A binder of any other type leaves locationService null.
        locationService = (service as? AbstractLocationService.MyBinder)?.service
        // Creates clockInInfo when the shared info was missing, so generate has text to draw.
        if (clockInInfo == null) {
            updateClockInfo()
        }
        if (originBitmap != null) {
            generate()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // bound is left as it is, so onDestroy still unbinds.
        locationService = null
    }
}
