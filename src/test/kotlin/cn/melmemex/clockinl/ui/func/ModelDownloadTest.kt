package cn.melmemex.clockinl.ui.func

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModelDownloadTest {
    @Test
    fun missingModelsAreOfferedDownloadedCheckedAndInstalled() {
        withMkmpAgainstServer {
            val (_, fragment) = openToolsTab()
            val b = fragment.binding
            b.ivMatting.performClick()
            assertEquals("正在初始化...", b.tvState.text.toString())
            waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
            val offer = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(offer.findViewById<TextView>(android.R.id.message)!!.text.startsWith("需要下载必要文件，大小："))
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { b.downProgressIndicator.progress == 100 && b.tvState.visibility == View.GONE }
            assertEquals(View.GONE, b.tvState.visibility)
            assertEquals(View.GONE, b.tvDownProgress.visibility)
            val models = RuntimeEnvironment.getApplication().getExternalFilesDir("cartoon_matting")!!
            assertEquals(88140732L, File(models, "seg.mnn").length())
            assertEquals(7, models.list()!!.size)
        }
    }
}
