package galbedex.lib.net.callback

/**
 * Reply of a call that carries data. success = the server answered code 0 and the data was
 * decoded; on failure code is the server's code, or -1 for a local/transport error.
 */
interface RespDataCallback<T> : BaseRespCallback {
    fun onResponse(success: Boolean, code: Int, msg: String, data: T?)
}
