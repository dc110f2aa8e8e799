package galbedex.lib.iter

/**
 * Orders placed but not yet known to be settled; checked again on the next start.
 */
interface OrderCache {
    fun getPayingOrderIds(): List<String>

    fun cachePayingOrderId(orderId: String)

    fun deletePayingOrderId(orderId: String)
}
