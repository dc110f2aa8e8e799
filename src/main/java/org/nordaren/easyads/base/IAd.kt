package org.nordaren.easyads.base

/**
 * One ad instance, handed to every listener callback.
 */
interface IAd {
    fun load()
    fun isReady(): Boolean
    fun show()
    fun destroy()
}
