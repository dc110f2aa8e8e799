/*
 * Shows a non-cancelable dialog at 80% of screen width with three buttons. Each button first
 * dismisses the dialog and then calls the matching Callback method, if a callback is set.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.databinding.H5payResultConfirmDialogBinding

class H5PayResultConfirmDialog(
    activity: Activity,
    binding: H5payResultConfirmDialogBinding = H5payResultConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<H5PayResultConfirmDialog>(activity, binding.root) {
    /**
     * If this is left null, the buttons only dismiss the dialog.
     */
    var callback: Callback? = null

    init {
        setSize((UiUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back and outside taps do not close it, so the user must pick one of the three buttons.
        setCancelable(false)
        binding.btnRePay.setOnClickListener {
            dismiss()
            callback?.onRePay()
        }
        binding.btnComplete.setOnClickListener {
            dismiss()
            callback?.onComplete()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    interface Callback {
        fun onRePay()
        fun onComplete()
        fun onCancel()
    }
}
