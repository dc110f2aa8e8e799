package com.github.dormedor.entity

/**
 * 微信支付结果，通过EventBus发出。code为微信的errCode：0成功，-1错误，-2用户取消
 */
class WXPayResult(val code: Int)
