/*
 * Shows the feedback form screen, binds the view model into the layout and hands the submit tap to
 * FeedbackViewModel.submit(). Two view-model streams drive the screen: submitting opens and closes
 * a loading dialog, and the result event shows a toast, closing the screen only when the
 * submission succeeded.
 */
package cn.melmemex.clockinl.ui.feedback

import android.os.Bundle
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.FeedbackActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

class FeedbackActivity :
    BaseBindingActivity<FeedbackViewModel, FeedbackActivityBinding>() {

    /**
     * Lazy, so the dialog is created on first use, after the activity exists, rather than at
     * construction.
     */
    private val loadDialog by lazy {
        LoadDialog(this)
    }

    override fun getLayoutId(): Int = R.layout.feedback_activity
    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.onSubmitResultEvent.observe(this, EventObserver {
            if (it) {
                ToastUtils.showShort("反馈成功")
                finish()
            } else {
                ToastUtils.showShort("反馈失败")
            }
        })
        viewModel.submitting.observe(this) {
            // Comparing with true treats a null value as false, so any non-true state dismisses
            // the dialog.
            if (it == true) {
                loadDialog.setText("正在提交...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
        binding.titleView.tvTitle.text = "反馈建议"
        binding.tvSubmit.setOnClickListener {
            viewModel.submit()
        }
    }
}
