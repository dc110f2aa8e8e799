/*
 * Holds the server's order fields as nullable strings set one by one, so any field the server
 * leaves out stays null.
 */
package com.github.dormedor.entity

/**
 * 微信APP支付的下单数据（服务端下单返回的paymentBody），用于组装PayReq
 */
class WXPayAppOrderResult {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var sign: String? = null
}
