/*
 * Base activity for a payment screen that links a view model's state to loading dialogs and to a
 * WebView-based WeChat H5 payment. onCreate shows or hides loading from paying and queryingResult,
 * can load goods, and sends success and query-failure events to the subclass hooks. When
 * requestWXH5Pay fires, it loads paymentBody with wapUrl as Referer and hands the weixin pay link
 * to an outside app. isWXH5Pay is set at that launch and read in onResume, which opens a dialog to
 * cancel, pay again or query the result.
 */
package com.github.dormedor.pay

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.ViewDataBinding

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

abstract class AbstractPayActivity<VM : AbstractPayViewModel, B : ViewDataBinding> :
    BaseBindingActivity<VM, B>() {
    /**
     * Set true once the pay link has been handed to another app. It blocks repeat launches and
     * WebView reloads, and makes onResume show the result dialog. Each dialog choice or a failed
     * launch resets it.
     */
    protected var isWXH5Pay = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the first use of viewModel below.
        initViewModel()
        // paying and queryingResult share one loading dialog: whichever turns false dismisses it,
        // even while the other is still true.
        viewModel.paying.observe(this) {
            if (it == true) {
                showLoading("支付中...")
            } else {
                dismissLoading()
            }
        }
        viewModel.queryingResult.observe(this) {
            if (it == true) {
                showLoading("支付结果查询中...")
            } else {
                dismissLoading()
            }
        }
        // goodsType() returns null unless a subclass overrides it.
        if (goodsListLoadRequired()) {
            viewModel.loadGoods(goodsType())
        }
        viewModel.paySuccess.observe(this, EventObserver { onPaySuccess() })
        viewModel.payResultQueryFail.observe(this, EventObserver { onPayResultQueryFail() })
        // Without a WebView, requestWXH5Pay is never observed, so no H5 payment can start.
        getH5WebView()?.apply webView@{
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.useWideViewPort = true
            settings.blockNetworkImage = false
            settings.blockNetworkLoads = false
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.setGeolocationEnabled(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.setSupportMultipleWindows(true)
            settings.loadWithOverviewMode = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true

            // The client and headers are rebuilt from the current paymentData on each request. If
            // paymentData or wapUrl is null, nothing is loaded.
            viewModel.requestWXH5Pay.observe(this@AbstractPayActivity, EventObserver {
                requestFocus()
                val map = HashMap<String, String>()
                viewModel.paymentData?.apply {
                    wapUrl?.let {
                        map["Referer"] = it
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                url: String?
                            ): Boolean {
                                // Both prefixes count as the pay link. Any other non-blank URL
                                // reloads paymentBody with the Referer header instead of being
                                // followed. Null or blank URLs are ignored, and returning true
                                // stops the WebView's own navigation for every URL.
                                if (url?.startsWith("weixin://wap/pay?") == true || url?.startsWith(
                                        "http://weixin/wap/pay"
                                    ) == true
                                ) {
                                    Logger.d("AbstractPayActivity", "调起微信支付")
                                    if (!isWXH5Pay) {
                                        isWXH5Pay = true
                                        try {
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                        } catch (e: ActivityNotFoundException) {
                                            // No app takes the pay link: no payment was started
                                            isWXH5Pay = false
                                            ToastUtils.showShort("支付发起失败，手机未安装微信")
                                        }
                                    }
                                } else if (!url.isNullOrBlank()) {
                                    Logger.e(
                                        "AbstractPayActivity",
                                        "shouldOverrideUrlLoading，url = $url"
                                    )
                                    // After the pay app is launched, redirects no longer reload
                                    // the page, so the payment flow is not restarted behind it.
                                    if (!isWXH5Pay && view != null) {
                                        view.loadUrl(paymentBody!!, map)
                                    }
                                }
                                return true
                            }

                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                // Routes the request-based overload to the string version so both
                                // share one rule set.
                                return shouldOverrideUrlLoading(view, request?.url?.toString())
                            }
                        }
                        // paymentBody is used as the URL and must be non-null here, or this
                        // throws.
                        this@webView.loadUrl(paymentBody!!, map)
                    }
                }
            })
        }
    }

    /**
     * 是否需要加载商品列表
     */
    abstract fun goodsListLoadRequired(): Boolean

    /**
     * 支付成功后回调
     */
    abstract fun onPaySuccess()

    /**
     * 订单支付结果查询失败后回调
     */
    abstract fun onPayResultQueryFail()

    abstract fun initViewModel()
    abstract fun showLoading(message: String)
    abstract fun dismissLoading()
    abstract fun getH5WebView(): WebView?
    open fun goodsType(): Int? = null
    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView after the activity's own teardown.
        getH5WebView()?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen clears a leftover paying flag unless a result query is running.
        // Its observer then dismisses the loading dialog.
        if (viewModel.queryingResult.value != true && viewModel.paying.value == true) {
            viewModel.paying.value = false
        }
        val orderId = viewModel.paymentData?.orderId
        // The dialog appears only after a launched H5 payment that has a non-blank order id.
        if (isWXH5Pay && orderId?.isNotBlank() == true) {
            val dialog = H5PayResultConfirmDialog(this)
            dialog.callback = object : H5PayResultConfirmDialog.Callback {
                override fun onCancel() {
                    isWXH5Pay = false
                    // Cancel drops this order id from the cache of orders being paid.
                    MKMP.getInstance().getOrderCache().deletePayingOrderId(orderId)
                }

                override fun onRePay() {
                    isWXH5Pay = false
                    viewModel.placeOrderAgain(this@AbstractPayActivity)
                }

                override fun onComplete() {
                    isWXH5Pay = false
                    // paymentData and its orderId must still be non-null when the user taps, or
                    // this throws.
                    viewModel.queryPayResult(viewModel.paymentData!!.orderId!!)
                }
            }
            dialog.show()
        }
    }
}
