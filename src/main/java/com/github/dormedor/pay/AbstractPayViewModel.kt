/*
 * Runs in-app payment for a screen: it loads the goods list and the allowed payment methods, lets
 * the user pick Alipay or WeChat in a dialog, places the order on the server, launches the
 * matching SDK, then polls the server for the order status. onCreate must run before any order is
 * placed, because it fills the payment-method list that the selection dialog shows. Order
 * parameters and the current paymentData live in fields, so the failure handlers can cancel the
 * server order or drop the cached paying order id, and placeOrderAgain can repeat the last order.
 * The UI hears of results through LiveData, with Event wrappers for one-shot signals, and WeChat
 * app results arrive through EventBus in onWXPayResult.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import com.alipay.sdk.app.PayTask
import com.github.dormedor.DefaultWXEntryActivity
import com.github.dormedor.entity.WXPayAppOrderResult
import com.github.dormedor.entity.WXPayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.MKMP
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AliPayResult
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.Event
import galbedex.lib.entity.PayMethodCtrl
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.Executors

/**
 * 功能：支付ViewModel
 */
abstract class AbstractPayViewModel : BaseViewModel() {
    /**
     * The dialog counter lives in the companion, so it is shared by every instance in the process
     * and is never reset.
     */
    companion object {
        private const val TAG = "AbstractPayViewModel"

        /**
         * 显示选择支付方式弹窗的次数计数器，累计超过两次时，“隐式触发”的支付方式改为在“更多”中显示
         */
        private var showSelectPayMethodDialogCount = 0
    }

    /**
     * goodsId and num use -1 as "no order yet"; placeOrderAgain only runs when both differ from -1
     * and actualGoods is set.
     */
    private var goodsId = -1
    private var num = -1

    /**
     * true为实物商品，false为应用商品
     */
    private var actualGoods: Boolean? = null
    /**
     * Counts the 3-second polls that saw "unpaid" or "unknown"; doPlaceOrder resets it,
     * resetPlaceOrderParams does not.
     */
    private var queryCount = 0
    /**
     * Counts retries taken through onQueryFail after polling ran out or a query failed; polling
     * gives up once it reaches 3.
     */
    private var queryFailCount = 0
    val loading = MutableLiveData<Boolean>()
    /**
     * True from the moment a payment method is picked until the order fails, the Alipay call
     * returns or a WeChat result arrives.
     */
    val paying = MutableLiveData<Boolean>()
    /**
     * Set only for WeChat app payments, so onWXPayResult knows which order to query; a terminal
     * query result clears it.
     */
    var activeOrderId = ""
        private set
    /**
     * True while queryPayResult is polling the server for an order status.
     */
    val queryingResult = MutableLiveData<Boolean>()
    val goods = MutableLiveData<List<AppGoods>>(emptyList())
    /**
     * Set by pay once an order is accepted and cleared when a status query starts, so cancelOrder
     * has no effect after polling begins.
     */
    var paymentData: PaymentData? = null
    val paySuccess = MutableLiveData<Event<Unit>>()
    val payResultQueryFail = MutableLiveData<Event<Unit>>()
    private val payMethodCtrlList = arrayListOf<PayMethodCtrl>()
    /**
     * Runs the blocking Alipay call and the 3-second waits between status queries, keeping them
     * off the calling thread.
     */
    private val executor = Executors.newCachedThreadPool()
    val requestWXH5Pay = MutableLiveData<Event<Unit>>()

    /**
     * Also picks which price OrderConfirmDialog shows: originPrice when true, nowPrice when false.
     */
    abstract fun useOriginPrice(): Boolean

    /**
     * This flag and supportH5Pay and forceH5 are only passed on to placeOrder with each order.
     */
    abstract fun testOnly(): Boolean
    abstract fun supportH5Pay(): Boolean
    /**
     * 是否强制使用H5支付
     */
    abstract fun forceH5(): Boolean

    /**
     * Cancels the order on the server and removes it from the paying-order cache; it does nothing
     * when paymentData is null or has a blank orderId.
     */
    private fun cancelOrder() {
        val orderId =  paymentData?.orderId ?: ""
        if (orderId.isNotBlank()) {
            MKMP.instance.api().cancelOrder(orderId)
            MKMP.instance.orderCache.deletePayingOrderId(orderId)
        }
    }

