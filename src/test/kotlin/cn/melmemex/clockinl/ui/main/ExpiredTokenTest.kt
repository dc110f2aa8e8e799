/*
 * Checks that MainActivity finishes itself and starts LoginActivity when its saved login's tokens
 * were expired on the server. The password login runs first so that a token exists. expireTokens
 * is called before the activity is built, so the screen's first authenticated request meets the
 * expired token.
 */
package cn.melmemex.clockinl.ui.main

import cn.melmemex.clockinl.ui.login.LoginActivity
import cn.melmemex.clockinl.ui.login.advance
import galbedex.lib.loginByPassword
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpiredTokenTest {
    @Test
    fun anExpiredTokenAtStartLeadsToLogin() {
        withMkmpAgainstServer { server ->
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            server.expireTokens()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { advance(100); activity.isFinishing } // it waits 300 ms
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }
}
