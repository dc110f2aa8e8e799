package org.nordaren.easyads

/**
 * Told once by an AdProvider when its initialization ends, whatever the outcome.
 */
interface InitCallback {
    fun finish(success: Boolean)
}