    /**
     * When user info loads, refund config is queried and then the callback receives the user; when
     * it fails, payResultQueryFail fires and the callback is never called. Either way
     * queryingResult is set to false first.
     */
    private fun checkPayResultByGetUserInfo(callback: (UserInfo?) -> Unit) {
        MKMP.instance.api().getUserInfo(true, object : RespDataCallback<UserInfo> {
            override fun onResponse(status: Boolean, code: Int, msg: String, data: UserInfo?) {
                queryingResult.value = false
                if (status) {
                    getClientRefundConfig {
                        callback(data)
                    }
                } else {
                    payResultQueryFail.value = Event(Unit)
                }
            }
        })
    }

    /**
     * check微信AppId，和服务端最新的保持一致
     */
    private fun checkWxAppId(appId: String) {
        // Throws if no app config has been saved; payWithWechat catches this as a launch failure.
        val config = AppUtils.getAppConfig()!!
        if (config.wxAppId != appId) {
            config.wxAppId = appId
            AppUtils.saveAppConfig(config)
        }
    }

    /**
     * Stores the order parameters and zeroes both query counters, then shows the method dialog;
     * the server order is placed only after the user picks a method.
     */
    private fun doPlaceOrder(
        goodsId: Int, num: Int, actualGoods: Boolean, activity: Activity
    ) {
        this.goodsId = goodsId
        this.num = num
        this.actualGoods = actualGoods
        queryCount = 0
        queryFailCount = 0
        // Shared by both payment methods. A null body stops the spinner and clears the stored
        // parameters, and only server messages containing "操作太" are shown to the user as they are.
        val callback = object : RespDataCallback<PaymentData> {
            override fun onResponse(
                status: Boolean, code: Int, msg: String, data: PaymentData?
            ) {
                if (data != null) {
                    Logger.d(
                        TAG,
                        "下单响应数据：${MKMP.instance.api().gson().toJson(data)}"
                    )
                    pay(activity, data)
                } else {
                    paying.value = false
                    if (msg.contains("操作太")) {
                        resetPlaceOrderParams()
                        ToastUtils.showShort(msg)
                    } else {
                        resetPlaceOrderParams()
                        ToastUtils.showShort("支付发起失败")
                    }
                }
            }
        }
        //累计超过两次时，“隐式触发”的支付方式改为在“更多”中显示
        if (++showSelectPayMethodDialogCount > 2) {
            for (payMethodCtrl in payMethodCtrlList) {
                if (payMethodCtrl.displayType == "IMPLICIT_TRIGGER") {
                    payMethodCtrl.displayType = "IN_MORE"
                }
            }
        }
        val dialog = SelectPayMethodDialog(activity, payMethodCtrlList)
        dialog.setListener(object :
            SelectPayMethodDialog.OnPayMethodSelectListener {
            override fun onSelected(payMethod: Int) {
                paying.value = true
                //0为支付宝，1为微信
                when (payMethod) {
                    0 -> MKMP.instance.api().placeOrder(
                        payMethod,
                        goodsId,
                        actualGoods,
                        num,
                        supportH5Pay(),
                        forceH5(),
                        useOriginPrice(),
                        testOnly(),
                        callback
                    )
                    // The WeChat app is checked again at order time, because it may have been
                    // uninstalled after onCreate built the method list.
                    1 -> if (AppUtils.isWXInstalled(activity)) {
                        MKMP.instance.api().placeOrder(
                            payMethod,
                            goodsId,
                            actualGoods,
                            num,
                            supportH5Pay(),
                            forceH5(),
                            useOriginPrice(),
                            testOnly(),
                            callback
                        )
                    } else {
                        paying.value = false
                        ToastUtils.showShort("支付发起失败，手机未安装微信")
                    }
                    else -> {
                        paying.value = false
                        ToastUtils.showShort("不支持此支付方式")
                    }
                }
            }
        })
        dialog.show()
    }

    /**
     * Runs the callback whatever the response is; the refund config itself is not used here.
     */
    private fun getClientRefundConfig(callback: () -> Unit) {
        MKMP.instance.api()
            .queryClientRefundConfig(object : RespDataCallback<RefundConfig> {
                override fun onResponse(
                    status: Boolean, code: Int, msg: String, data: RefundConfig?
                ) {
                    callback()
                }
            })
    }

