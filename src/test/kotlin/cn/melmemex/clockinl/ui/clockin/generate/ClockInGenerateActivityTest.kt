/*
 * Tests ClockInGenerateActivity, the watermarked-photo screen, by finding red pixels in the
 * bitmaps it shows and saves. The first test picks a photo from the clock-in tab and sets a red
 * watermark with a remark through the settings screen's result. It then checks where the text
 * lands, how enlarging and shrinking scale it, and that the saved JPEG matches the screen. The
 * other two tests cover a regeneration that fails on a tiny photo, and locating when the photo
 * cannot be loaded.
 */
package cn.melmemex.clockinl.ui.clockin.generate

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.entity.ClockInInfo
import cn.melmemex.clockinl.entity.WaterMaskSettings
import cn.melmemex.clockinl.service.AMapLocationService
import cn.melmemex.clockinl.ui.clockin.openClockInTab
import cn.melmemex.clockinl.ui.func.pickInGallery
import cn.melmemex.clockinl.ui.func.picturesDir
import cn.melmemex.clockinl.ui.login.waitForToast
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockInGenerateActivityTest {
    /** The bounds of the red pixels of [b] (the watermark's chosen colour) within [area]; empty when none. */
    private fun red(b: Bitmap, area: Rect = Rect(0, 0, b.width, b.height)): Rect {
        // The rect starts inverted, left and top at Int.MAX_VALUE and right and bottom at -1, so
        // the first matching pixel sets all four edges. Right and bottom are inclusive pixel
        // coordinates, so width() is one less than the span of pixels.
        val r = Rect(Int.MAX_VALUE, Int.MAX_VALUE, -1, -1)
        for (y in area.top until area.bottom) for (x in area.left until area.right) {
            val c = b.getPixel(x, y)
            // Loose thresholds are used instead of exact Color.RED, so blended edge pixels still
            // count while they stay mostly red.
            if (Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90) {
                r.set(minOf(r.left, x), minOf(r.top, y), maxOf(r.right, x), maxOf(r.bottom, y))
            }
        }
        // If right is still -1, no pixel matched, and an all-zero Rect is returned. Its isEmpty is
        // true, which the assertions use to spot a missing watermark.
        return if (r.right < 0) Rect() else r
    }

    @Test
    fun aPickedPhotoIsSavedWithTheWatermarkInTheChosenColourAndScale() {
        withMkmpAgainstServer {
            val app = RuntimeEnvironment.getApplication() as MyApplication
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val info = ClockInInfo().apply { address = "浙江省杭州市西湖区龙井路1号"; latitude = 30.2428; longitude = 120.1488; time = 1714955400000 }
            // The clock info saved under "clock_info" is what the settings screen is later
            // expected to open with: the same time and address.
            MyApplication.mmkv().encode("clock_info", MyApplication.gson.toJson(info))
            val pictures = picturesDir()
            // A 640×960 light-grey photo contains no red pixel, so any red found later belongs to
            // the watermark.
            val photo = Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
            val file = File(app.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }

            val (tabActivity, tab) = openClockInTab()
            // PictureSelector takes a tap within 600 ms of boot for a double tap.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            tab.binding.ivTop.performClick()
            pickInGallery(file)
            val opened = shadowOf(tabActivity).nextStartedActivity
            // The tab must pass the picked file's absolute path as "image_path". The same intent
            // then builds the generate activity.
            assertEquals(file.absolutePath, opened.getStringExtra("image_path"))
            val controller = Robolectric.buildActivity(ClockInGenerateActivity::class.java, opened).setup()
            val activity = controller.get()
            val b = activity.binding
            // Generation is awaited. The action bar becoming visible is the signal that a
            // watermarked image is shown.
            waitFor { b.actionLayout.visibility == View.VISIBLE }

            // The settings screen opens with the saved clock-in time and address; it answers red, a remark.
            b.maskSettingsText.performClick()
            val settingsRequest = shadowOf(activity).nextStartedActivityForResult.intent
            val settings = settingsRequest.getParcelableExtra<WaterMaskSettings>("water_mask")!!
            assertEquals(info.time, settings.time)
            assertEquals(info.address, settings.address)
            settings.color = Color.RED
            settings.remark = "外勤"
            shadowOf(activity).receiveResult(settingsRequest, Activity.RESULT_OK, Intent().putExtra("water_mask", settings))
            fun shown() = (b.photoView.drawable as BitmapDrawable).bitmap
            // The image is split at y=480. The lat/lng block must sit top-left: left and top under
            // 60, right under 480. The time, date and address block must start near the left and
            // reach below y=880 of 960.
            val top = red(shown(), Rect(0, 0, 640, 480))
            val bottom = red(shown(), Rect(0, 480, 640, 960))
            assertTrue("lat/lng at the top left: $top", !top.isEmpty && top.left < 60 && top.top < 60 && top.right < 480)
            assertTrue("time, date, address at the bottom left: $bottom", !bottom.isEmpty && bottom.left < 60 && bottom.bottom > 880)

            b.enlargeText.performClick()
            val twice = red(shown(), Rect(0, 0, 640, 480))
            // One enlarge must roughly double the top block's width. If the block was 200 px wide,
            // it must now be between 340 and 460 px, a ratio of 2.0 ± 0.3.
            assertEquals(2.0, twice.width().toDouble() / top.width(), 0.3)
            b.saveText.performClick()
            waitFor { b.actionLayout.visibility == View.GONE }
            // single() fails unless the pictures folder holds exactly one file after saving. The
            // JPEG must keep the photo's 640 px width.
            val jpeg = BitmapFactory.decodeFile(pictures.listFiles()!!.single().absolutePath)
            assertEquals(640, jpeg.width)
            val expected = red(shown(), Rect(0, 480, 640, 960))
            val onDisk = red(jpeg, Rect(0, 480, 640, 960))
            // The saved watermark is compared with the shown one in the bottom half. Each edge may
            // differ by up to 3 px, allowing for JPEG compression moving edge pixels.
            assertTrue("saved watermark $onDisk, shown $expected", !onDisk.isEmpty &&
                listOf(onDisk.left - expected.left, onDisk.top - expected.top, onDisk.right - expected.right, onDisk.bottom - expected.bottom).all { Math.abs(it) <= 3 })

            // Twelve shrinks are expected to reach the minimum size. A thirteenth must leave the
            // red bounds unchanged and must not show the failure toast.
            repeat(12) { b.shrinkText.performClick() }
            val smallest = red(shown())
            b.shrinkText.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(ShadowToast.showedToast("生成失败"))
            assertEquals(smallest, red(shown()))

            controller.destroy()
            // Destroying the activity must unbind the connection held by the activity itself.
            assertTrue(shadowOf(app).unboundServiceConnections.contains(activity))
        }
    }

    @Test
    fun aFailedRegenerationShowsThePhotoNotTheRecycledImage() {
        withMkmpAgainstServer {
            val app = RuntimeEnvironment.getApplication() as MyApplication
            MyApplication.mmkv().encode("clock_info", MyApplication.gson.toJson(ClockInInfo().apply { address = "杭州"; latitude = 30.2; longitude = 120.1 }))
            // a photo so small that the shrunk watermark ends up 0 px high
            val photo = Bitmap.createBitmap(24, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
            val file = File(app.cacheDir, "small.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            val b = Robolectric.buildActivity(ClockInGenerateActivity::class.java, Intent().putExtra("image_path", file.path)).setup().get().binding
            waitFor { b.actionLayout.visibility == View.VISIBLE }
            // The test shrinks at most ten times and stops once the failure toast has appeared. It
            // idles after each tap so the toast gets posted before the next check.
            repeat(10) {
                if (!ShadowToast.showedToast("生成失败")) b.shrinkText.performClick()
                ShadowLooper.idleMainLooper()
            }
            assertTrue(ShadowToast.showedToast("生成失败"))
            // After the failed regeneration, the view must still hold a live bitmap, not the one
            // that was recycled.
            assertFalse((b.photoView.drawable as BitmapDrawable).bitmap.isRecycled)
        }
    }

    @Test
    fun locatingWhileThePhotoCannotBeLoadedDrawsNothing() {
        withMkmpAgainstServer {
            val app = RuntimeEnvironment.getApplication() as MyApplication
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // The service is built directly and registered for bindService, so the activity's bind
            // receives this instance's binder.
            val service = Robolectric.buildService(AMapLocationService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AMapLocationService::class.java), service.onBind(Intent()))
            // Nothing is ever written to this path, so loading the photo fails with the toast
            // awaited below.
            val gone = File(app.cacheDir, "gone.png").path
            val b = Robolectric.buildActivity(ClockInGenerateActivity::class.java, Intent().putExtra("image_path", gone)).setup().get().binding
            waitForToast("无法加载选择的图片")
            b.locateButton.performClick() // no fix yet: starts locating
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.908823; longitude = 116.397470; time = System.currentTimeMillis() })
            ShadowLooper.idleMainLooper()
            b.locateButton.performClick() // with the fix
            // The action bar stays GONE: with no loaded photo, the fix produces no image.
            assertEquals(View.GONE, b.actionLayout.visibility)
        }
    }
}
