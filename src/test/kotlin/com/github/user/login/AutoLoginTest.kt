package com.github.user.login

import galbedex.lib.MKMP
import galbedex.lib.entity.InitResult
import galbedex.lib.loginByPassword
import galbedex.lib.startMkmp
import galbedex.lib.waitFor
import galbedex.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoLoginTest {
    private fun tryAutoLogin(): Boolean? {
        var result: Boolean? = null
        LoginUtil.tryAutoLogin { result = it }
        waitFor { result != null }
        return result
    }

    @Test
    fun autoLoginAfterARestartUntilLogout() {
        val server = StandInServer.start(0)
        try {
            assertEquals(InitResult.SUCCESS, startMkmp(server.baseUrl))
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            MKMP.getInstance().getMMKV().encode("auto_login", true) // as PhoneLoginViewModel does

            // the app starts again: MyApplication.onCreate's MKMP start, then the splash screen's auto login
            assertEquals(InitResult.SUCCESS, startMkmp(server.baseUrl))
            assertEquals(true, tryAutoLogin())

            LoginUtil.logout()
            assertEquals(false, tryAutoLogin())
        } finally {
            server.stop()
        }
    }
}
