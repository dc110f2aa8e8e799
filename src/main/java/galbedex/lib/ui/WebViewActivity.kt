/*
 * Loads the "url" extra into a JavaScript-enabled web view under the "title_text" extra, with a
 * back arrow that finishes the screen and a progress bar that is hidden once a page has finished
 * loading.
 */
package galbedex.lib.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import galbedex.lib.R

/** Shows the page of extra "url" under the title of extra "title_text". */
open class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_activity)
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title_text")
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // This can run for each page the view finishes, and hiding a bar that is already
                // gone does nothing.
                findViewById<View>(R.id.progressBar).visibility = View.GONE
            }
        }
        // A missing "url" extra loads an empty string instead of failing on null.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
