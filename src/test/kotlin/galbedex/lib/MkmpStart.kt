package galbedex.lib

import android.app.Application
import android.os.Looper
import cn.melmemex.clockinl.BuildConfig
import com.github.dormedor.PayMethod
import com.tencent.mmkv.MMKV
import galbedex.lib.entity.InitResult
import galbedex.lib.iter.InitDataProvider
import galbedex.server.StandInServer
import org.junit.Assert.assertEquals
import org.nordaren.easyads.CustomAdConfig
import org.nordaren.easyads.EasyAds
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

/**
 * Starts MKMP as MyApplication.onCreate does (its key, info filtering, pay methods, ad request
 * types, store and build config), against the server at [baseUrl]; returns the init result.
 */
fun startMkmp(baseUrl: String): InitResult? {
    val app: Application = RuntimeEnvironment.getApplication()
    MMKV.initialize(app)
    MMKV.mmkvWithID("mkmp-inner", MMKV.MULTI_PROCESS_MODE).encode("default_api_base_url", baseUrl)
    var result: InitResult? = null
    MKMP.getInstance().initialize(app, "YOUR_MKMP_APP_KEY", object : InitDataProvider {
        override fun getAppInfoFiltering(): Set<String?> = setOf(
            "appUniversalInfo", "appUpdateVersion", "verOnMarket", "openPlatformApps",
            "customSplashAd", "ipGeoInfo", "adData", "amapApiKey"
        )
        override fun supportPayMethods(): List<Int?> = PayMethod.SUPPORT_PAY_METHODS.toList()
        override fun getSupportedAdRequestTypes(): Set<String?> = EasyAds.getSupportedRequestTypes().toSet()
        override fun mmkv(): MMKV = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!
        override fun buildConfigClass(): Class<*> = BuildConfig::class.java
        override fun adConfig(): CustomAdConfig? = null
        override fun onInitComplete(r: InitResult) {
            result = r
        }
    })
    waitFor { result != null }
    return result
}

/** Starts the stand-in server and MKMP against it (which must succeed), runs [block], stops the server. */
fun withMkmpAgainstServer(block: (StandInServer) -> Unit) {
    val server = StandInServer.start(0)
    try {
        assertEquals(InitResult.SUCCESS, startMkmp(server.baseUrl))
        block(server)
    } finally {
        server.stop()
    }
}
