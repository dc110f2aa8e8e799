/*
 * Checks that pressing back in WebViewActivity closes the screen when the page reported as
 * finished is the same root URL the activity was started with.
 */
package cn.melmemex.clockinl.ui

import android.content.Intent
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun backOnTheRootPageLeaves() {
        withMkmpAgainstServer { server ->
            val root = server.baseUrl + "/"
            val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
                .putExtra("url", root).putExtra("title", "官网")
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val webView = activity.binding.webView
            // the test plays the WebView: the root page finished loading, reported with its slash
            shadowOf(webView).webViewClient.onPageFinished(webView, root)
            // Back is pressed only after onPageFinished has reported the root URL, trailing slash
            // included. The expected result is that back leaves the activity instead of going back
            // inside the web view.
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
