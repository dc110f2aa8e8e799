package galbedex.lib.net

import cn.wandersnail.http.Configuration
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.SimpleRespCallback
import cn.wandersnail.http.callback.RequestCallback
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * The generic HTTP verbs against the API base URL, plus the signed and encrypted helpers of the
 * maker's server protocol. Paths are appended to the base URL.
 */
interface BaseApi {
    /**
     * A fresh request configuration with the SSpl-* headers (token included when logged in).
     */
    val requestConfig: Configuration

    fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> get(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> get(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> get(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> post(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> postForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> postForm(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> postJsonBody(path: String, body: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> delete(path: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> deleteForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> deleteForm(path: String, params: Map<String, Any>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> deleteJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> deleteJsonBody(path: String, body: String, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    /**
     * GET with [data] encrypted; the encrypted data reply goes through [dataConverter].
     */
    fun <T> getWithEncryptedData(path: String, data: Any?, errMsg: String, dataConverter: RespDataConverter<T>?)

    fun getWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?)

    /**
     * POST form with [data] encrypted; the encrypted data reply goes through [dataConverter].
     */
    fun <T> postFormWithEncryptedData(path: String, data: Any?, errMsg: String, dataConverter: RespDataConverter<T>?)

    fun postFormWithEncryptedData(path: String, data: Any?, errMsg: String, callback: SimpleRespCallback?)

    fun getWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?)

    fun postFormWithSignedParams(path: String, params: MutableMap<String, Any>, errMsg: String, callback: SimpleRespCallback?)

    /**
     * "?k1=v1&k2=v2" with URL-encoded values.
     */
    fun toGetParams(params: Map<String, Any>): String
}
