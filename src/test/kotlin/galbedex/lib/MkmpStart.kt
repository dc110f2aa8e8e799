package galbedex.lib

import android.os.Looper
import cn.melmemex.clockinl.MyApplication
import cn.wandersnail.http.EasyHttp
import galbedex.lib.entity.InitResult
import galbedex.server.StandInServer
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where the http callbacks land) until [done] or 20 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The app's data dir, named as Robolectric names it, before the application is made. */
fun appDataDir(): File = RuntimeEnvironment.getTempDirectory().createIfNotExists("cn.melmemex.clockinl-dataDir").toFile()

/**
 * Points the app at the server at [baseUrl] (the http stand-in's aliases for BaseApiImpl's default base
 * URL and for pgyer.com), then makes the application: MyApplication starts MKMP as on a device. Returns its init result.
 * The application must not be made before (robolectric.properties: lazyApplication=ON).
 */
fun startMkmp(baseUrl: String): InitResult? {
    EasyHttp.hostAliases["https://app.service.example/lpcp"] = baseUrl
    EasyHttp.hostAliases["https://www.pgyer.com"] = baseUrl
    val app = RuntimeEnvironment.getApplication() as MyApplication
    waitFor { app.mkmpInitResult != null }
    return app.mkmpInitResult
}

/** Starts the stand-in server and the app against it (MKMP must start), runs [block], stops the server. */
fun withMkmpAgainstServer(block: (StandInServer) -> Unit) {
    val server = StandInServer.start(0)
    try {
        assertEquals(InitResult.SUCCESS, startMkmp(server.baseUrl))
        block(server)
    } finally {
        server.stop()
    }
}
