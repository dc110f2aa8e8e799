package cn.melmemex.clockinl.ui.func

import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import cn.melmemex.clockinl.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The tools tab: FunctionFragment in a started activity. */
fun openToolsTab(): Pair<AppCompatActivity, FunctionFragment> {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.Theme_Mkcxclockin)
    val activity = controller.setup().get()
    val fragment = FunctionFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // PictureSelector ignores a tap within 500 ms of the (uptime-0) last one
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
    return activity to fragment
}

/** The models as a finished download leaves them (the sizes the manager checks), before the tab opens. */
fun installModels() {
    val dir = RuntimeEnvironment.getApplication().getExternalFilesDir("cartoon_matting")!!
    mapOf(
        "cartoon.mnn" to 648148L, "face_alignment.mnn" to 483240L, "face_det_super.mnn" to 1106864L,
        "mattings2.mnn" to 29711392L, "pho2cart.mnn" to 15420400L, "seg.mnn" to 88140732L, "segh.mnn" to 3901216L,
    ).forEach { (name, size) -> java.io.RandomAccessFile(File(dir, name), "rw").use { it.setLength(size) } }
    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** Follows the save gate as a user would: watches the reward ad (none fills here) when asked. */
fun passSaveGate() {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog ?: return
    if (!dialog.isShowing) return
    val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
    println("save gate: $message")
    if (message.startsWith("当前功能需要完整观看完一次视频广告")) dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    else if (message.startsWith("推荐开通会员可免广告")) dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
}

/** A photo on the device: a light background with a dark figure in the middle (without [figure]: a plain picture). */
fun photoFile(figure: Boolean = true): File {
    val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.rgb(230, 230, 220))
    if (figure) for (y in 40 until 140) for (x in 35 until 85) bitmap.setPixel(x, y, Color.rgb(120, 70, 50))
    val file = File(RuntimeEnvironment.getApplication().cacheDir, if (figure) "photo.png" else "plain.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The user taps [button] again and picks a plain picture: the screen it opens finds no face and hides its progress. */
fun <T : android.app.Activity> noFaceFound(tab: AppCompatActivity, button: android.view.View, screen: Class<T>) {
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
    Thread.sleep(600) // JumpUtils starts a screen again only 600 ms (wall clock) after its last start
    button.performClick()
    pickInGallery(photoFile(figure = false))
    Robolectric.buildActivity(screen, org.robolectric.Shadows.shadowOf(tab).nextStartedActivity).setup()
    cn.melmemex.clockinl.ui.login.waitForToast("未检测到人脸")
    org.junit.Assert.assertFalse(cn.melmemex.clockinl.ui.login.progressShown())
}

/** The user picks [file] in PictureSelector's gallery (the listener the picker was opened with). */
fun pickInGallery(file: File) {
    val media = LocalMedia.generateLocalMedia(file.absolutePath, "image/png")
    SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
}

/** The device's media store (Robolectric has none): an insert makes Pictures/<dir>/<name>.<ext> on external storage. */
class MediaStoreOnDisk : android.content.ContentProvider() {
    private val files = mutableListOf<File>()

    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        val ext = values!!.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE).substringAfter('/')
        val file = File(
            android.os.Environment.getExternalStorageDirectory(),
            values.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH) + "/" +
                values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME) + "." + ext
        )
        file.parentFile!!.mkdirs()
        files += file
        return android.net.Uri.withAppendedPath(uri, (files.size - 1).toString())
    }

    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt()], android.os.ParcelFileDescriptor.parseMode(mode))

    override fun onCreate() = true
    override fun query(u: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: android.net.Uri) = null
    override fun delete(u: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
}

/** Registers [MediaStoreOnDisk] and returns the app's Pictures folder on external storage. */
fun picturesDir(): File {
    Robolectric.setupContentProvider(MediaStoreOnDisk::class.java, android.provider.MediaStore.AUTHORITY)
    return File(android.os.Environment.getExternalStorageDirectory(), "Pictures/" + galbedex.lib.utils.AppUtils.getAppName())
}
