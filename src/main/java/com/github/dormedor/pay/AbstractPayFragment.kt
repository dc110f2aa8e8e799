/*
 * Runs a payment screen on top of a view model. On view creation it ties the paying and
 * queryingResult flags to a loading indicator and loads goods if the subclass asks for it. It also
 * passes one-off success and query-failure events to the subclass hooks. For H5 payment, a
 * requestWXH5Pay event loads paymentBody into h5WebView with wapUrl as Referer, and a
 * WebViewClient hands weixin pay links to an external app while setting isWXH5Pay. On resume with
 * isWXH5Pay set and an order id present, a dialog offers to pay again, query the result or drop
 * the cached paying order id, and every choice clears isWXH5Pay.
 */
package com.github.dormedor.pay

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingFragment

abstract class AbstractPayFragment<VM : AbstractPayViewModel, B : ViewDataBinding> : BaseBindingFragment<VM, B>() {
    open fun goodsType(): Int? = null
    /**
     * Set true only when a weixin pay link has been handed to another app; it gates the resume
     * dialog and stops further intercepted links from launching again or reloading the page.
     */
    protected var isWXH5Pay = false

    abstract fun initViewModel()
    abstract fun goodsListLoadRequired(): Boolean
    abstract fun showLoading(message: String)
    abstract fun dismissLoading()
    abstract fun onPaySuccess()
    abstract fun onPayResultQueryFail()
    abstract val h5WebView: WebView?

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed with the fragment, after the superclass has run its own
        // teardown.
        h5WebView?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // If paying is still true but no result query is running, coming back to the screen clears
        // paying, and the paying observer then dismisses the loading indicator.
        if (viewModel.queryingResult.value != true && viewModel.paying.value == true) {
            viewModel.paying.value = false
        }
        //从微信H5支付页面回来，则弹窗询问是否支付成功
        val orderId = viewModel.paymentData?.orderId
        // Example: with isWXH5Pay true and orderId "123", the dialog shows; with a null or blank
        // orderId nothing shows and isWXH5Pay stays true.
        if (isWXH5Pay && !orderId.isNullOrBlank()) {
            H5PayResultConfirmDialog(requireActivity()).apply {
                callback = object : H5PayResultConfirmDialog.Callback {
                    override fun onRePay() {
                        isWXH5Pay = false
                        viewModel.placeOrderAgain(requireActivity())
                    }

                    override fun onComplete() {
                        isWXH5Pay = false
                        // Reads orderId again from paymentData when the button is clicked, not the
                        // value captured when the dialog was built.
                        viewModel.queryPayResult(viewModel.paymentData!!.orderId!!)
                    }

                    override fun onCancel() {
                        isWXH5Pay = false
                        // Uses the orderId captured when the dialog was built.
                        MKMP.getInstance().orderCache.deletePayingOrderId(orderId!!)
                    }
                }
            }.show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any viewModel observation below, so subclass setup happens first.
        initViewModel()
        viewModel.paying.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading("支付中...")
            } else {
                dismissLoading()
            }
        }
        // Both flags drive one indicator, so a false from either one dismisses it even while the
        // other is still true.
        viewModel.queryingResult.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading("支付结果查询中...")
            } else {
                dismissLoading()
            }
        }
        if (goodsListLoadRequired()) {
            viewModel.loadGoods(goodsType())
        }
        // Success and query-failure events reach the subclass only through these two hooks.
        viewModel.paySuccess.observe(viewLifecycleOwner, EventObserver { onPaySuccess() })
        viewModel.payResultQueryFail.observe(viewLifecycleOwner, EventObserver { onPayResultQueryFail() })
        h5WebView?.run {
            settings.javaScriptEnabled = true // webview支持javascript
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.useWideViewPort = true
            settings.blockNetworkImage = false
            settings.blockNetworkLoads = false
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.setGeolocationEnabled(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.setSupportMultipleWindows(true)
            settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            // Registered only when h5WebView is non-null; the event does nothing if paymentData or
            // its wapUrl is null.
            viewModel.requestWXH5Pay.observe(viewLifecycleOwner, EventObserver {
                requestFocus()
                val extraHeaders = HashMap<String, String>()
                viewModel.paymentData?.let { data ->
                    data.wapUrl?.let { url ->
                        extraHeaders["Referer"] = url
                        loadUrl(data.paymentBody!!, extraHeaders)
                        // Each event installs a new client that captures the current data and
                        // Referer headers, replacing the earlier one.
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                                if (url?.startsWith("weixin://wap/pay?") == true || url?.startsWith("http://weixin/wap/pay") == true) {
                                    Logger.d("AbstractPayFragment", "调起微信支付")
                                    // A second pay link while a launch is pending is swallowed, so
                                    // each attempt opens the external app only once.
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
                                    Logger.e("AbstractPayFragment", "shouldOverrideUrlLoading，url = $url")
                                    // Any other navigation reloads paymentBody with the same
                                    // Referer instead, unless a pay-app launch is pending; for
                                    // example, a redirect to some page X brings paymentBody back.
                                    if (!isWXH5Pay && view != null) {
                                        view.loadUrl(data.paymentBody!!, extraHeaders)
                                    }
                                }
                                // Returning true in every branch stops the web view from
                                // navigating on its own.
                                return true
                            }

                            override fun shouldOverrideUrlLoading(
                                view: WebView?, request: WebResourceRequest?
                            ): Boolean {
                                // The request-based overload passes the URL string to the other
                                // overload, so both callback paths share one logic.
                                return shouldOverrideUrlLoading(view, request?.url?.toString())
                            }
                        }
                    }
                }
            })
        }
    }
}
