/*
 * A dialog 85% of the screen wide that shows caller-supplied policy text. Either button dismisses
 * it and then reports true for agree or false for disagree to the listener given to setListener.
 */
package cn.melmemex.clockinl.ui.splash

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog

/**
 * 隐私政策弹窗：显示服务器下发的政策内容，同意或不同意后关闭并回调
 */
class PolicyDialog(activity: Activity) : BaseDialog<PolicyDialog>(activity, R.layout.policy_dialog) {
    private val tvContent: TextView = view.findViewById(R.id.tvContent)
    private var listener: ((Boolean) -> Unit)? = null

    init {
        setSize((UiUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        view.findViewById<TextView>(R.id.tvPositive).setOnClickListener { close(true) }
        view.findViewById<TextView>(R.id.tvNegative).setOnClickListener { close(false) }
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setContent(content: String) {
        tvContent.text = content
    }

    /**
     * Dismissal comes first, so the listener runs with the dialog already closed. With no listener
     * set, the buttons only dismiss.
     */
    private fun close(agree: Boolean) {
        dismiss()
        listener?.invoke(agree)
    }
}
