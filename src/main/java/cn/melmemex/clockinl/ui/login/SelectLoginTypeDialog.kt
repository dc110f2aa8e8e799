/*
 * A bottom-anchored, full-width dialog offering login methods. The caller can hide the itemQQ and
 * itemDouYin rows, while the password row always shows. Each row dismisses the dialog and then
 * calls onItemClick with its type code: 0 for itemQQ, 1 for itemDouYin, 2 for password. Cancel
 * only dismisses.
 */
package cn.melmemex.clockinl.ui.login

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.SelectLoginTypeDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

class SelectLoginTypeDialog(
    activity: Activity,
    showQQ: Boolean,
    showDouYin: Boolean,
    val onItemClick:(type:Int)->Unit,
    val binding: SelectLoginTypeDialogBinding = SelectLoginTypeDialogBinding.inflate(activity.layoutInflater),
) : BaseDialog<SelectLoginTypeDialog>(activity, binding.root) {
    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setAnimation(R.style.DialogAnimFromBottom)
        setGravity(Gravity.BOTTOM)
        binding.tvCancel.setOnClickListener { dismiss() }

        binding.itemQQ.visibility = if (showQQ) View.VISIBLE else View.GONE
        binding.itemQQ.setOnClickListener {
            dismiss()
            onItemClick(0)
        }
        binding.itemDouYin.visibility = if (showDouYin) View.VISIBLE else View.GONE
        binding.itemDouYin.setOnClickListener {
            dismiss()
            onItemClick(1)
        }
        binding.itemPwd.setOnClickListener {
            dismiss()
            onItemClick(2)
        }
    }

}
