/*
 * Each change reads the whole list from MMKV, edits it and writes it back as one string. All of
 * this runs under one lock, so two threads using this instance cannot lose each other's edit.
 */
package galbedex.lib.impl

import com.tencent.mmkv.MMKV
import galbedex.lib.iter.OrderCache

/**
 * Keeps the paying order ids in MMKV (key "paying_order_ids", comma-separated, oldest first).
 */
internal class OrderCacheImpl(private val mmkv: MMKV) : OrderCache {
    /**
     * Guards the read-edit-write sequence, which would otherwise be unsafe to interleave.
     */
    private val lock = Any()

    override fun getPayingOrderIds(): List<String> {
        synchronized(lock) {
            return read()
        }
    }

    override fun cachePayingOrderId(orderId: String) {
        // Blank ids are ignored; an id that contains a comma would split into two ids on the next
        // read.
        if (orderId.isBlank()) return
        synchronized(lock) {
            val ids = read().toMutableList()
            // Duplicates are skipped, and nothing is written when the id is already present.
            if (!ids.contains(orderId)) {
                ids.add(orderId)
                write(ids)
            }
        }
    }

    override fun deletePayingOrderId(orderId: String) {
        synchronized(lock) {
            val ids = read().toMutableList()
            // remove drops only the first match, and the list is written back only when something
            // was removed.
            if (ids.remove(orderId)) {
                write(ids)
            }
        }
    }

    private fun read(): List<String> {
        // An absent key reads as no ids, and empty pieces are filtered, so "a,,b" reads as [a, b].
        return mmkv.decodeString(KEY).orEmpty().split(',').filter { it.isNotBlank() }
    }

    private fun write(ids: List<String>) {
        mmkv.encode(KEY, ids.joinToString(","))
    }

    private companion object {
        const val KEY = "paying_order_ids"
    }
}
