/*
 * Wraps MKMP's password login as a blocking call. The test uses it to check that a wrong password
 * is refused with its message and leaves the app logged out, and that the right one logs in and
 * stores the phone as the username.
 */
package galbedex.lib

import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logs in by password through MKMP's API and waits for the answer: (success, msg). */
fun loginByPassword(phone: String, password: String): Pair<Boolean, String>? {
    // This stays null until the callback runs on the main looper, which waitFor idles. A timeout
    // therefore returns null.
    var answer: Pair<Boolean, String>? = null
    MKMP.getInstance().api().loginByPassword(phone, password, object : RespDataCallback<LoginResp> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
            answer = success to msg
        }
    })
    waitFor { answer != null }
    return answer
}

@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {
    @Test
    fun wrongPasswordIsRefusedAndTheRightOneLogsIn() {
        withMkmpAgainstServer {
            // Comparing the pair checks both the failure flag and the server's message.
            assertEquals(false to "手机号或密码错误", loginByPassword("13800138000", "wrong-pwd"))
            assertFalse(AppUtils.isLoggedIn())

            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            assertTrue(AppUtils.isLoggedIn())
            assertEquals("13800138000", AppUtils.username)
        }
    }
}
