/*
 * Feeds QR codes into AccountSettingsActivity's scanner and checks its two refusals. The first is
 * a password-login request made for another phone number. The second is a request for the
 * logged-in user whose timestamp is 61 s old. Each code is rendered with CodeUtils and handed over
 * as a camera frame, so decoding runs on real pixels.
 */
package cn.melmemex.clockinl.ui.account

import android.util.Base64
import cn.melmemex.clockinl.ui.login.cameraFrameOf
import cn.melmemex.clockinl.ui.login.scan
import cn.melmemex.clockinl.ui.login.useDevice
import cn.melmemex.clockinl.ui.login.waitForToast
import com.king.zxing.util.CodeUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.PwdLoginAuthRequest
import galbedex.lib.loginByPassword
import galbedex.lib.utils.AppUtils
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsActivityTest {
    @Test
    fun expiredAndForeignRequestCodesAreRefused() {
        withMkmpAgainstServer {
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()

            // a named device: ZXing misreads some level-H codes of the longer request a random client id gives
            useDevice("other-phone")
            // The request is generated for 13900000009 while 13800138000 is logged in, so it must
            // be refused as someone else's code.
            settings.scan(cameraFrameOf(CodeUtils.createQRCode(AppUtils.generatePwdLoginAuthRequest("13900000009")!!, 300)))
            waitForToast("非本人二维码")

            // The request is built by hand so that only its age is wrong. Its timestamp is set
            // 61_000 ms back, just over a minute.
            val old = PwdLoginAuthRequest().apply {
                username = "13800138000"
                devId = "new-phone"
                brand = "b"
                model = "m"
                timestamp = System.currentTimeMillis() - 61_000
            }
            // The request is serialised with the api's Gson, then Base64-encoded with NO_WRAP, so
            // the QR content is a single line with no breaks.
            val content = Base64.encodeToString(MKMP.getInstance().api().gson().toJson(old).toByteArray(), Base64.NO_WRAP)
            settings.scan(cameraFrameOf(CodeUtils.createQRCode(content, 300)))
            waitForToast("二维码已过期")
        }
    }
}
