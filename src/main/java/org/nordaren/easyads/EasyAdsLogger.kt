/*
 * Wraps android.util.Log so that every message is dropped unless enabled is true, with all output
 * going under a single tag.
 */
package org.nordaren.easyads

import android.util.Log

class EasyAdsLogger {
    /**
     * The tag defaults to TAG and can be changed at runtime; it applies to every later call.
     */
    var tag = TAG
    /**
     * Stays false until EasyAds.init copies isLogEnabled from the config into it.
     */
    var enabled = false

    fun d(msg: String) {
        if (enabled)
            Log.d(tag, msg)
    }
    fun e(msg: String) {
        if (enabled)
            Log.e(tag, msg)
    }
    fun i(msg: String) {
        if (enabled)
            Log.i(tag, msg)
    }
    fun v(msg: String) {
        if (enabled)
            Log.v(tag, msg)
    }
    fun w(msg: String) {
        if (enabled)
            Log.w(tag, msg)
    }

    fun d(msg: String, tr: Throwable?) {
        if (enabled)
            Log.d(tag, msg, tr)
    }
    fun e(msg: String, tr: Throwable?) {
        if (enabled)
            Log.e(tag, msg, tr)
    }
    fun i(msg: String, tr: Throwable?) {
        if (enabled)
            Log.i(tag, msg, tr)
    }
    fun v(msg: String, tr: Throwable?) {
        if (enabled)
            Log.v(tag, msg, tr)
    }
    fun w(msg: String, tr: Throwable?) {
        if (enabled)
            Log.w(tag, msg, tr)
    }

    companion object {
        const val TAG: String = "AdDebug"
    }
}
