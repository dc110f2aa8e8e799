package cn.melmemex.clockinl.ui.login

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import cn.melmemex.clockinl.ui.ScanQrCodeActivity
import cn.melmemex.clockinl.ui.account.AccountSettingsActivity
import cn.melmemex.clockinl.ui.main.MainActivity
import com.king.camera.scan.BaseCameraScan
import galbedex.lib.loginByPassword
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** What the camera sees when it is held over [qr] on a screen: the code, with a margin around it. */
fun cameraFrameOf(qr: Bitmap): Bitmap {
    val frame = Bitmap.createBitmap(qr.width * 2, qr.height * 2, Bitmap.Config.ARGB_8888)
    Canvas(frame).apply {
        drawColor(Color.WHITE)
        drawBitmap(qr, qr.width / 2f, qr.height / 2f, null)
    }
    return frame
}

/** Account settings scans [frame] with the camera; returns once the scanner has answered the screen. */
fun AccountSettingsActivity.scan(frame: Bitmap) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    BaseCameraScan.cameraImage = frame
    binding.scanAuth.performClick()
    val request = shadowOf(this).nextStartedActivityForResult
    val scanner = Robolectric.buildActivity(ScanQrCodeActivity::class.java, request.intent).setup().get()
    waitFor { advance(); scanner.isFinishing }
    assertEquals(true, scanner.isFinishing)
    shadowOf(this).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    advance()
}

/** Gives the device the ANDROID_ID [id], the app's device id. */
fun useDevice(id: String) =
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PwdLoginDeviceAuthTest {
    @Test
    fun aNewDeviceIsRefusedUntilTheOwnerScansItsRequestCode() {
        withMkmpAgainstServer {
            useDevice("owner-phone")
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first) // authorises the owner's phone

            useDevice("new-phone")
            val phoneLogin = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get().binding
            phoneLogin.phoneInput.type("13800138000")
            phoneLogin.passwordInput.type("test1234")
            phoneLogin.loginButton.performClick()
            answerDialog("当前设备未获得密码登录权限", "前往申请权限")
            val request = startNext(RequestPwdLoginAuthActivity::class.java)
            val qr = (request.binding.qrCodeImage.drawable as BitmapDrawable).bitmap

            // the owner, logged in on the owner's phone, scans it in account settings
            val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
            settings.scan(cameraFrameOf(qr))
            waitForToast("授权成功")

            advance(10_000) // the request screen checks every 10 s
            answerDialog("当前设备已获得使用密码登录权限，请重新登录", "确定")
            assertEquals(true, request.isFinishing)

            phoneLogin.loginButton.performClick()
            waitFor { nextStarted() == MainActivity::class.java.name }
            assertEquals(true, AppUtils.isLoggedIn())
        }
    }
}
