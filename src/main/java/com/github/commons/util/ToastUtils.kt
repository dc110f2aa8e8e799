package com.github.commons.util

/**
 * Short toasts, from any thread.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: String?) {
        cn.wandersnail.commons.util.ToastUtils.showShort(text)
    }
}
