/*
 * Shows the records from queryRefundRecords as plain text rows in a ListView, in the reverse of
 * the server's order. Each row gives the created time, the state label, the reason and the
 * contact, plus the reply when there is one. A failed query only shows the server message as a
 * toast and leaves the list empty.
 */
package galbedex.lib.ui.order

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.R
import galbedex.lib.entity.RefundRecord
import galbedex.lib.net.callback.RespDataCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's refund requests from the server, newest first. */
class MyRefundRequestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_refund_request_activity)
        findViewById<TextView>(R.id.tvTitle).text = "我的退款申请"
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        val listView = findViewById<ListView>(R.id.listView)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        MKMP.getInstance().api().queryRefundRecords(object : RespDataCallback<List<RefundRecord>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<RefundRecord>?) {
                if (!success) {
                    ToastUtils.showShort(msg)
                    return
                }
                // A null data list gives an empty list of rows.
                val items = data.orEmpty().reversed().map {
                    // A record without createTime gets an empty time; a set one is taken as epoch
                    // milliseconds and formatted as year-month-day hours:minutes.
                    val time = it.createTime?.let { t -> format.format(Date(t)) } ?: ""
                    "$time  ${stateText(it.state)}\n原因：${it.reason}\n联系方式：${it.contact}" +
                            (if (it.reply.isNullOrBlank()) "" else "\n回复：${it.reply}")
                }
                listView.adapter = ArrayAdapter(this@MyRefundRequestActivity, android.R.layout.simple_list_item_1, items)
            }
        })
    }

    /**
     * Only "pending" is replaced by a label; any other state is shown as it comes, and a null
     * state as empty text.
     */
    private fun stateText(state: String?) = if (state == "pending") "审核中" else state ?: ""
}
