/*
 * Sends the library's HTTP requests through EasyHttp, joining each path to a base address chosen
 * from the test flag, a caller-set address or a stored default, and attaching a header set built
 * fresh on each call. The encrypted and signed variants first pass their data to
 * api.securityProcessor to get encrypted or signed parameters. They then send those parameters as
 * a query string or form. Their replies go through a wrapping callback that decrypts and converts
 * the data, or reports failure with code -1. initApiSecurityKits prepares that processor: it
 * restores the cached kit from mmkv, asks the server for a newer kit and stores any kit the
 * processor accepts. Key decryption is done by native functions from the api-lib library.
 */
package galbedex.lib.net.impl

import android.content.Context
import android.util.Base64

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.EasyHttp

import com.google.gson.Gson

import cn.wandersnail.http.callback.RequestCallback

import java.net.URLEncoder

import galbedex.lib.entity.DecodedSecurityKits
import galbedex.lib.entity.EncryptedDataResp
import galbedex.lib.entity.Resp
import galbedex.lib.entity.SecurityKitsResp
import galbedex.lib.net.BaseApi
import galbedex.lib.net.JsonRespConverter
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

/**
 * Open so other API classes can extend it; apart from the last logged base URL, all state it reads
 * or writes lives in the shared api object and its mmkv store.
 */
internal open class BaseApiImpl(protected val api: ApiImpl) : BaseApi {
    companion object {
        /**
         * 默认的接口基地址
         */
        private const val DEFAULT_BASE_URL = "https://app.service.example/lpcp"

        /**
         * 默认的测试接口基地址
         */
        private const val DEFAULT_BASE_TEST_URL = "https://app.service.example/lpcptest"

        /**
         * Runs once, when the companion object is first initialised; every external function below
         * is resolved from this native library, so the load has to happen before any of them is
         * called.
         */
        init {
            System.loadLibrary("api-lib")
        }
    }

    /**
     * Remembers the last address returned by getBaseUrl, so the address is logged only when it
     * changes rather than on every request.
     */
    private var baseUrl = ""

    /**
     * Returns null when the id is blank or either key array is null or empty, and also when a
     * native decryption call throws. A native call that returns null without throwing still yields
     * a kit whose decrypted field is null, which is why initApiSecurityKits checks both decrypted
     * keys before use.
     */
    private fun decryptSecurityKits(
        kitsId: String?,
        encryptedPublicKey: ByteArray?,
        encryptedSignKey: ByteArray?
    ): DecodedSecurityKits? {
        return if (kitsId.isNullOrBlank() || encryptedPublicKey == null || encryptedPublicKey.isEmpty() || encryptedSignKey == null || encryptedSignKey.isEmpty()) {
            null
        } else {
            try {
                DecodedSecurityKits().also { kits ->
                    kits.kitsId = kitsId
                    // The encrypted bytes are kept beside the decrypted ones because
                    // saveSecurityKits persists only the encrypted form, and loadSecurityKits
                    // decrypts it again on the next start.
                    kits.encryptedPublicKey = encryptedPublicKey
                    kits.encryptedSignKey = encryptedSignKey
                    kits.decryptedPublicKey = decryptPublicKey(kitsId, encryptedPublicKey)
                    kits.decryptedSignKey = decryptSignKey(kitsId, encryptedSignKey)
                }
            } catch (e: Exception) {
                Logger.e("MKMP-API", "解密公钥或签名密钥异常：${e.message}")
                null
            }
        }
    }

    /**
     * 获取请求基地址。
     */
    internal fun getBaseUrl(): String {
        // The test flag wins over everything; otherwise a non-empty api.baseUrl is used, else
        // defaultBaseUrl, which itself falls back to the built-in constant. Paths are appended
        // with plain concatenation, so they are written with a leading slash, as in
        // /api/app/getapipubkey.
        val url = if (api.testServerEnabled) DEFAULT_BASE_TEST_URL
        else api.baseUrl.ifEmpty { defaultBaseUrl }

        if (url != baseUrl) {
            Logger.d("MKMP-API", "baseUrl = $url")
            baseUrl = url
        }

        return url
    }

