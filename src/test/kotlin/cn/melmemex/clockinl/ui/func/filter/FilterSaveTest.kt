/*
 * Checks saving from the filter screen. A tap before any filter gives no dialog and no file, even
 * after six seconds of main-looper time. After entry 1 is chosen, the tap goes through
 * passSaveGate and ends in a toast naming the one file written to Pictures, decoded at the photo's
 * 120 by 160 size.
 */
package cn.melmemex.clockinl.ui.func.filter

import android.graphics.BitmapFactory
import cn.melmemex.clockinl.ui.func.passSaveGate
import cn.melmemex.clockinl.ui.func.picturesDir
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import galbedex.lib.utils.AppUtils
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameOnSwap::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterSaveTest {
    @Test
    fun saveIsRefusedBeforeAFilterAndOtherwiseGoesThroughTheGateToPictures() {
        withMkmpAgainstServer {
            val pictures = picturesDir()
            val activity = openFilterScreen()
            activity.binding.saveButton.performClick()
            // Six seconds of looper time let any delayed reaction surface before asserting that
            // nothing happened.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            assertNull(ShadowDialog.getLatestDialog())
            // listFiles gives null when the folder is missing and takeIf turns an empty list into
            // null, so both count as no file.
            assertEquals(null, pictures.listFiles()?.toList()?.takeIf { it.isNotEmpty() })

            val original = shown(activity)
            choose(activity, 1)
            waitFor { shown(activity) !== original }
            activity.binding.saveButton.performClick()
            // The gate is answered once, right after the tap.
            passSaveGate()
            // Each poll runs half a second of looper time so the save's posted work keeps moving.
            waitFor { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); ShadowToast.getTextOfLatestToast()?.startsWith("图片已保存至") == true }
            val file = pictures.listFiles()!!.single()
            assertEquals("图片已保存至：手机存储/Pictures/${AppUtils.getAppName()}/${file.name}", ShadowToast.getTextOfLatestToast())
            val saved = BitmapFactory.decodeFile(file.absolutePath)
            // 120 by 160 is photoFile's bitmap size, so the save keeps the full image.
            assertEquals(120 to 160, saved.width to saved.height)
        }
    }
}
