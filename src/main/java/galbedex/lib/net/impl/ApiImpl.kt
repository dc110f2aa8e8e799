/*
 * Implements the app's server calls on top of a lazily built BaseApiImpl, fetched through
 * baseOrNull on each call, so that a failing native library turns into a failed callback with code
 * -1 instead of a crash. Most calls go through encCall (encrypted form POST with typed reply
 * data), encSimpleCall (encrypted, no data) or signedCall (signed form POST). Each of these wraps
 * the caller's callback: a success can update cached state before the caller hears of it, and a
 * 401 clears the login and posts a forced-offline event. Login, app info and app config live in
 * volatile fields mirrored as Gson JSON in MMKV. App info and config are read back at
 * construction, the login on the first getLoginResp. Every save is announced as a String action on
 * the default EventBus.
 */
package galbedex.lib.net.impl

import android.app.Application
import android.os.Build
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.Feedback
import galbedex.lib.entity.InitResult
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
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.SysInfoUtil
import cn.wandersnail.http.callback.RequestCallback
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Converter
import retrofit2.Response
import java.lang.reflect.Type

/**
 * The client of the maker's server. The HTTP verbs, signing and encryption are [BaseApiImpl]'s
 * (made on first use: its class loads the native `api-lib`); this class holds the calls, the
 * settings BaseApiImpl reads, and the state the calls leave behind: the login (token + user),
 * app info and app config, kept in [mmkv] so that they survive a restart.
 */
internal class ApiImpl(val mmkv: MMKV) : Api {
    /** Use the maker's test server. */
    var testServerEnabled = false

    /** A base URL that wins over the stored `default_api_base_url`; "" for none. */
    var baseUrl = ""

    /** Call timeout in seconds (config field `b` of the http layer). */
    var callTimeout = 30

    /**
     * One Gson instance is used for the MMKV copies, for the reply conversion in encCall and by
     * securityProcessor.
     */
    val gson = Gson()

    /**
     * The key is fetched through requireBase each time the lambda runs, so running it while the
     * native library is missing throws IllegalStateException instead of returning a key.
     */
    val securityProcessor = SecurityProcessor(gson) { requireBase().getAppAesKey() }

    /**
     * Written only inside the synchronized block of baseOrNull and read first without the lock,
     * which is why it is volatile. It stays null after a failed construction, so every later call
     * tries to build BaseApiImpl again.
     */
    @Volatile
    private var base: BaseApiImpl? = null

    /**
     * Set by initialize, and also by baseOrNull when BaseApiImpl cannot be built, even before
     * initialize has run; a later initialize overwrites it.
     */
    @Volatile
    private var initResult: InitResult? = null

    /**
     * null means either logged out or not yet read; loginLoaded tells the two apart, so MMKV is
     * read at most once.
     */
    @Volatile
    private var loginResp: LoginResp? = null
    private var loginLoaded = false

    @Volatile
    private var appInfo: AppInfo? = null

    @Volatile
    private var appConfig: AppConfig? = null

    /**
     * Reading here lets getAppInfo and getAppConfig return the last saved values before any
     * network call; a missing, blank or unparsable entry leaves the field null.
     */
    init {
        appInfo = read(KEY_APP_INFO, AppInfo::class.java)
        appConfig = read(KEY_APP_CONFIG, AppConfig::class.java)
    }

    /**
     * Returns the same instance used internally, so callers parse with the same settings.
     */
    override fun gson(): Gson = gson

    // ---------------------------------------------------------------- start-up

