package com.github.commons.util

import cn.wandersnail.commons.util.q0_2

/**
 * Short toasts, from any thread.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: String?) {
        q0_2.y(text)
    }
}
