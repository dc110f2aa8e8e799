/*
 * Follows one photo through the cartoon tool. Models are written to disk and the media store is
 * registered before the tools tab opens. The cartoon button and a gallery pick then start
 * CartoonActivity, whose result bitmap is checked and saved through the save gate into Pictures. A
 * plain picture then takes the no-face path. The ToolsApp helpers share state through
 * Robolectric's application: the models folder, the MediaStoreOnDisk provider and the picker's
 * result listener.
 */
package cn.melmemex.clockinl.ui.func

import android.graphics.drawable.BitmapDrawable
import android.view.View
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartoonActivityTest {
    @Test
    fun pickedPhotoBecomesACartoonAndIsSavedToPictures() {
        withMkmpAgainstServer {
            installModels()
            val pictures = picturesDir()
            val (tab, fragment) = openToolsTab()
            fragment.binding.ivCartoon.performClick()
            pickInGallery(photoFile())
            // The tab only records the start, so the intent is taken from it and the activity is
            // built by hand.
            val intent = shadowOf(tab).nextStartedActivity
            assertEquals(CartoonActivity::class.java.name, intent.component!!.className)
            val controller = Robolectric.buildActivity(CartoonActivity::class.java, intent).setup()
            val cartoon = controller.get()
            // The save button turning visible marks the end of processing.
            waitFor { cartoon.binding.saveText.visibility == View.VISIBLE }
            val result = (cartoon.binding.imageView.drawable as BitmapDrawable).bitmap
            assertEquals(0xffffffff.toInt(), result.getPixel(5, 5)) // the light background, posterised
            cartoon.binding.saveText.performClick()
            // The gate's dialog may appear at any poll after the tap, so it is answered inside the
            // wait, which ends when the save button hides.
            waitFor { passSaveGate(); cartoon.binding.saveText.visibility == View.GONE }
            val saved = pictures.listFiles()!!.single()
            // The saved name is not known in advance, so it is read back from the single file in
            // Pictures.
            assertEquals("图片已保存至：手机存储/Pictures/${galbedex.lib.utils.AppUtils.getAppName()}/${saved.nameWithoutExtension}.jpg", ShadowToast.getTextOfLatestToast())
            controller.pause().stop().destroy() // back to the tools tab
            noFaceFound(tab, fragment.binding.ivCartoon, CartoonActivity::class.java)
        }
    }
}
