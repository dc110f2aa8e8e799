/*
 * With nothing listening at the base URL, MKMP start must report the security-kit failure and
 * leave app info unset.
 */
package galbedex.lib

import galbedex.lib.entity.InitResult
import galbedex.lib.utils.AppUtils
import galbedex.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MkmpInitServerDownTest {
    @Test
    fun failsWithoutCrashingWhenTheServerIsDown() {
        val server = StandInServer.start(0)
        // Stopping right after starting leaves a base URL with no server behind it.
        server.stop()
        assertEquals(InitResult.SECURITY_KITS_INIT_FAIL, startMkmp(server.baseUrl))
        assertNull(AppUtils.appInfo)
    }
}
