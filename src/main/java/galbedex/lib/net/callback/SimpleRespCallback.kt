package galbedex.lib.net.callback

/**
 * Reply of a call without data: success = code 0; code -1 for a local/transport error.
 */
abstract class SimpleRespCallback : BaseRespCallback {
    abstract fun onResponse(success: Boolean, code: Int, msg: String)
}
