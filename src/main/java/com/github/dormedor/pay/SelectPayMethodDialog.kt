/*
 * Builds a bottom-sliding list of pay methods from the server's control entries when the dialog is
 * constructed. Entries are sorted by display type, and entries with a pay method that is not 0 or
 * 1 are skipped. Each remaining entry becomes a styled TextView, placed either in the main list or
 * in a hidden "more" section. Tapping a row dismisses the dialog and then reports the method code
 * to the listener from setListener. If no listener was set by then, the choice is lost.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.github.dormedor.R
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.entity.PayMethodCtrl

/**
 * 选择支付方式对话框。按displayType显示：RECOMMEND排在最前并标“推荐”，NORMAL正常显示，
 * IMPLICIT_TRIGGER以不显眼的小字排在最后，IN_MORE点“更多支付方式”后才显示。0为支付宝，1为微信
 */
class SelectPayMethodDialog(activity: Activity, payMethodCtrlList: List<PayMethodCtrl>) :
    BaseDialog<SelectPayMethodDialog>(activity, View.inflate(activity, R.layout.select_pay_method_dialog, null)) {
    private var listener: OnPayMethodSelectListener? = null

    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        val methods = view.findViewById<LinearLayout>(R.id.layoutPayMethods)
        val more = view.findViewById<LinearLayout>(R.id.layoutMore)
        val tvMore = view.findViewById<TextView>(R.id.tvMore)
        val order = listOf("RECOMMEND", "NORMAL", "IMPLICIT_TRIGGER", "IN_MORE")
        // sortedBy is stable, and an unknown or null displayType gets index -1, so it sorts first.
        // For example, [NORMAL, null, RECOMMEND] becomes [null, RECOMMEND, NORMAL].
        for (ctrl in payMethodCtrlList.sortedBy { order.indexOf(it.displayType) }) {
            val payMethod = ctrl.payMethod ?: continue
            val name = when (payMethod) {
                0 -> "支付宝"
                1 -> "微信支付"
                else -> continue
            }
            val item = TextView(activity)
            val padding = UiUtils.dp2px(14f)
            item.setPadding(padding, padding, padding, padding)
            item.gravity = Gravity.CENTER
            item.textSize = 16f
            item.setTextColor(activity.getColor(R.color.textColor))
            item.text = name
            // NORMAL, IN_MORE and any other type keep the plain name and the default 16sp style
            // set above.
            when (ctrl.displayType) {
                "RECOMMEND" -> item.text = "$name（推荐）"
                "IMPLICIT_TRIGGER" -> {
                    item.textSize = 12f
                    item.setTextColor(activity.getColor(R.color.subTextColor))
                    item.text = "使用$name"
                }
            }
            item.setOnClickListener {
                dismiss()
                listener?.onSelected(payMethod)
            }
            // tvMore is made visible only here, so the "more" toggle appears only when at least
            // one IN_MORE entry exists.
            if (ctrl.displayType == "IN_MORE") {
                tvMore.visibility = View.VISIBLE
                more.addView(item)
            } else {
                methods.addView(item)
            }
        }
        // The toggle works one way: it hides itself and reveals the section, with no way to
        // collapse it again.
        tvMore.setOnClickListener {
            tvMore.visibility = View.GONE
            more.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setListener(listener: OnPayMethodSelectListener): SelectPayMethodDialog {
        this.listener = listener
        return this
    }

    interface OnPayMethodSelectListener {
        fun onSelected(payMethod: Int)
    }
}
