/*
 * Shows a phone number and asks for confirmation. Both buttons close the dialog, and only the
 * positive one also runs the optional listener.
 */
package cn.melmemex.clockinl.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog

class PhoneConfirmDialog(activity: Activity, phone: String) :
    BaseDialog<PhoneConfirmDialog>(activity, R.layout.phone_confirm_dialog) {
    private val tvPositive: TextView = view.findViewById(R.id.tvPositive)
    private val tvNegative: TextView = view.findViewById(R.id.tvNegative)
    private val tvPhone: TextView = view.findViewById(R.id.tvPhone)
    private var positiveListener: View.OnClickListener? = null

    init {
        // Width is 85% of the screen width; the height value is passed unchanged.
        setSize((UiUtils.getScreenWidth() * 0.85).toInt(), -2)
        tvNegative.setOnClickListener { dismiss() }
        tvPositive.setOnClickListener {
            // The dialog closes before the listener runs, and a null listener only closes it.
            dismiss()
            positiveListener?.onClick(it)
        }
        tvPhone.text = phone
    }

    /**
     * Returns this for chaining; the listener is read at click time, so it may be set any time
     * before then.
     */
    fun setPositiveClickListener(listener: View.OnClickListener?): PhoneConfirmDialog {
        positiveListener = listener
        return this
    }
}
