/*
 * Covers the model download that the cut-out button offers when no models are on disk.
 * offerDownload taps the button and accepts the offer. One test then waits for the whole download
 * and checks the files under cartoon_matting. The other routes only the package URL, through
 * EasyHttp.hostAliases, to a local HttpServer that fetches the real bytes from the test server and
 * serves half of them, so loading must fail.
 */
package cn.melmemex.clockinl.ui.func

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.databinding.FunctionFragmentBinding
import com.sun.net.httpserver.HttpServer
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
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

/** The tools tab's cut-out button with no models: the download is offered and accepted. */
private fun offerDownload(): FunctionFragmentBinding {
    val (_, fragment) = openToolsTab()
    val b = fragment.binding
    b.ivMatting.performClick()
    // Checked with no wait, so the tap sets this state text synchronously.
    assertEquals("正在初始化...", b.tvState.text.toString())
    waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
    val offer = ShadowDialog.getLatestDialog() as AlertDialog
    // Only the prefix is compared because the size follows it in the message.
    assertTrue(offer.findViewById<TextView>(android.R.id.message)!!.text.startsWith("需要下载必要文件，大小："))
    offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    return b
}

@RunWith(RobolectricTestRunner::class)
class ModelDownloadTest {
    @Test
    fun missingModelsAreOfferedDownloadedCheckedAndInstalled() {
        withMkmpAgainstServer {
            val b = offerDownload()
            // Both conditions are awaited: the bar at 100 and the state label hidden.
            waitFor { b.downProgressIndicator.progress == 100 && b.tvState.visibility == View.GONE }
            assertEquals(View.GONE, b.tvState.visibility)
            assertEquals(View.GONE, b.tvDownProgress.visibility)
            val models = RuntimeEnvironment.getApplication().getExternalFilesDir("cartoon_matting")!!
            // One model's exact length shows its download arrived whole.
            assertEquals(88140732L, File(models, "seg.mnn").length())
            // Seven, matching the seven model names that installModels writes.
            assertEquals(7, models.list()!!.size)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ModelDownloadCutOffTest {
    @Test
    fun aCutOffDownloadEndsInTheLoadFailure() {
        withMkmpAgainstServer { server ->
            // the APK arrives cut off: half of it, as a whole response
            val cut = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            cut.createContext("/") { ex ->
                val apk = URL(server.baseUrl + ex.requestURI).readBytes()
                // The declared length is the halved size, so the HTTP response is complete and
                // only the content is short; a 1000-byte package arrives as 500 bytes.
                ex.sendResponseHeaders(200, apk.size / 2L)
                ex.responseBody.use { it.write(apk, 0, apk.size / 2) }
            }
            cut.start()
            // Only requests to this exact URL are redirected; everything else still goes to the
            // test server.
            cn.wandersnail.http.EasyHttp.hostAliases[server.baseUrl + "/pgyer/apk"] = "http://127.0.0.1:${cut.address.port}/pgyer/apk"
            val b = offerDownload()
            waitFor { b.tvState.text.toString() == "资源加载失败" }
            assertEquals("资源加载失败", b.tvState.text.toString())
            // Stopped with no grace delay once the failure is seen.
            cut.stop(0)
        }
    }
}