    /**
     * Reads the cached kit back from the keys saveSecurityKits writes. An expiry earlier than the
     * current time makes the kit count as expired; for example, a stored 1000 read when the clock
     * gives 2000 returns null, and the caller then falls through to fetching from the server.
     */
    private fun loadSecurityKits(): DecodedSecurityKits? {
        val kitsId = api.mmkv.decodeString("apiSecurityKits:kitsId")
        val expireTime = api.mmkv.decodeLong("apiSecurityKits:expireTime")
        val publicKey = api.mmkv.decodeBytes("apiSecurityKits:encryptedPublicKey")
        val signKey = api.mmkv.decodeBytes("apiSecurityKits:encryptedSignKey")
        return if (kitsId.isNullOrBlank() || publicKey == null || publicKey.isEmpty() || signKey == null || signKey.isEmpty() || System.currentTimeMillis() > expireTime) {
            null
        } else {
            // The expiry is attached only after decryption succeeds, because a failed decryption
            // returns null and there is no kit to attach it to.
            decryptSecurityKits(kitsId, publicKey, signKey)?.also {
                it.expireTime = expireTime
            }
        }
    }

    /**
     * Wraps the caller's converter. Transport errors and server refusals reach its callback with
     * success false. A successful reply must carry non-blank encrypted data, a non-blank iv and a
     * compressed flag before it is decrypted and converted. Every local failure reports code -1
     * with errMsg, while a refusal passes on the server's own code and message. With a null
     * dataConverter the request still runs, but nothing is reported.
     */
    private fun <T> newEncryptedDataRequestCallback(
        errMsg: String,
        dataConverter: RespDataConverter<T>?
    ): NetCallback<EncryptedDataResp> {
        return object : NetCallback<EncryptedDataResp>(EncryptedDataResp::class.java) {

            override fun onError(t: Throwable) {
                Logger.e("MKMP-API", "$errMsg，${t.message ?: t.javaClass.name}")
                dataConverter?.callback?.onResponse(false, -1, errMsg, null)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                dataConverter?.callback?.onOriginResponse(response)
            }

            override fun onSuccess(resp: EncryptedDataResp) {
                if (resp.isSuccessful) {
                    val encryptedData = resp.encryptedData
                    val iv = resp.iv
                    val compressed = resp.compressed
                    if (!encryptedData.isNullOrBlank() && !iv.isNullOrBlank() && compressed != null) {
                        try {
                            val data =
                                api.securityProcessor.decryptData(encryptedData, iv, compressed)
                            // This inner try separates conversion errors, which reach the caller
                            // with their own message appended, from decryption errors caught by
                            // the outer block, which are only logged and report the bare errMsg.
                            try {
                                dataConverter?.callback?.onResponse(
                                    true,
                                    resp.code,
                                    resp.msg,
                                    dataConverter.convert(data)
                                )
                            } catch (e: Exception) {
                                dataConverter?.callback?.onResponse(
                                    false,
                                    -1,
                                    "$errMsg，解密数据转换异常：${e.message}",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            Logger.e("MKMP-API", "$errMsg，解密数据失败：${e.message ?: e.javaClass.name}")
                            dataConverter?.callback?.onResponse(false, -1, errMsg, null)
                        }
                    } else {
                        // Names the first missing field in the same order as the check above, so
                        // the log shows one cause.
                        val errInfo = when {
                            encryptedData.isNullOrBlank() -> "加密数据为null"
                            iv.isNullOrBlank() -> "iv为null"
                            compressed == null -> "压缩状态为null"
                            else -> "未知错误"
                        }
                        Logger.e("MKMP-API", "$errMsg，解密数据失败：$errInfo")
                        dataConverter?.callback?.onResponse(false, -1, errMsg, null)
                    }
                } else {
                    // A server-side refusal forwards the server's code and message unchanged, and
                    // no decryption is attempted.
                    dataConverter?.callback?.onResponse(false, resp.code, resp.msg, null)
                }
            }
        }
    }

    /**
     * Plain-reply counterpart of the encrypted callback. onSuccess forwards the server's own
     * success flag, code and message, so a reply with isSuccessful false still arrives through
     * onSuccess. Only transport errors become code -1 with errMsg.
     */
    private fun newSimpleCallback(
        errMsg: String,
        callback: SimpleRespCallback?
    ): NetCallback<Resp> {
        return object : NetCallback<Resp>(Resp::class.java) {
            override fun onError(t: Throwable) {
                Logger.e("MKMP-API", "$errMsg，${t.message ?: t.javaClass.name}")
                callback?.onResponse(false, -1, errMsg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }

            override fun onSuccess(resp: Resp) {
                callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
            }
        }
    }

    /**
     * Writes to the same four keys loadSecurityKits reads. A null field is skipped and leaves the
     * earlier stored value in place, so a kit with a new id but a null expiry would be stored next
     * to the old expiry.
     */
    private fun saveSecurityKits(kits: DecodedSecurityKits) {
        kits.kitsId?.let { api.mmkv.encode("apiSecurityKits:kitsId", it) }
        // Stored as a Long because loadSecurityKits reads it with decodeLong and compares it with
        // System.currentTimeMillis.
        kits.expireTime?.let { api.mmkv.encode("apiSecurityKits:expireTime", it.toLong()) }
        kits.encryptedPublicKey?.let {
            api.mmkv.encode("apiSecurityKits:encryptedPublicKey", it)
        }
        kits.encryptedSignKey?.let {
            api.mmkv.encode("apiSecurityKits:encryptedSignKey", it)
        }
    }

    /**
     * Overloads that take a Configuration use it as given. The ones without it read requestConfig,
     * which builds a new header set for each call.
     */
    override fun <T> delete(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.deleteRequester()
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    /**
     * Params go to EasyHttp's params builder, not through toGetParams as in the get overloads with
     * params.
     */
    override fun <T> deleteForm(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.deleteRequester()
            .params(params)
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> deleteJsonBody(path: String, body: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.deleteRequester()
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .jsonBody(body)
            .enqueue(callback)
    }

    /**
     * Uses a freshly built requestConfig, so the current token header is included.
     */
    override fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.getRequester()
            .configuration(requestConfig)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    /**
     * Kept in mmkv so it survives restarts, and a blank stored value falls back to
     * DEFAULT_BASE_URL. A new value takes effect on the next getBaseUrl call, but only when the
     * test flag is off and api.baseUrl is empty.
     */
    internal var defaultBaseUrl: String
        get() = api.mmkv.decodeString("default_api_base_url").orEmpty()
            .ifBlank { DEFAULT_BASE_URL }
        set(url) {
            api.mmkv.encode("default_api_base_url", url)
        }

    /**
     * Each read builds a new Configuration and header map. The encrypted and signed helpers
     * therefore receive a config whose headers belong to their own request alone, and changes to
     * that map do not reach other requests.
     */
    override val requestConfig: Configuration
        get() {
            return Configuration().apply {
                callbackOnUiThread = true
                callTimeout = api.callTimeout
                headers = HashMap<String, String>().apply {
                    put("SSpl-AppId", AppUtils.getPackageName())
                    // The app name is URL-encoded as UTF-8, which keeps the header value ASCII;
                    // the other values are sent exactly as AppUtils returns them.
                    put("SSpl-AppName", URLEncoder.encode(AppUtils.getAppName(), "utf-8"))
                    put("SSpl-VersionCode", AppUtils.getVersionCode().toString())
                    put("SSpl-VersionName", AppUtils.getVersionName())
                    put("SSpl-Channel", AppUtils.getChannelCode())
                    // The token header is added only when a non-blank token exists, so anonymous
                    // requests carry no SSpl-Token at all.
                    val token = AppUtils.getToken()
                    if (!token.isNullOrBlank()) {
                        put("SSpl-Token", token)
                    }
                }
            }
        }

    override fun <T> getWithEncryptedData(
        path: String,
        data: Any?,
        errMsg: String,
        dataConverter: RespDataConverter<T>?
    ) {
        // The config is built first so the same header map passed to createEncryptParams goes out
        // with the request. If encryption fails, the converter's callback is told and nothing is
        // sent.
        val config = requestConfig
        val encryptParams = try {
            api.securityProcessor.createEncryptParams(config.headers, data)
        } catch (e: Exception) {
            Logger.e("MKMP-API", "$errMsg，请求加密失败：${e.message}")
            dataConverter?.callback?.onResponse(false, -1, errMsg, null)
            return
        }
        //加密的数据使用getParams
        get(path, encryptParams, config, JsonRespConverter(EncryptedDataResp::class.java), newEncryptedDataRequestCallback(errMsg, dataConverter))
    }

    /**
     * The caller's mutable map is passed to createSignedParams and then sent as it stands, not
     * copied. An exception from createSignedParams is not caught here and reaches the caller.
     */
    override fun getWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        val config = requestConfig
        api.securityProcessor.createSignedParams(config.headers, params)
        get(path, params, config, JsonRespConverter(Resp::class.java), newSimpleCallback(errMsg, callback))
    }

    fun gson(): Gson = api.gson

    /**
     * Tries the cached kit first and then always asks the server. The cached kit's id is sent only
     * if the processor accepted it; otherwise the params map stays empty. After the reply, isReady
     * decides the outcome. Because tryCount is compared with 3, a first call with 0 allows four
     * requests (0, 1, 2 and 3), and the callback gets false only after the fourth also fails.
     */
    internal fun initApiSecurityKits(tryCount: Int, callback: (success: Boolean) -> Unit) {
        val config = loadSecurityKits()
        val kitsId = if (config != null && config.decryptedPublicKey != null && config.decryptedSignKey != null) {
            Logger.d("MKMP-API", "使用本地安全套件初始化加解密处理器")
            if (api.securityProcessor.init(config.kitsId!!, config.decryptedPublicKey!!, config.decryptedSignKey!!)) {
                config.kitsId
            } else {
                null
            }
        } else {
            null
        }
        val params = HashMap<String, Any>().apply {
            kitsId?.let { put("kitsId", it) }
        }
        val requestConfig = this.requestConfig
        // This is the only signed request here that passes false as the third argument; the other
        // signed requests use the two-argument form.
        api.securityProcessor.createSignedParams(requestConfig.headers, params, false)
        get("/api/app/getapipubkey", params, requestConfig, JsonRespConverter(
            SecurityKitsResp::class.java), object : NetCallback<SecurityKitsResp>(SecurityKitsResp::class.java) {

            override fun onSuccess(resp: SecurityKitsResp) {
                if (resp.isSuccessful) {
                    if (resp.data != null) {
                        try {
                            // Any missing field in resp.data throws through the double-bang
                            // operators, and bad Base64 throws too. The Throwable catch below
                            // turns all of these into a log line, and the isReady check still runs
                            // afterwards.
                            val publicKey = Base64.decode(resp.data!!.encryptedPublicKey!!, Base64.NO_WRAP)
                            val signKey = Base64.decode(resp.data!!.encryptedSignKey!!, Base64.NO_WRAP)
                            val decryptedKits = decryptSecurityKits(resp.data!!.kitsId!!, publicKey, signKey)
                            if (decryptedKits != null) {
                                decryptedKits.expireTime = resp.data!!.expireTime!!
                                Logger.d("MKMP-API", "获取到新的接口安全套件，使用新的套件再次初始化加解密处理器")
                                // The new kit is saved only if the processor accepts it, so a
                                // rejected kit never replaces the cached one in mmkv.
                                if (api.securityProcessor.init(
                                        decryptedKits.kitsId!!,
                                        decryptedKits.decryptedPublicKey!!,
                                        decryptedKits.decryptedSignKey!!
                                    )
                                ) {
                                    saveSecurityKits(decryptedKits)
                                }
                            }
                        } catch (t: Throwable) {
                            Logger.e("MKMP-API", "解密公钥或签名密钥异常：${t.message}")
                        }
                    } else {
                        // A successful reply without data leaves the processor as the cached kit
                        // set it, which may already make isReady true.
                        Logger.d("MKMP-API", "接口安全套件未发生变化")
                    }
                } else {
                    Logger.e("MKMP-API", "获取接口安全套件失败：${resp.msg}")
                }

                // Reached after both successful and refused replies, so a refusal can still
                // succeed when the cached kit was valid.
                if (api.securityProcessor.isReady) {
                    callback.invoke(true)
                } else if (tryCount < 3) {
                    Logger.d("MKMP-API", "初始化接口安全套件失败，尝试重新初始化，重试次数累计：$tryCount")
                    initApiSecurityKits(tryCount + 1, callback)
                } else {
                    callback.invoke(false)
                    Logger.e("MKMP-API", "初始化接口安全套件失败")
                }
            }

            // Transport failures follow the same retry count as an unready processor, but skip the
            // isReady check.
            override fun onError(t: Throwable) {
                if (tryCount < 3) {
                    Logger.d("MKMP-API", "初始化接口安全套件失败：${t.message}。尝试重新初始化，重试次数累计：$tryCount")
                    initApiSecurityKits(tryCount + 1, callback)
                } else {
                    callback.invoke(false)
                    Logger.e("MKMP-API", "获取接口安全套件失败：${t.message}")
                }
            }
        })
    }

    override fun <T> post(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.postRequester()
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> postForm(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.postRequester()
            .params(params)
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    /**
     * Same flow as the encrypted get, except the encrypted parameters are sent as a form body
     * rather than a query string.
     */
    override fun <T> postFormWithEncryptedData(
        path: String,
        data: Any?,
        errMsg: String,
        dataConverter: RespDataConverter<T>?
    ) {
        val config = requestConfig
        val encryptParams = try {
            api.securityProcessor.createEncryptParams(config.headers, data)
        } catch (e: Exception) {
            Logger.e("MKMP-API", "$errMsg，请求加密失败：${e.message}")
            dataConverter?.callback?.onResponse(false, -1, errMsg, null)
            return
        }
        postForm(path, encryptParams, config, JsonRespConverter(EncryptedDataResp::class.java), newEncryptedDataRequestCallback(errMsg, dataConverter))
    }

    override fun postFormWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?) {
        val config = requestConfig
        api.securityProcessor.createSignedParams(config.headers, params)
        postForm(path, params, config, JsonRespConverter(Resp::class.java), newSimpleCallback(errMsg, callback))
    }

    override fun <T> postJsonBody(path: String, body: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.postRequester()
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .jsonBody(body)
            .enqueue(callback)
    }

    /**
     * The result always starts with "?", so an empty map yields just "?". Keys are appended as
     * they are; values are converted with toString and URL-encoded as UTF-8. Example: a=1 and b="x
     * y" give ?a=1&b=x+y, because URLEncoder turns a space into a plus sign.
     */
    override fun toGetParams(params: Map<String, Any>): String {
        val sb = StringBuilder("?")
        for (entry in params.entries) {
            if (sb.toString() != "?") {
                sb.append("&")
            }
            sb.append(entry.key + "=" + URLEncoder.encode(entry.value.toString(), "UTF-8"))
        }
        return sb.toString()
    }

    override fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.deleteRequester()
            .configuration(requestConfig)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.postRequester()
            .configuration(requestConfig)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    /**
     * Reads requestConfig once into a local value; the effect is the same as passing it inline.
     */
    override fun <T> deleteForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = requestConfig
        EasyHttp.deleteRequester()
            .params(params)
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> deleteJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.deleteRequester()
            .configuration(requestConfig)
            .url(getBaseUrl() + path)
            .converter(converter)
            .jsonBody(body)
            .enqueue(callback)
    }

    override fun <T> get(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.getRequester()
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> postForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = requestConfig
        EasyHttp.postRequester()
            .params(params)
            .configuration(config)
            .url(getBaseUrl() + path)
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.postRequester()
            .configuration(requestConfig)
            .url(getBaseUrl() + path)
            .converter(converter)
            .jsonBody(body)
            .enqueue(callback)
    }

    /**
     * Unlike the converter variant, the exception message is not logged. The reply is read as a
     * plain Resp and is not decrypted.
     */
    override fun getWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?) {
        val config = requestConfig
        val encryptParams = try {
            api.securityProcessor.createEncryptParams(config.headers, data)
        } catch (e: Exception) {
            Logger.e("MKMP-API", "$errMsg，请求加密失败")
            callback?.onResponse(false, -1, errMsg)
            return
        }
        //加密的数据使用getParams
        get(path, encryptParams, config, JsonRespConverter(Resp::class.java), newSimpleCallback(errMsg, callback))
    }

    /**
     * Form-body counterpart of the plain encrypted get, with the same failure handling.
     */
    override fun postFormWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?) {
        val config = requestConfig
        val encryptParams = try {
            api.securityProcessor.createEncryptParams(config.headers, data)
        } catch (e: Exception) {
            Logger.e("MKMP-API", "$errMsg，请求加密失败")
            callback?.onResponse(false, -1, errMsg)
            return
        }
        postForm(path, encryptParams, config, JsonRespConverter(Resp::class.java), newSimpleCallback(errMsg, callback))
    }

    /**
     * The query string from toGetParams follows the path directly, so the path is expected to
     * contain no query of its own.
     */
    override fun <T> get(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.getRequester()
            .configuration(config)
            .url(getBaseUrl() + path + toGetParams(params))
            .converter(converter)
            .enqueue(callback)
    }

    override fun <T> get(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val config = requestConfig
        EasyHttp.getRequester()
            .configuration(config)
            .url(getBaseUrl() + path + toGetParams(params))
            .converter(converter)
            .enqueue(callback)
    }

    /**
     * Implemented in the api-lib native library that the companion's init block loads.
     */
    external fun initialize(context: Context, key: String): Boolean

    /**
     * 获取应用的AES密钥
     */
    external fun getAppAesKey(): String

    /**
     * 获取应用的AES向量
     */
    external fun getAppAesIv(): String

    /**
     * 获取动态签名密钥.
     *
     * @param kitsId 接口安全套件的id
     * @param secureDateTime 安全时间值
     * @param keyLength 需要生成的密钥的长度
     */
    external fun getDynamicSignKey(kitsId: String, secureDateTime: String, keyLength: Int): ByteArray

    /**
     * 解密公钥.
     */
    private external fun decryptPublicKey(kitsId: String, encryptedKey: ByteArray): ByteArray?

    /**
     * 解密签名密钥.
     */
    private external fun decryptSignKey(kitsId: String, encryptedKey: ByteArray): ByteArray?
}
