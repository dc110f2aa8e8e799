package cn.melmemex.clockinl.ui.mine

import galbedex.lib.MKMP
import galbedex.lib.entity.PaymentData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.waitFor
import galbedex.server.StandInServer

/** The signed-in user orders the year's VIP and the stand-in server marks it paid. */
fun payAnOrder(server: StandInServer) {
    var orderId: String? = null
    MKMP.getInstance().api().placeOrder(0, 2, false, 1, false, false, false, false, object : RespDataCallback<PaymentData> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: PaymentData?) {
            orderId = data?.orderId
        }
    })
    waitFor { orderId != null }
    server.markOrderPaid(orderId)
}
