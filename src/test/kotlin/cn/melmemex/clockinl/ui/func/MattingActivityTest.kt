/*
 * Exercises the cut-out tool end to end, with models installed and the media store on disk. The
 * first tap shows a frontal-face prompt whose positive button opens the gallery. The picked photo
 * starts MattingActivity, and its saved PNG is decoded to check that the background's alpha was
 * cleared while the figure's was kept. It ends with the no-face path on a plain picture.
 */
package cn.melmemex.clockinl.ui.func

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MattingActivityTest {
    @Test
    fun pickedPhotoIsCutOutAndSavedAsAPngWithAlpha() {
        withMkmpAgainstServer {
            installModels()
            val pictures = picturesDir()
            val (tab, fragment) = openToolsTab()
            fragment.binding.ivMatting.performClick()
            // first use: the frontal-face prompt; its button opens the picker
            val prompt = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single {
                it.findViewById<TextView>(android.R.id.message)?.text == "请确保图片为正面人脸且无遮挡，否则可能会导致抠图失败"
            }
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle() // the dialog delivers its button click through its handler
            pickInGallery(photoFile())
            val intent = shadowOf(tab).nextStartedActivity
            assertEquals(MattingActivity::class.java.name, intent.component!!.className)
            val controller = Robolectric.buildActivity(MattingActivity::class.java, intent).setup()
            val matting = controller.get()
            waitFor { matting.binding.saveTextView.visibility == View.VISIBLE }
            matting.binding.saveTextView.performClick()
            waitFor { passSaveGate(); matting.binding.saveTextView.visibility == View.GONE }
            // Pictures must hold one file only; a second save would fail single().
            val saved = BitmapFactory.decodeFile(pictures.listFiles()!!.single().path)
            // ushr 24 keeps the alpha byte of the ARGB int. In photoFile, (5,5) lies in the
            // background, outside the figure's x 35..84 and y 40..139, while (60,80) lies inside
            // it.
            assertEquals(0, saved.getPixel(5, 5) ushr 24) // background cut away
            assertEquals(0xff, saved.getPixel(60, 80) ushr 24) // the figure kept
            controller.pause().stop().destroy() // back to the tools tab
            noFaceFound(tab, fragment.binding.ivMatting, MattingActivity::class.java)
        }
    }
}
