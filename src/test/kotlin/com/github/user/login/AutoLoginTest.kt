/*
 * Logs in by password, sets the auto-login flag, then restarts the app as a separate JVM. That JVM
 * copies this process's data directory and runs AppRestart against the same server. The child must
 * auto-login, then fail to after logout, and the parent passes only if the child exits with 0.
 */
package com.github.user.login

import galbedex.lib.MKMP
import galbedex.lib.appDataDir
import galbedex.lib.entity.InitResult
import galbedex.lib.loginByPassword
import galbedex.lib.startMkmp
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import java.io.File
import java.lang.management.ManagementFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Turns the callback into a value by idling the main looper. It returns null if no answer comes
 * within waitFor's 20 s.
 */
private fun tryAutoLogin(): Boolean? {
    var result: Boolean? = null
    LoginUtil.tryAutoLogin { result = it }
    waitFor { result != null }
    return result
}

@RunWith(RobolectricTestRunner::class)
class AutoLoginTest {
    @Test
    fun autoLoginAfterARestartUntilLogout() {
        withMkmpAgainstServer { server ->
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            MKMP.getInstance().getMMKV().encode("auto_login", true) // as PhoneLoginViewModel does

            // the app restarts: a new process on this device's storage, against the same server
            val java = File(System.getProperty("java.home"), "bin/java").path
            // The child gets this JVM's arguments and class path, plus the data directory and
            // server URL as system properties, and runs AppRestart through JUnitCore.
            val child = ProcessBuilder(
                listOf(java) + ManagementFactory.getRuntimeMXBean().inputArguments + listOf(
                    "-Drestart.dataDir=${RuntimeEnvironment.getApplication().dataDir}",
                    "-Drestart.baseUrl=${server.baseUrl}",
                    "-cp", System.getProperty("java.class.path"),
                    "org.junit.runner.JUnitCore", AppRestart::class.java.name
                )
            ).redirectErrorStream(true).start()
            // The whole output is read before waiting, so a full pipe cannot block the child. It
            // then becomes the failure message.
            val output = child.inputStream.bufferedReader().readText()
            // JUnitCore exits with 0 only when every test passed.
            assertEquals(output, 0, child.waitFor())
        }
    }
}

/** The restarted app, run by [AutoLoginTest] in a process of its own. */
@RunWith(RobolectricTestRunner::class)
class AppRestart {
    @Test
    fun autoLoginReportsTheLoginUntilLogout() {
        // The copy, which overwrites, must precede startMkmp, since the application is made there
        // and reads the stored login.
        File(System.getProperty("restart.dataDir")).copyRecursively(appDataDir(), true)
        assertEquals(InitResult.SUCCESS, startMkmp(System.getProperty("restart.baseUrl")))
        // !! fails the test when no answer came in time.
        assertTrue(tryAutoLogin()!!)

        LoginUtil.logout()
        assertFalse(tryAutoLogin()!!)
    }
}
