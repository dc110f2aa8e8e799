/*
 * Builds a two-field form in code and passes the trimmed contact and reason to the callback only
 * when both are filled in. Until then a toast is shown and the dialog stays open.
 */
package galbedex.lib.ui.order

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils

/** Asks for a contact and the reason of a refund request; both are required. */
class InputRefundReasonDialog(private val activity: Activity, private val onInput: (contact: String, reason: String) -> Unit) {
    fun show() {
        val etContact = EditText(activity).apply { hint = "联系方式" }
        val etReason = EditText(activity).apply { hint = "退款原因" }
        // The fields are stacked vertically, with the contact above the reason.
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(etContact)
            addView(etReason)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle("申请退款")
            .setView(layout)
            .setPositiveButton("提交", null)
            .setNegativeButton("取消", null)
            .show()
        // Replaced after show(), so a missing field keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Trimming makes a field that holds only spaces count as empty.
            val contact = etContact.text.toString().trim()
            val reason = etReason.text.toString().trim()
            if (contact.isEmpty() || reason.isEmpty()) {
                ToastUtils.showShort("请填写联系方式和退款原因")
            } else {
                // The dialog is closed before onInput runs, so the callback starts with the form
                // already gone.
                dialog.dismiss()
                onInput(contact, reason)
            }
        }
    }
}
