/*
 * Shows the goods name, the price prefixed with ¥ and the current username in a non-cancelable
 * dialog at 80% of screen width. The close button only dismisses it, while the pay button
 * dismisses it and then runs the listener set through setPayListener.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.databinding.OrderConfirmDialogBinding
import galbedex.lib.utils.AppUtils

/**
 * 订单确认对话框
 */
class OrderConfirmDialog(
    activity: Activity,
    goodsName: String,
    goodsPrice: String,
    private val binding: OrderConfirmDialogBinding = OrderConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<OrderConfirmDialog>(activity, binding.root) {

    /**
     * Returns this so calls can be chained; calling it again replaces the earlier pay listener.
     */
    fun setPayListener(listener: View.OnClickListener): OrderConfirmDialog {
        binding.btnPay.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }

    init {
        setSize((UiUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // The price string is shown as given, so "9.90" becomes "¥9.90" with no formatting.
        binding.tvPrice.text = "¥$goodsPrice"
        binding.tvGoodsName.text = goodsName
        binding.tvUsername.text = AppUtils.getUsername()
    }
}
