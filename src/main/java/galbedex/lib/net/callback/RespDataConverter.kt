package galbedex.lib.net.callback

/**
 * Turns the decrypted data JSON of a reply into [T] and hands it to [callback].
 */
abstract class RespDataConverter<T>(val callback: RespDataCallback<T>?) {
    abstract fun convert(json: String): T
}
