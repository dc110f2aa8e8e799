/*
 * Tracks a provider's overall init state, which starts undone; isInitialized becomes true after
 * success or failure, and isInitSuccess only after success.
 */
package org.nordaren.easyads.base

import java.util.concurrent.ConcurrentHashMap

abstract class BaseAdProvider: AdProvider {

    companion object {
        const val INIT_STATE_UNDONE = -1
        const val INIT_STATE_FAILED = 0
        const val INIT_STATE_SUCCESS = 1
    }

    protected var finalInitState = INIT_STATE_UNDONE

    val initResultMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    override fun isInitSuccess(): Boolean {
        return finalInitState == INIT_STATE_SUCCESS
    }

    override fun isInitialized(): Boolean {
        return finalInitState != INIT_STATE_UNDONE
    }
}