    /**
     * Loads the native library (with the app [key]) and the API security kits; the outcome is
     * [getInitResult]. [done] is called once, also when the native library cannot load.
     */
    fun initialize(app: Application, key: String, done: () -> Unit) {
        // Either step can fail: baseOrNull returns null when the class cannot load, and
        // b.initialize may throw a LinkageError such as UnsatisfiedLinkError. Both paths set
        // NATIVE_LIB_INIT_FAIL and call done at once, without touching the security kits.
        val b = baseOrNull()
        val loaded = try {
            b != null && b.initialize(app, key)
        } catch (e: LinkageError) {
            Logger.e(TAG, "原生库初始化失败：${e.message}")
            false
        }
        if (b == null || !loaded) {
            initResult = InitResult.NATIVE_LIB_INIT_FAIL
            done()
            return
        }
        // The security kits start only after the native library is loaded. initResult is assigned
        // inside the callback before done runs, so done can read getInitResult.
        b.initApiSecurityKits(0) { success ->
            initResult = if (success) InitResult.SUCCESS else InitResult.SECURITY_KITS_INIT_FAIL
            done()
        }
    }

    /**
     * null until [initialize] has finished.
     */
    fun getInitResult(): InitResult? = initResult

    /** The base URL the calls go to; "" when the native library is missing. */
    fun currentBaseUrl(): String = baseOrNull()?.getBaseUrl() ?: ""

    /**
     * Double-checked locking: the first check avoids the lock once base exists, and the second
     * stops two threads from both constructing BaseApiImpl.
     */
    private fun baseOrNull(): BaseApiImpl? {
        base?.let { return it }
        synchronized(this) {
            base?.let { return it }
            return try {
                // A failed class initialisation throws ExceptionInInitializerError the first time
                // and NoClassDefFoundError afterwards; both are LinkageErrors, so each retry ends
                // here and returns null.
                BaseApiImpl(this).also { base = it }
            } catch (e: LinkageError) {
                // UnsatisfiedLinkError / ExceptionInInitializerError / NoClassDefFoundError
                Logger.e(TAG, "加载原生库api-lib失败：${e.message}")
                initResult = InitResult.NATIVE_LIB_INIT_FAIL
                null
            }
        }
    }

    /**
     * Used only where no callback can carry the failure (requestConfig, toGetParams, the AES key
     * lambda), so these throw instead of answering -1.
     */
    private fun requireBase(): BaseApiImpl {
        return baseOrNull() ?: throw IllegalStateException(NATIVE_LIB_MISSING)
    }

    // ---------------------------------------------------------------- state

    /** The saved login (token + user), or null when logged out. */
    fun getLoginResp(): LoginResp? {
        // The stored copy is read only once. save and clear set loginLoaded, so a later call never
        // replaces the in-memory value with the stored one.
        if (!loginLoaded) {
            loginResp = read(KEY_LOGIN, LoginResp::class.java)
            loginLoaded = true
        }
        return loginResp
    }

    /**
     * Keeps the object itself, so the LoginResp that getLoginResp returns is this one. Changes
     * made to it, as in getUserInfo or bindPhone, reach MMKV only when it is saved again.
     */
    fun saveLoginResp(resp: LoginResp) {
        loginResp = resp
        loginLoaded = true
        mmkv.encode(KEY_LOGIN, gson.toJson(resp))
    }

    /** Forgets the token and the user. */
    fun clearLogin() {
        // loginLoaded stays true, so the next getLoginResp returns null without reading the
        // removed key.
        loginResp = null
        loginLoaded = true
        mmkv.removeValueForKey(KEY_LOGIN)
    }

    /**
     * null when logged out or when the saved login has no token info.
     */
    fun getToken(): String? = getLoginResp()?.tokenInfo?.token

    fun getAppInfo(): AppInfo? = appInfo

    fun getAppConfig(): AppConfig? = appConfig

    /**
     * The field and MMKV are updated before the event is posted, so a listener that calls
     * getAppInfo sees the new value.
     */
    fun saveAppInfo(info: AppInfo) {
        appInfo = info
        mmkv.encode(KEY_APP_INFO, gson.toJson(info))
        EventBus.getDefault().post(ACTION_ON_APP_INFO_UPDATED)
    }

