package galbedex.lib.net

import com.google.gson.Gson
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.Feedback
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PayMethodCtrl
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRecord
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * The calls of the maker's server that the app makes.
 */
interface Api : BaseApi {
    fun gson(): Gson

    /** Current app config; stored for AppUtils.getAppConfig(). */
    fun getAppConfig(callback: RespDataCallback<AppConfig>?)

    /** The signed-in user (VIP state included); stored with the login data. */
    fun getUserInfo(refresh: Boolean, callback: RespDataCallback<UserInfo>?)

    /**
     * Asks the server whether the saved token is still valid; false (and a re-login event when
     * [notifyWhenInvalid]) when it is not. Not logged in = false.
     */
    fun checkTokenExpires(notifyWhenInvalid: Boolean, callback: ResultCallback?)

    fun loginByPassword(phone: String, password: String, callback: RespDataCallback<LoginResp>?)

    fun loginByWeiXin(req: TencentLoginReq, callback: RespDataCallback<LoginResp>?)

    fun loginByQQ(req: TencentLoginReq, callback: RespDataCallback<LoginResp>?)

    fun loginByDouYin(req: DouYinLoginReq, callback: RespDataCallback<LoginResp>?)

    fun preLoginCheck(phone: String, callback: RespDataCallback<PreLoginCheckResult?>?)

    fun isVerifyCodeRequired(phone: String, callback: RespDataCallback<Boolean?>?)

    fun bindPhone(phone: String, password: String?, callback: SimpleRespCallback?)

    fun setPassword(password: String, callback: SimpleRespCallback?)

    fun resetPassword(password: String, callback: SimpleRespCallback?)

    /** Sets the password of the account of [phone], without a login: the server checks the SMS [code] sent to it. */
    fun resetPasswordBySms(phone: String, code: String, password: String, callback: SimpleRespCallback?)

    fun deleteAccount(callback: SimpleRespCallback?)

    /** Authorises another device (scanned from its QR code) for password login on this account. */
    fun authPwdLoginDevice(
        devId: String,
        brand: String,
        model: String,
        manufacturer: String?,
        notify: Boolean,
        callback: RespDataCallback<PwdLoginAuthedDevInfo>?
    )

    /** Authorises the current device for password login on this account. */
    fun authCurrentDevPwdLogin(notify: Boolean, callback: RespDataCallback<PwdLoginAuthedDevInfo>?)

    /** code 0 = the device is authorised for password login on [username]. */
    fun checkPwdLoginDevAuthStatus(username: String, devId: String, callback: SimpleRespCallback?)

    fun queryUnreadNotifications(pageNo: Int, pageSize: Int, callback: RespDataCallback<MyPage<MyNotification>?>?)

    fun markNotificationAsRead(ids: List<Int>, callback: SimpleRespCallback?)

    fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback?)

    fun uploadCurrentLocation(location: RealtimeLocation, callback: SimpleRespCallback?)

    fun getTencentMapWebApiSecretKey(sign: String, callback: RespDataCallback<String>?)

    fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>?)

    fun getPayMethodCtrl(callback: RespDataCallback<List<PayMethodCtrl>>?)

    fun placeOrder(
        payMethod: Int,
        goodsId: Int,
        actualGoods: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<PaymentData>?
    )

    /** "unpaid", "success", "closed", "refund" or "not_exist". */
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>?)

    fun cancelOrder(orderId: String)

    fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?)

    fun requestRefund(contact: String, reason: String, callback: SimpleRespCallback?)

    fun applyRefund(callback: SimpleRespCallback?)

    fun queryRefundRecords(callback: RespDataCallback<List<RefundRecord>>?)
}
