/*
 * Lets ad-network loaders report their ADN and code ID, and gives them shared debug and error
 * logging through EasyAds.logger.
 */
package org.nordaren.easyads.base

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.ADN

interface AdnAdLoader {

    companion object {
        const val BIDDING_RESULT_TIMEOUT_MILLIS = 30_000
    }

    fun adn(): ADN?

    fun getCodeId(): String?

    fun logD(msg: String) {
        // Adds the code ID in brackets only when it is non-null and non-blank, e.g. "Loader[abc]
        // loaded"; otherwise logs "Loader loaded".
        getCodeId()?.let {
            if (it.isNotBlank()) {
                EasyAds.logger.d("${javaClass.simpleName}[$it] $msg")
            } else {
                EasyAds.logger.d("${javaClass.simpleName} $msg")
            }
        } ?: run {
            EasyAds.logger.d("${javaClass.simpleName} $msg")
        }
    }

    fun logE(msg: String) {
        getCodeId()?.let {
            if (it.isNotBlank()) {
                EasyAds.logger.e("${javaClass.simpleName}[$it] $msg")
            } else {
                EasyAds.logger.e("${javaClass.simpleName} $msg")
            }
        } ?: run {
            EasyAds.logger.e("${javaClass.simpleName} $msg")
        }
    }
}