    /**
     * Same order as saveAppInfo: memory, then MMKV, then the ACTION_ON_APP_CONFIG_UPDATED event.
     */
    fun saveAppConfig(config: AppConfig) {
        appConfig = config
        mmkv.encode(KEY_APP_CONFIG, gson.toJson(config))
        EventBus.getDefault().post(ACTION_ON_APP_CONFIG_UPDATED)
    }

    /**
     * Any exception from Gson is swallowed, so a corrupt entry behaves like a missing one and the
     * caller gets null.
     */
    private fun <T> read(key: String, cls: Class<T>): T? {
        val json = mmkv.decodeString(key)
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    /** A call that needs a user answered 401: the login is gone. */
    private fun onForcedOffline() {
        // Only acts while a login exists. A second 401, arriving after the first has cleared the
        // login, posts no second event.
        if (getLoginResp() != null) {
            clearLogin()
            EventBus.getDefault().post(ACTION_ON_FORCED_TO_GO_OFFLINE)
        }
    }

    // ---------------------------------------------------------------- call helpers

    /** POST form with [data] encrypted, reply data converted to [type]. */
    private fun <T> encCall(
        path: String,
        data: Any?,
        errMsg: String,
        type: Type,
        callback: RespDataCallback<T>?,
        onSuccess: ((T?) -> Unit)? = null
    ) {
        // The wrapper runs onSuccess before the caller's callback, so a caller that reads
        // getLoginResp or getAppInfo inside its callback already sees the saved result.
        // onOriginResponse is passed through unchanged.
        val wrapped = object : RespDataCallback<T> {
            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }

            override fun onResponse(success: Boolean, code: Int, msg: String, data: T?) {
                if (success) {
                    onSuccess?.invoke(data)
                } else if (code == 401) {
                    onForcedOffline()
                }
                callback?.onResponse(success, code, msg, data)
            }
        }
        // Without the native library the failure is reported at once, on the caller's thread, with
        // errMsg and the missing-library text joined by a full-width colon.
        val b = baseOrNull()
        if (b == null) {
            wrapped.onResponse(false, -1, "$errMsg：$NATIVE_LIB_MISSING", null)
            return
        }
        // The decrypted data JSON is parsed against a Type rather than a Class, so callers can
        // pass TypeToken types such as List<AppGoods> whose element type would otherwise be lost.
        b.postFormWithEncryptedData(path, data, errMsg, object : RespDataConverter<T>(wrapped) {
            override fun convert(json: String): T = gson.fromJson(json, type)
        })
    }

    /** POST form with [data] encrypted, plain reply. */
    private fun encSimpleCall(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?) {
        // No onSuccess step here, but the wrapper still applies the 401 logout.
        val b = baseOrNull()
        val wrapped = wrap(callback, null)
        if (b == null) {
            wrapped.onResponse(false, -1, "$errMsg：$NATIVE_LIB_MISSING")
            return
        }
        b.postFormWithEncryptedData(path, data, errMsg, wrapped)
    }

    /** Signed POST form, plain reply. */
    private fun signedCall(
        path: String,
        params: MutableMap<String, Any>,
        errMsg: String,
        callback: SimpleRespCallback?,
        onSuccess: (() -> Unit)? = null
    ) {
        // Same shape as encCall, but the params are signed rather than encrypted and the reply
        // carries no data.
        val b = baseOrNull()
        val wrapped = wrap(callback, onSuccess)
        if (b == null) {
            wrapped.onResponse(false, -1, "$errMsg：$NATIVE_LIB_MISSING")
            return
        }
        b.postFormWithSignedParams(path, params, errMsg, wrapped)
    }

