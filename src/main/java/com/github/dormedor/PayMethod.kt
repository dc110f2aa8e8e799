package com.github.dormedor

object PayMethod {
    /** The pay methods this library can launch: 0 = Alipay, 1 = WeChat. */
    @JvmField
    val SUPPORT_PAY_METHODS = intArrayOf(0, 1)
}
