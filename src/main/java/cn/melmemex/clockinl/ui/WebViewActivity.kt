/*
 * Displays a web page whose address and title come from the intent extras "url" and "title".
 * Without a URL, the screen closes at once. The start address is kept as rootUrl with one trailing
 * slash removed. The client callbacks keep currentUrl in the same form, so the back handler can
 * compare the two: away from the root, back walks the WebView history or reloads the root, and
 * only at the root does it leave the screen. Pages that open new windows are routed back into the
 * single visible WebView.
 */
package cn.melmemex.clockinl.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.WebViewActivityBinding
import galbedex.lib.ui.BaseSimpleBindingActivity

class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {

    /**
     * This field is usually stored without a trailing slash. The pop-up path in onCreateWindow
     * stores the URL as given.
     */
    var currentUrl: String = ""
    private var rootUrl: String = ""

    companion object {

        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(
            webView: WebView,
            webViewClient: WebViewClient,
            webChromeClient: WebChromeClient
        ) {
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = true
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            // The cache is off, so every load goes to the network.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE//关闭缓存
            webView.settings.setSupportZoom(true)
            webView.settings.useWideViewPort = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            // Together with multiple-window support, this sends window.open and target=_blank
            // requests to onCreateWindow.
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            // 允许混合（既有http又有https）
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.settings.setSupportMultipleWindows(true)
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }

    override fun getLayoutId(): Int = R.layout.web_view_activity

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            //界面加载完成时调用
            if (view?.canGoBack() == true) {
                binding.titleBar.tvTitle.text = view.title
            } else if (url?.removeSuffix("/") == rootUrl) {
                binding.titleBar.tvTitle.text = intent.getStringExtra("title")
            }
            // Without its trailing slash, as rootUrl and the loads below keep it.
            currentUrl = url?.removeSuffix("/") ?: ""
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            view?.let {
                it.loadUrl(currentUrl)
            }
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // If request is null, this stores the text "null".
            currentUrl = request?.url.toString()
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            // This calls the base class's String overload, not the override above, so the WebView
            // loads the request itself with any trailing slash. onPageFinished later stores
            // currentUrl in its stripped form.
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress >= 100) {
                // The progress bar is hidden one second after loading reaches 100.
                binding.webView.postDelayed({ binding.progressBar.visibility = View.GONE }, 1000)
            }
        }

        override fun onCreateWindow(
            view: WebView?, isDialog: Boolean,
            isUserGesture: Boolean, resultMsg: Message?
        ): Boolean {
            // The new WebView is never attached to the layout. It only catches the pop-up's first
            // navigation and redirects that navigation into the main WebView.
            val newWebView = WebView(this@WebViewActivity)
            newWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    currentUrl = url
                    binding.webView.loadUrl(url)
                    return true
                }
            }
            // This throws if resultMsg is null. A non-null message carries the transport that must
            // receive the new WebView.
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = newWebView

            // Sending the message returns the new WebView to the page that requested the window.
            resultMsg.sendToTarget()
            return true
        }
    }

    override fun onBackPressed() {
        // Both sides are compared without a trailing slash. At the root, back closes the activity.
        // Elsewhere with no history, back reloads the root instead.
        if (currentUrl != rootUrl) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack() //返回上个页面
            } else {
                currentUrl = rootUrl
                binding.webView.loadUrl(currentUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootUrl = intent.getStringExtra("url") ?: ""
        // The early return keeps the WebView setup below from running on a finishing activity.
        if (TextUtils.isEmpty(rootUrl)) {
            finish()
            return
        }
        if (rootUrl.endsWith("/")) {
            rootUrl = rootUrl.substring(0, rootUrl.length - 1)
        }
        currentUrl = rootUrl

        binding.titleBar.tvTitle.text = intent.getStringExtra("title")
        Companion.initWebView(binding.webView, webViewClient, webChromeClient)
        binding.webView.loadUrl(rootUrl)
        // The title-bar back icon closes the screen directly, skipping the history handling in
        // onBackPressed.
        binding.titleBar.ivBack.setOnClickListener { finish() }

        if (intent.getBooleanExtra("can_open_in_browser", false)) {
            binding.titleBar.ivEnd.visibility = View.VISIBLE
            binding.titleBar.ivEnd.setOnClickListener {
                // The browser opens the root address, not the page currently shown.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rootUrl)))
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base teardown runs.
        binding.webView.destroy()
        super.onDestroy()
    }
}
