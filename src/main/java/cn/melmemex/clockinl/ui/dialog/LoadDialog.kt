package cn.melmemex.clockinl.ui.dialog

import android.app.Activity
import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.wandersnail.commons.util.t0_2
import cn.wandersnail.widget.dialog.BaseDialog

class LoadDialog(activity: Activity) : BaseDialog<LoadDialog>(activity, R.layout.load_dialog) {
    private val tv: TextView = view.findViewById(R.id.tv)

    init {
        setSize((t0_2.g() * 0.8).toInt(), t0_2.a(80f))
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    fun setText(text: CharSequence?): LoadDialog {
        tv.text = text
        return this
    }
}
