/*
 * Checks the cut-out button once the server's daily download count is used up. Twenty download
 * reports are posted first. The tap must then end in the failed-init state with no download
 * dialog, and a second tap must start initialisation again instead of being told it is still
 * running.
 */
package cn.melmemex.clockinl.ui.func

import galbedex.lib.MKMP
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ModelDailyLimitTest {
    @Test
    fun downloadIsRefusedOnceTheDailyLimitIsReachedAndInitCanBeRetried() {
        withMkmpAgainstServer {
            // other users have used up today's 20 downloads
            var reported = 0
            // The callback counts every answer, failed or not, so the wait below does not depend
            // on the server accepting each post.
            repeat(20) {
                MKMP.getInstance().api().postFormWithEncryptedData(
                    "/api/pgyer/updateinfo/downcount",
                    mapOf("appId" to "cn.melmemex.imgmatting", "channel" to "pgyer", "versionCode" to 24), "",
                    object : SimpleRespCallback() {
                        override fun onResponse(success: Boolean, code: Int, msg: String) {
                            reported++
                        }
                    })
            }
            waitFor { reported == 20 }
            val (_, fragment) = openToolsTab()
            val b = fragment.binding
            b.ivMatting.performClick()
            waitFor { b.tvState.text.toString() == "初始化失败" }
            // No dialog at all, so the download offer that ModelDownloadTest accepts must not
            // appear here.
            assertEquals(null, ShadowDialog.getLatestDialog())
            // a failed init no longer counts as running: the next tap starts it again
            b.ivMatting.performClick()
            // Read right after the tap with no wait, so the restart sets the state synchronously.
            assertEquals("正在初始化...", b.tvState.text.toString())
            assertNotEquals("正在初始化，请稍后...", ShadowToast.getTextOfLatestToast())
            waitFor { b.tvState.text.toString() == "初始化失败" }
        }
    }
}
