package galbedex.lib.net.callback

/**
 * A yes/no outcome.
 */
abstract class ResultCallback {
    abstract fun onResult(success: Boolean)
}
