/*
 * Non-cancelable loading dialog with one text line.
 */
package cn.melmemex.clockinl.ui.dialog

import android.app.Activity
import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog

class LoadDialog(activity: Activity) : BaseDialog<LoadDialog>(activity, R.layout.load_dialog) {
    private val tv: TextView = view.findViewById(R.id.tv)

    init {
        // Width is 80% of the screen and height is 80dp, so a 1080px-wide screen gives 864px.
        setSize((UiUtils.getScreenWidth() * 0.8).toInt(), UiUtils.dp2px(80f))
        // Outside taps do not close it; only code can dismiss it.
        setCanceledOnTouchOutside(false)
    }

    fun setText(text: CharSequence?): LoadDialog {
        tv.text = text
        return this
    }
}
