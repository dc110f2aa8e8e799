package com.github.commons.util

import cn.wandersnail.commons.util.ToastUtils
/**
 * Short toasts, from any thread.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: String?) {
        ToastUtils.showShort(text)
    }
}
