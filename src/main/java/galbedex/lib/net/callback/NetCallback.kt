package galbedex.lib.net.callback

import cn.wandersnail.http.callback.RequestCallback

/**
 * Request callback of the http layer, with the class of the reply it is parsed into.
 */
abstract class NetCallback<T>(val cls: Class<T>) : RequestCallback<T>