    /**
     * Looks up the Alipay PayTask class by reflection and returns true when it cannot be loaded,
     * so both order entry points stop before any dialog opens.
     */
    private fun noPaySdk(): Boolean {
        try {
            Class.forName("com.alipay.sdk.app.PayTask")
        } catch (ignore: Throwable) {
            Logger.e(TAG, "未依赖支付宝SDK")
            return true
        }
        return false
    }

    private fun onQueryFail(orderId: String) {
        // Reached after polling runs out or on a failed or unexpected response. With
        // queryFailCount at 0, 1 and 2 it waits 3 seconds and queries again; at 3 it stops and
        // fires payResultQueryFail after checking user info.
        if (queryFailCount >= 3) {
            activeOrderId = ""
            queryingResult.value = false
            Logger.e(TAG, "支付结果查询次数已达上限")
            checkPayResultByGetUserInfo {
                payResultQueryFail.value = Event(Unit)
            }
        } else {
            executor.execute {
                Thread.sleep(3000)
                queryFailCount++
                queryPayResult(orderId)
            }
        }
    }

    /**
     * Rejects an order with no payment body or order id. Otherwise it caches the order id as
     * paying and stores paymentData before dispatching, so the failure paths can find the order to
     * cancel or forget.
     */
    private fun pay(activity: Activity, paymentData: PaymentData) {
        if (TextUtils.isEmpty(paymentData.paymentBody) || TextUtils.isEmpty(
                paymentData.orderId
            )
        ) {
            ToastUtils.showShort("支付发起失败")
            paying.value = false
            resetPlaceOrderParams()
            return
        }
        MKMP.instance.orderCache.cachePayingOrderId(paymentData.orderId!!)
        this.paymentData = paymentData
        when (paymentData.payMethod) {
            //0为支付宝，1为微信
            0 -> payWithAli(activity, paymentData)
            1 -> {
                //H5支付
                if (paymentData.h5Pay == true) {
                    // Checks that the H5 payment has a wap URL. The H5 page is opened by whatever
                    // observes requestWXH5Pay, and activeOrderId is not set on this path.
                    if (paymentData.wapUrl.isNullOrBlank() || paymentData.orderId.isNullOrBlank()) {
                        onFailedToLaunchPay()
                    } else {
                        requestWXH5Pay.value = Event(Unit)
                    }
                } else {
                    payWithWechat(activity, paymentData)
                }
            }
            else -> onFailedToLaunchPay()
        }
    }

    private fun payWithAli(activity: Activity, data: PaymentData) {
        // payV2 blocks until the Alipay flow ends, so it runs on the executor; for that reason
        // paying is updated with postValue and not by direct assignment.
        executor.execute {
            //支付，第二个参数表示发起支付时是否显示loading对话框
            val resultMap = PayTask(activity).payV2(data.paymentBody!!, true)
            val aliPayResult = AliPayResult(resultMap)
            paying.postValue(false)
            //状态码：9000，订单支付成功；4000，订单支付失败；5000，重复请求；6001，用户中途取消；6002，网络连接错误；其它，其它支付错误
            if (aliPayResult.resultStatus == "9000") {
                // Success here comes from the SDK on the device; queryPayResult still asks the
                // server for the order status.
                queryPayResult(data.orderId!!)
            } else {
                val errorMsg: String
                // On any status other than 9000 the server order is cancelled and the stored
                // parameters are cleared, so placeOrderAgain does nothing until a new order is
                // placed.
                cancelOrder()
                resetPlaceOrderParams()
                when (aliPayResult.resultStatus) {
                    "4000" -> {
                        errorMsg = "付款失败"
                        Logger.e(TAG, "订单支付失败，${aliPayResult.memo}，${aliPayResult.result}")
                    }
                    "5000" -> {
                        errorMsg = "付款失败"
                        Logger.e(TAG, "订单支付失败，重复请求")
                    }
                    "6001" -> {
                        errorMsg = "付款已取消"
                        Logger.e(TAG, "订单支付失败，用户取消")
                    }
                    "6002" -> {
                        errorMsg = "付款失败"
                        Logger.e(TAG, "订单支付失败，网络错误")
                    }
                    "其它" -> {
                        errorMsg = "付款失败"
                        Logger.e(TAG, "订单支付失败，其它支付错误")
                    }
                    else -> {
                        errorMsg = "付款失败"
                        Logger.e(TAG, "订单支付失败，未知错误")
                    }
                }
                ToastUtils.showShort(errorMsg)
            }
        }
    }