    /**
     * Shared by encSimpleCall and signedCall; onSuccess, when given, runs before the caller's
     * callback.
     */
    private fun wrap(callback: SimpleRespCallback?, onSuccess: (() -> Unit)?): SimpleRespCallback {
        return object : SimpleRespCallback() {
            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }

            override fun onResponse(success: Boolean, code: Int, msg: String) {
                if (success) {
                    onSuccess?.invoke()
                } else if (code == 401) {
                    onForcedOffline()
                }
                callback?.onResponse(success, code, msg)
            }
        }
    }

    /**
     * A login reply counts as saved only if it carries a non-blank token. With a blank token the
     * error is logged and nothing is saved, yet the caller's callback still receives success and
     * the reply.
     */
    private fun loginCall(path: String, data: Any, errMsg: String, callback: RespDataCallback<LoginResp>?) {
        encCall(path, data, errMsg, LoginResp::class.java, callback) { resp ->
            if (resp?.tokenInfo?.token.isNullOrBlank()) {
                Logger.e(TAG, "$errMsg：登录结果缺少token")
            } else {
                // resp cannot be null here: a null resp makes the whole chain null, and
                // isNullOrBlank is then true.
                saveLoginResp(resp!!)
            }
        }
    }

    /**
     * Typed with Any? values so the map can take entries that may be null; authCurrentDevPwdLogin
     * adds notify to it.
     */
    private fun devInfo(): HashMap<String, Any?> = hashMapOf(
        "devId" to SysInfoUtil.getDevId(),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "manufacturer" to Build.MANUFACTURER,
    )

    // ---------------------------------------------------------------- app

    fun getAppInfo(type: Int, filtering: List<String?>, adRequestTypes: List<String?>, callback: RespDataCallback<AppInfo>?) {
        // Null entries are dropped before sending, e.g. listOf("a", null, "b") is sent as ["a",
        // "b"].
        val data = hashMapOf(
            "type" to type,
            "filtering" to filtering.filterNotNull(),
            "adRequestTypes" to adRequestTypes.filterNotNull()
        )
        // Only a non-null reply is stored; saveAppInfo then posts ACTION_ON_APP_INFO_UPDATED
        // before the caller's callback runs.
        encCall("/api/app/info", data, "获取应用信息失败", AppInfo::class.java, callback) { info ->
            info?.let { saveAppInfo(it) }
        }
    }

    override fun getAppConfig(callback: RespDataCallback<AppConfig>?) {
        // Sent with an empty data map; a non-null reply replaces the stored config and fires
        // ACTION_ON_APP_CONFIG_UPDATED.
        encCall("/api/app/config", emptyMap<String, Any>(), "获取应用配置失败", AppConfig::class.java, callback) { config ->
            config?.let { saveAppConfig(it) }
        }
    }

    /**
     * Nothing is cached; the rates reach only the callback.
     */
    fun queryCurrencyExchangeRates(callback: RespDataCallback<CurrencyExchangeRates>?) {
        encCall("/api/app/currency/rates", emptyMap<String, Any>(), "获取货币汇率失败", CurrencyExchangeRates::class.java, callback)
    }

    /**
     * The reply data is parsed by Gson as a String, and nothing is cached.
     */
    override fun getTencentMapWebApiSecretKey(sign: String, callback: RespDataCallback<String>?) {
        encCall("/api/map/tencent/webapikey", mapOf("sign" to sign), "获取腾讯地图WebService密钥失败", String::class.java, callback)
    }

    // ---------------------------------------------------------------- user

    override fun getUserInfo(refresh: Boolean, callback: RespDataCallback<UserInfo>?) {
        // Without a token it answers 401 at once, without a request and without onForcedOffline,
        // so no forced-offline event is posted.
        if (getToken().isNullOrBlank()) {
            callback?.onResponse(false, 401, "未登录", null)
            return
        }
        // The fresh user replaces userInfo inside the saved login, which is then saved again. If
        // the login vanished before the reply arrived, the user only reaches the callback.
        encCall("/api/user/info", mapOf("refresh" to refresh), "获取用户信息失败", UserInfo::class.java, callback) { user ->
            val login = getLoginResp()
            if (user != null && login != null) {
                login.userInfo = user
                saveLoginResp(login)
            }
        }
    }

    /**
     * Without a token the answer is false at once; the login is not touched and no event is
     * posted.
     */
    override fun checkTokenExpires(notifyWhenInvalid: Boolean, callback: ResultCallback?) {
        if (getToken().isNullOrBlank()) {
            callback?.onResult(false)
            return
        }
        // A missing native library also answers false, but here a token exists and the login is
        // kept.
        val b = baseOrNull()
        if (b == null) {
            callback?.onResult(false)
            return
        }
        // Calls base directly instead of signedCall, so a 401 does not go through onForcedOffline.
        // The else branch below handles every server code other than success, clearing the login
        // and posting ACTION_ON_RELOGIN_REQUIRED only when notifyWhenInvalid is true.
        b.postFormWithSignedParams("/api/user/token/check", HashMap(), "检查登录状态失败", object : SimpleRespCallback() {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                when {
                    success -> callback?.onResult(true)
                    // Not answered (no network...): the token is not known to be invalid.
                    code == -1 -> callback?.onResult(true)
                    else -> {
                        clearLogin()
                        if (notifyWhenInvalid) {
                            EventBus.getDefault().post(ACTION_ON_RELOGIN_REQUIRED)
                        }
                        callback?.onResult(false)
                    }
                }
            }
        })
    }

    /**
     * The device id travels with the password, tying the login to this device's password-login
     * authorisation.
     */
    override fun loginByPassword(phone: String, password: String, callback: RespDataCallback<LoginResp>?) {
        val data = hashMapOf("phone" to phone, "password" to password, "devId" to SysInfoUtil.getDevId())
        loginCall("/api/user/login/password", data, "登录失败", callback)
    }

    override fun loginByWeiXin(req: TencentLoginReq, callback: RespDataCallback<LoginResp>?) {
        // The request object itself is the encrypted data, and loginCall saves the login on
        // success.
        loginCall("/api/user/login/weixin", req, "微信登录失败", callback)
    }

    override fun loginByQQ(req: TencentLoginReq, callback: RespDataCallback<LoginResp>?) {
        loginCall("/api/user/login/qq", req, "QQ登录失败", callback)
    }

    override fun loginByDouYin(req: DouYinLoginReq, callback: RespDataCallback<LoginResp>?) {
        loginCall("/api/user/login/douyin", req, "抖音登录失败", callback)
    }

    override fun preLoginCheck(phone: String, callback: RespDataCallback<PreLoginCheckResult?>?) {
        encCall("/api/user/login/precheck", mapOf("phone" to phone), "登录预检失败", PreLoginCheckResult::class.java, callback)
    }

    /**
     * Reuses preLoginCheck and passes on only verifyCodeRequired; when the reply has no data, the
     * callback gets null.
     */
    override fun isVerifyCodeRequired(phone: String, callback: RespDataCallback<Boolean?>?) {
        preLoginCheck(phone, object : RespDataCallback<PreLoginCheckResult?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: PreLoginCheckResult?) {
                callback?.onResponse(success, code, msg, data?.verifyCodeRequired)
            }
        })
    }

    /**
     * A null or empty password is left out of the params entirely rather than sent as an empty
     * value.
     */
    override fun bindPhone(phone: String, password: String?, callback: SimpleRespCallback?) {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        if (!password.isNullOrEmpty()) {
            params["password"] = password
        }
        // On success the saved user's username becomes the bound phone, and hasPassword is set
        // only when a password was sent. The login is saved again even when it has no userInfo.
        signedCall("/api/user/phone/bind", params, "绑定手机号失败", callback) {
            getLoginResp()?.let { login ->
                login.userInfo?.let { user ->
                    user.username = phone
                    if (!password.isNullOrEmpty()) user.hasPassword = true
                }
                saveLoginResp(login)
            }
        }
    }

    /**
     * On success the saved user is marked as having a password.
     */
    override fun setPassword(password: String, callback: SimpleRespCallback?) {
        signedCall("/api/user/password/set", hashMapOf("password" to password), "设置密码失败", callback) {
            markHasPassword()
        }
    }

    /**
     * Same local update as setPassword.
     */
    override fun resetPassword(password: String, callback: SimpleRespCallback?) {
        signedCall("/api/user/password/reset", hashMapOf("password" to password), "重置密码失败", callback) {
            markHasPassword()
        }
    }

    /**
     * No local state changes, because this path does not rely on being logged in.
     */
    override fun resetPasswordBySms(phone: String, code: String, password: String, callback: SimpleRespCallback?) {
        signedCall("/api/user/password/reset/sms", hashMapOf("phone" to phone, "code" to code, "password" to password), "重置密码失败", callback)
    }

    /**
     * Does nothing while logged out; when logged in, the login is saved again even if userInfo is
     * null.
     */
    private fun markHasPassword() {
        getLoginResp()?.let { login ->
            login.userInfo?.hasPassword = true
            saveLoginResp(login)
        }
    }

    /**
     * On success the login is cleared locally. No event is posted, unlike the forced-offline path.
     */
    override fun deleteAccount(callback: SimpleRespCallback?) {
        signedCall("/api/user/delete", HashMap(), "注销账号失败", callback) {
            clearLogin()
        }
    }

    override fun authPwdLoginDevice(
        devId: String,
        brand: String,
        model: String,
        manufacturer: String?,
        notify: Boolean,
        callback: RespDataCallback<PwdLoginAuthedDevInfo>?
    ) {
        // Unlike authCurrentDevPwdLogin, the device fields come from the caller, e.g. from another
        // device's QR code.
        val data = hashMapOf<String, Any?>(
            "devId" to devId, "brand" to brand, "model" to model, "manufacturer" to manufacturer, "notify" to notify
        )
        encCall("/api/user/pwdlogin/dev/auth", data, "授权设备密码登录失败", PwdLoginAuthedDevInfo::class.java, callback)
    }

    override fun authCurrentDevPwdLogin(notify: Boolean, callback: RespDataCallback<PwdLoginAuthedDevInfo>?) {
        // apply returns the same map, so data is devInfo plus the notify flag.
        val data = devInfo().apply { put("notify", notify) }
        encCall("/api/user/pwdlogin/dev/authcurrent", data, "授权本机密码登录失败", PwdLoginAuthedDevInfo::class.java, callback)
    }

    /**
     * The outcome is carried only by code in the callback; no state is kept.
     */
    override fun checkPwdLoginDevAuthStatus(username: String, devId: String, callback: SimpleRespCallback?) {
        signedCall("/api/user/pwdlogin/dev/status", hashMapOf("username" to username, "devId" to devId), "查询设备授权状态失败", callback)
    }

    // ---------------------------------------------------------------- notifications, feedback, location

    override fun queryUnreadNotifications(pageNo: Int, pageSize: Int, callback: RespDataCallback<MyPage<MyNotification>?>?) {
        // The anonymous TypeToken subclass keeps the generic type MyPage<MyNotification> for Gson.
        val type = object : TypeToken<MyPage<MyNotification>>() {}.type
        encCall("/api/notification/unread", mapOf("pageNo" to pageNo, "pageSize" to pageSize), "获取未读通知失败", type, callback)
    }

    override fun markNotificationAsRead(ids: List<Int>, callback: SimpleRespCallback?) {
        // Ids are sent as one comma-separated string, e.g. [3, 7, 9] becomes "3,7,9" and an empty
        // list becomes "".
        signedCall("/api/notification/read", hashMapOf("ids" to ids.joinToString(",")), "标记通知已读失败", callback)
    }

    /**
     * The Feedback object itself is encrypted as the data; the reply carries no data.
     */
    override fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback?) {
        encSimpleCall("/api/feedback/submit", feedback, "提交反馈失败", callback)
    }

    /**
     * Same encrypted no-data call, with the location object as the data.
     */
    override fun uploadCurrentLocation(location: RealtimeLocation, callback: SimpleRespCallback?) {
        encSimpleCall("/api/location/upload", location, "上传位置失败", callback)
    }

    // ---------------------------------------------------------------- goods, orders, refunds

    override fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>?) {
        // The TypeToken keeps the element type, so encCall parses a real List<AppGoods>.
        val type = object : TypeToken<List<AppGoods>>() {}.type
        encCall("/api/goods/list", emptyMap<String, Any>(), "获取商品列表失败", type, callback)
    }

    override fun getPayMethodCtrl(callback: RespDataCallback<List<PayMethodCtrl>>?) {
        // Same TypeToken approach for the list of pay method controls.
        val type = object : TypeToken<List<PayMethodCtrl>>() {}.type
        encCall("/api/pay/method/ctrl", emptyMap<String, Any>(), "获取支付方式失败", type, callback)
    }

    override fun placeOrder(
        payMethod: Int,
        goodsId: Int,
        actualGoods: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<PaymentData>?
    ) {
        // The flags are sent as given; the order is not recorded anywhere in this class.
        val data = hashMapOf(
            "payMethod" to payMethod, "goodsId" to goodsId, "actualGoods" to actualGoods, "num" to num,
            "supportH5" to supportH5, "forceH5" to forceH5, "useOriginPrice" to useOriginPrice, "testOnly" to testOnly
        )
        encCall("/api/order/place", data, "下单失败", PaymentData::class.java, callback)
    }

    override fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>?) {
        // The status arrives as a plain string in the reply data.
        encCall("/api/order/status", mapOf("orderId" to orderId), "查询订单状态失败", String::class.java, callback)
    }

    override fun cancelOrder(orderId: String) {
        // There is no caller callback, but the wrapper still runs, so a 401 here clears the login
        // and posts the forced-offline event.
        signedCall("/api/order/cancel", hashMapOf("orderId" to orderId), "取消订单失败", null)
    }

    override fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?) {
        // Nothing is cached; the refund config reaches only the callback.
        encCall("/api/refund/config", emptyMap<String, Any>(), "获取退款配置失败", RefundConfig::class.java, callback)
    }

    override fun requestRefund(contact: String, reason: String, callback: SimpleRespCallback?) {
        // Contact and reason are sent encrypted; the reply carries no data.
        encSimpleCall("/api/refund/request", mapOf("contact" to contact, "reason" to reason), "提交退款申请失败", callback)
    }

    override fun applyRefund(callback: SimpleRespCallback?) {
        // Sent with an empty data map; success or failure reaches the callback alone.
        encSimpleCall("/api/refund/apply", emptyMap<String, Any>(), "退款失败", callback)
    }

    override fun queryRefundRecords(callback: RespDataCallback<List<RefundRecord>>?) {
        // TypeToken again keeps the element type of the record list.
        val type = object : TypeToken<List<RefundRecord>>() {}.type
        encCall("/api/refund/records", emptyMap<String, Any>(), "获取退款记录失败", type, callback)
    }

    // ---------------------------------------------------------------- BaseApi, by delegation

    override val requestConfig: Configuration
        get() = requireBase().requestConfig

    /**
     * Inline, so each delegating method below expands to a null check. Without the native library
     * the callback's onError gets an IllegalStateException at once, on the caller's thread.
     */
    private inline fun <T> withBase(callback: RequestCallback<T>, block: (BaseApiImpl) -> Unit) {
        val b = baseOrNull()
        if (b == null) callback.onError(IllegalStateException(NATIVE_LIB_MISSING)) else block(b)
    }

    /**
     * Each HTTP verb below forwards unchanged, adding no 401 handling and no state updates.
     */
    override fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.get(path, converter, callback) }

    override fun <T> get(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.get(path, config, converter, callback) }

    override fun <T> get(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.get(path, params, config, converter, callback) }

    override fun <T> get(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.get(path, params, converter, callback) }

    override fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.post(path, converter, callback) }

    override fun <T> post(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.post(path, config, converter, callback) }

    override fun <T> postForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.postForm(path, params, converter, callback) }

    override fun <T> postForm(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.postForm(path, params, config, converter, callback) }

    override fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.postJsonBody(path, body, converter, callback) }

    override fun <T> postJsonBody(path: String, body: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.postJsonBody(path, body, config, converter, callback) }

    override fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.delete(path, converter, callback) }

    override fun <T> delete(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.delete(path, config, converter, callback) }

    override fun <T> deleteForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.deleteForm(path, params, converter, callback) }

    override fun <T> deleteForm(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.deleteForm(path, params, config, converter, callback) }

    override fun <T> deleteJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.deleteJsonBody(path, body, converter, callback) }

    override fun <T> deleteJsonBody(path: String, body: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        withBase(callback) { it.deleteJsonBody(path, body, config, converter, callback) }

    /**
     * These helpers pass the caller's callback straight through: no 401 logout, and on a missing
     * library the message is errMsg alone, without the suffix that encCall adds.
     */
    override fun <T> getWithEncryptedData(path: String, data: Any?, errMsg: String, dataConverter: RespDataConverter<T>?) {
        val b = baseOrNull()
        if (b == null) dataConverter?.callback?.onResponse(false, -1, errMsg, null)
        else b.getWithEncryptedData(path, data, errMsg, dataConverter)
    }

    override fun getWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?) {
        val b = baseOrNull()
        if (b == null) callback?.onResponse(false, -1, errMsg) else b.getWithEncryptedData(path, data, errMsg, callback)
    }

    override fun <T> postFormWithEncryptedData(path: String, data: Any?, errMsg: String, dataConverter: RespDataConverter<T>?) {
        val b = baseOrNull()
        if (b == null) dataConverter?.callback?.onResponse(false, -1, errMsg, null)
        else b.postFormWithEncryptedData(path, data, errMsg, dataConverter)
    }

    override fun postFormWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?) {
        val b = baseOrNull()
        if (b == null) callback?.onResponse(false, -1, errMsg) else b.postFormWithEncryptedData(path, data, errMsg, callback)
    }

    override fun getWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        val b = baseOrNull()
        if (b == null) callback?.onResponse(false, -1, errMsg) else b.getWithSignedParams(path, params, errMsg, callback)
    }

    override fun postFormWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        val b = baseOrNull()
        if (b == null) callback?.onResponse(false, -1, errMsg) else b.postFormWithSignedParams(path, params, errMsg, callback)
    }

    /**
     * Throws IllegalStateException when the native library is missing.
     */
    override fun toGetParams(params: Map<String, Any>): String = requireBase().toGetParams(params)

    companion object {
        private const val TAG = "MKMP-API"
        private const val NATIVE_LIB_MISSING = "原生库api-lib未加载"
        // These are MMKV keys. Renaming one leaves the values saved under the old name unread, so
        // the user appears logged out or unconfigured.
        private const val KEY_LOGIN = "login_resp_data"
        private const val KEY_APP_INFO = "app_info"
        private const val KEY_APP_CONFIG = "app_config"

        // Posted as plain String events on the default EventBus, so subscribers must take a String
        // parameter and compare it with these values.
        const val ACTION_ON_APP_INFO_UPDATED = "galbedex.lib.ACTION_ON_APP_INFO_UPDATED"
        const val ACTION_ON_APP_CONFIG_UPDATED = "galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED"
        const val ACTION_ON_RELOGIN_REQUIRED = "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED"
        const val ACTION_ON_FORCED_TO_GO_OFFLINE = "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE"
        const val ACTION_ON_SHOW_SPLASH_AD = "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD"
    }
}
