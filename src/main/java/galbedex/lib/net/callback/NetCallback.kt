package galbedex.lib.net.callback

import h.e

/**
 * Request callback of the http layer, with the class of the reply it is parsed into.
 */
abstract class NetCallback<T>(val cls: Class<T>) : e<T>