    private fun payWithWechat(activity: Activity, data: PaymentData) {
        // Set before parsing, so a parse failure still reaches onLaunchWechatFailed with the id in
        // place; onLaunchWechatFailed then clears it.
        activeOrderId = data.orderId!!
        try {
            // paymentBody holds the WeChat app order as JSON. A missing appId makes the !! throw,
            // and the catch below treats that as a failed launch.
            val orderResult = MKMP.instance.api()
                .gson()
                .fromJson(data.paymentBody!!, WXPayAppOrderResult::class.java)
            checkWxAppId(orderResult.appId!!)
            val api = WXAPIFactory.createWXAPI(activity, orderResult.appId)
            val req = PayReq()
            req.appId = orderResult.appId
            req.partnerId = orderResult.partnerId
            req.prepayId = orderResult.prepayId
            req.packageValue = orderResult.packageValue
            req.nonceStr = orderResult.nonceStr
            req.timeStamp = orderResult.timeStamp
            req.sign = orderResult.sign
            //未配置xxx.wxapi.WXPayEntryActivity时，回调到DefaultWXEntryActivity
            val defWxWpEntryCls = DefaultWXEntryActivity::class.java.name
            // If the app has no class named <package>.wxapi.WXPayEntryActivity, the request's
            // callback options point WeChat at DefaultWXEntryActivity.
            try {
                Class.forName(activity.packageName + ".wxapi.WXPayEntryActivity")
            } catch (e: Throwable) {
                Logger.e(
                    "PayViewModel",
                    "未配置${activity.packageName}.wxapi.WXPayEntryActivity，使用$defWxWpEntryCls"
                )
                req.options = PayReq.Options().apply {
                    callbackFlags = 0
                    callbackClassName = defWxWpEntryCls
                }
            }
            // sendReq only reports whether WeChat was launched; the payment outcome arrives later
            // as a WXPayResult event.
            if (api.sendReq(req)) {
                Logger.d(TAG, "微信支付调起成功。原始数据：${data.paymentBody}")
            } else {
                onLaunchWechatFailed()
                Logger.e(
                    TAG,
                    "微信支付调起失败，原始数据：${data.paymentBody}，反序列化后：${
                        MKMP.instance.api().gson().toJson(orderResult)
                    }"
                )
            }
        } catch (e: Exception) {
            onLaunchWechatFailed()
            Logger.e(TAG, "微信支付数据解析异常：${e.message}，原始数据：${data.paymentBody}")
        }
    }

    /**
     * 获取商品列表
     *
     * @param goodsTypeFilter 商品类型过滤，不传入则表示不过滤
     */
    fun loadGoods(goodsTypeFilter: Int? = null) {
        // The goods list is replaced only when the response holds at least one item, and the
        // response status is ignored.
        loading.value = true
        MKMP.instance.api().getAppGoodsList(object : RespDataCallback<List<AppGoods>> {
            override fun onResponse(
                status: Boolean, code: Int, msg: String, data: List<AppGoods>?
            ) {
                loading.value = false
                if (!data.isNullOrEmpty()) {
                    // Without a filter, the first recommended item is checked, or the first item
                    // when none is recommended.
                    if (goodsTypeFilter == null) {
                        val goods = data.firstOrNull { it.recommend == true }
                        if (goods != null) {
                            goods.checked = true
                            this@AbstractPayViewModel.goods.value = data
                        } else {
                            data[0].checked = true
                            this@AbstractPayViewModel.goods.value = data
                        }
                    } else {
                        // With a filter, only goods whose type equals it are kept. The list may
                        // end up empty, and it is still posted, with nothing checked.
                        val list = arrayListOf<AppGoods>()
                        for (appGoods in data) {
                            if (appGoods.type == goodsTypeFilter) {
                                list.add(appGoods)
                            }
                        }
                        val goods = list.firstOrNull { it.recommend == true }
                        if (goods != null) {
                            goods.checked = true
                            this@AbstractPayViewModel.goods.value = list
                        } else {
                            list.firstOrNull()?.checked = true
                            this@AbstractPayViewModel.goods.value = list
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded
        // against a repeated onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MKMP.instance.api().getPayMethodCtrl(object : RespDataCallback<List<PayMethodCtrl>> {
            override fun onResponse(
                status: Boolean, code: Int, msg: String, data: List<PayMethodCtrl>?
            ) {
                // A second onCreate (the screen made again) fills the list anew.
                payMethodCtrlList.clear()
                // WeChat counts as usable only when the app supports WeChat pay and WeChat is
                // installed; Alipay needs only app support.
                val wxPaySupport = AppUtils.supportWxPay() && AppUtils.isWXInstalled(MKMP.instance.context())
                val aliPaySupport = AppUtils.supportAlipay()
                // When the server sends no rules, a default list is built. Alipay is RECOMMEND
                // when WeChat is also usable and NORMAL otherwise, and WeChat is always NORMAL.
                if (data.isNullOrEmpty()) {
                    if (aliPaySupport) {
                        payMethodCtrlList.add(PayMethodCtrl().apply {
                            payMethod = 0
                            displayType = if (wxPaySupport) "RECOMMEND" else "NORMAL"
                        })
                    }
                    if (wxPaySupport) {
                        payMethodCtrlList.add(PayMethodCtrl().apply {
                            payMethod = 1
                            displayType = "NORMAL"
                        })
                    }
                } else {
                    // Server rules are kept in their order, only for methods 0 and 1 that this
                    // device can use; any other payMethod is dropped.
                    for (payMethodCtrl in data) {
                        when (payMethodCtrl.payMethod) {
                            0 -> {
                                if (AppUtils.supportAlipay()) {
                                    payMethodCtrlList.add(payMethodCtrl)
                                }
                            }
                            1 -> {
                                if (wxPaySupport) {
                                    payMethodCtrlList.add(payMethodCtrl)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 调起支付失败
     */
    fun onFailedToLaunchPay() {
        // Unlike onLaunchWechatFailed, this removes the cached paying order id but does not cancel
        // the order on the server.
        paying.value = false
        resetPlaceOrderParams()
        ToastUtils.showShort("支付发起失败，请选择其他支付方式")
        paymentData?.let {
            it.orderId?.let { it1 -> MKMP.instance.orderCache.deletePayingOrderId(it1) }
        }
    }

    /**
     * 调起微信支付失败
     */
    fun onLaunchWechatFailed() {
        // Cancels the server order, stops the spinner, forgets the active order and clears the
        // stored parameters.
        cancelOrder()
        paying.value = false
        activeOrderId = ""
        resetPlaceOrderParams()
        ToastUtils.showShort("付款失败")
    }

    /**
     * 微信支付结果
     */
    @Subscribe
    fun onWXPayResult(result: WXPayResult) {
        // Any result code other than -2 triggers a status query for activeOrderId, so the server's
        // answer decides success, not the code. When activeOrderId is blank nothing more happens.
        paying.value = false
        if (result.code == -2) {
            // Cancellation uses paymentData's order id, which pay set for this order.
            cancelOrder()
            ToastUtils.showShort("付款已取消")
        } else if (activeOrderId.isNotBlank()) {
            queryPayResult(activeOrderId)
        }
    }

    /**
     * 再下一单
     */
    fun placeOrderAgain(activity: Activity) {
        // Repeats the last order with its stored parameters. This does nothing after a failure
        // path has called resetPlaceOrderParams.
        if (goodsId != -1 && num != -1 && actualGoods != null) {
            doPlaceOrder(goodsId, num, actualGoods == true, activity)
        }
    }

    /**
     * 下单，实物商品方式支付
     */
    fun placeOrderByActualGoods(
        activity: Activity,
        goods: ActualGoods,
        num: Int = 1
    ) {
        if (noPaySdk()) {
            ToastUtils.showShort("支付发起失败")
            return
        }
        val appConfig = AppUtils.getAppConfig()
        //先显示订单确认页
        if (appConfig?.showOrderConfirm == true) {
            // Shows originPrice or nowPrice depending on useOriginPrice, and places the order only
            // when the dialog's pay listener fires.
            OrderConfirmDialog(
                activity,
                goods.name ?: "未命名",
                if (useOriginPrice()) goods.originPrice else goods.nowPrice
            ).setPayListener {
                // A null goods id throws here.
                doPlaceOrder(goods.id!!, num, true, activity)
            }.show()
        } else {//不显示订单确认，直接下单
            doPlaceOrder(goods.id!!, num, true, activity)
        }
    }

    /**
     * 下单，应用商品方式支付
     */
    fun placeOrderByAppGoods(activity: Activity, appGoodsId: Int = -1, num: Int = 1) {
        if (noPaySdk()) {
            ToastUtils.showShort("支付发起失败")
            return
        }
        var id = appGoodsId
        // An id of -1 means "use the checked goods", whose id is copied into id. For example, with
        // goods 7 checked, placeOrderByAppGoods(activity) orders id 7. An explicit id that is not
        // in the loaded list leaves goods null and only shows the failure toast.
        val goods = if(appGoodsId == -1){
            // goods.value starts as an empty list, so the !! only fails if the value was set to
            // null.
            goods.value!!.firstOrNull { it.checked }?.apply {
                id = this.id!!
            }
        }else{
            goods.value?.firstOrNull { it.id == appGoodsId }
        }
        if (id != -1 && goods != null) {
            val appConfig = AppUtils.getAppConfig()
            //先显示订单确认页
            if (appConfig?.showOrderConfirm == true) {
                OrderConfirmDialog(
                    activity,
                    goods.name ?: "未命名",
                    if (useOriginPrice()) goods.originPrice else goods.nowPrice
                ).setPayListener {
                    doPlaceOrder(id, num, false, activity)
                }.show()
            } else {//不显示订单确认，直接下单
                doPlaceOrder(id, num, false, activity)
            }
        } else {
            ToastUtils.showShort("支付发起失败")
        }
    }

    /**
     * 获取付款结果
     */
    fun queryPayResult(orderId: String) {
        // Clearing paymentData here means a later cancelOrder will not cancel an order that is
        // being polled.
        paymentData = null
        if (queryingResult.value != true) {
            // postValue is used because this method is also called on executor threads, by the
            // Alipay result and by the retry waits.
            queryingResult.postValue(true)
        }
        MKMP.instance.api().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(status: Boolean, code: Int, msg: String, data: String?) {
                if (status) {
                    when (data) {
                        "success" -> {
                            activeOrderId = ""
                            checkPayResultByGetUserInfo {
                                paySuccess.value = Event(Unit)
                                Logger.d(
                                    TAG, "支付成功。用户信息：${
                                        if (it  == null) "{}"
                                        else MKMP.instance.api().gson().toJson(it)
                                    }"
                                )
                            }
                        }
                        "closed" -> {
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.showShort("支付超时")
                        }
                        "refund", "not_exist" -> {
                            activeOrderId = ""
                            queryingResult.value = false
                            ToastUtils.showShort("付款已取消")
                        }
                        "unpaid", "unknown" -> {
                            // Pending statuses are retried every 3 seconds while queryCount is
                            // below 10. With steady "unpaid", that is 11 queries before
                            // onQueryFail, then 3 more through onQueryFail, 14 in total.
                            if (queryCount >= 10) {
                                onQueryFail(orderId)
                            } else {
                                executor.execute {
                                    Thread.sleep(3000)
                                    queryCount++
                                    queryPayResult(orderId)
                                }
                            }
                        }
                        else -> {
                            onQueryFail(orderId)
                        }
                    }
                    // The cached paying order id is removed on any final or unexpected status, but
                    // kept while the order is still pending.
                    if (data != null && data != "unpaid" && data != "unknown") {
                        MKMP.instance.orderCache.deletePayingOrderId(orderId)
                    }
                } else {
                    onQueryFail(orderId)
                }
            }
        })
    }

    /**
     * Clears only the order parameters; the query counters and paymentData are left as they are.
     */
    fun resetPlaceOrderParams() {
        goodsId = -1
        num = -1
        actualGoods = null
    }
}
