/*
 * Drives a refund screen. The refund button either refunds at once or first collects a contact and
 * reason in a dialog and submits a request, whose success then continues into the refund. The
 * request step applies when the app's refund config does not waive the check and the view model
 * disallows direct refunds. doRefund chooses between an immediate full refund and a confirmation
 * dialog showing the configured instructions plus the estimated amount. One non-cancelable load
 * dialog is shared by the refunding and requesting observers, each setting its own text.
 */
package galbedex.lib.ui.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.wandersnail.commons.util.ToastUtils
import java.text.DecimalFormat
import galbedex.lib.R
import galbedex.lib.databinding.RefundFragmentBinding
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.WebViewActivity
import galbedex.lib.utils.AppUtils

class RefundFragment : BaseBindingFragment<RefundViewModel, RefundFragmentBinding>() {
    override fun getViewModelClass(): Class<RefundViewModel> {
        return RefundViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.refund_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.btnRefund.setOnClickListener {
            // Ignores taps while the view model reports loading, so a second tap cannot start a
            // parallel request or refund.
            if (viewModel.loading.value == true) {
                return@setOnClickListener
            }
            // Because of the != true test, a missing config, missing refundConfig or null flag all
            // keep the check active; only an explicit true goes straight to doRefund.
            if (AppUtils.getAppConfig()?.refundConfig?.ignoreAutoRefundConfigCheck != true) {
                if (!viewModel.canRefundDirectly) {
                    // A refund request with contact and reason must be approved before refunding
                    InputRefundReasonDialog(requireActivity(), { contact, reason ->
                        viewModel.request(requireActivity(), contact, reason) { success, msg ->
                            if (success) {
                                doRefund()
                            } else {
                                val builder = AlertDialog.Builder(requireActivity()).setTitle("申请结果").setMessage(msg)
                                    .setPositiveButton("关闭", null)
                                    .setCancelable(false)
                                // The agreement button is added only when the rejection message
                                // mentions the user agreement, so other failures show just the
                                // close button.
                                if (msg.contains("用户协议")) {
                                    builder.setNeutralButton("《用户协议》") { _, _ ->
                                        val intent = Intent(requireContext(), WebViewActivity::class.java)
                                        intent.putExtra("title_text", "用户协议")
                                        intent.putExtra("url", AppUtils.getAgreementUrl())
                                        startActivity(intent)
                                    }
                                }
                                builder.show()
                            }
                        }
                    }).show()
                    // Returning here means doRefund runs only from the request's success callback,
                    // never right after the dialog opens.
                    return@setOnClickListener
                }
            }
            doRefund()
        }
        binding.btnQuery.setOnClickListener { viewModel.query() }
        binding.btnRefundRecords.setOnClickListener { startActivity(Intent(requireContext(), MyRefundRequestActivity::class.java)) }
        // Both observers share this dialog, so whichever LiveData turns false dismisses it even if
        // the other is still true.
        val dialog = LoadDialog(requireActivity())
        dialog.setCancelable(false)
        viewModel.refunding.observe(viewLifecycleOwner) {
            if (it == true) {
                dialog.setText("退款中...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        viewModel.requesting.observe(viewLifecycleOwner) {
            if (it == true) {
                dialog.setText("退款申请中...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun doRefund() {
        // A full refund skips the rules dialog and reports success with a toast; only partial
        // refunds reach the confirmation below.
        if (viewModel.canFullRefund) {
            viewModel.refund { success, msg ->
                if (success) {
                    ToastUtils.showShort("退款成功，款项原路返回，预计5分钟内到账，请注意查收")
                } else {
                    AlertDialog.Builder(requireActivity())
                        .setTitle("退款失败")
                        .setMessage(msg)
                        .setPositiveButton("关闭", null)
                        .setCancelable(false)
                        .show()
                }
            }
            return
        }
        val tips = StringBuilder()
        val refundConfig = AppUtils.getAppConfig()?.refundConfig
        if (refundConfig != null) {
            val refundInstructions = refundConfig.refundInstructions
            if (refundInstructions != null) {
                tips.append(refundInstructions)
            }
        }
        // Example: a refundAmount of 12.5 prints as "12.5" and 12.0 as "12", since the pattern
        // keeps at most two decimals and drops trailing zeros. With no instructions configured,
        // the text starts with the blank lines.
        tips.append("\n\n")
            .append("预计退款金额：").append(
                DecimalFormat("0.##").format(viewModel.refundAmount)
            )
            .append("元")

        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle("退款规则")
            .setMessage(tips)
            .setPositiveButton("同意并退款", null)
            .setNegativeButton("取消", null)
            .setNeutralButton("用户协议", null)
            .create()
        dialog.setCancelable(false)
        // show() must come before getButton, because the buttons exist only once the dialog is
        // shown.
        dialog.show()
        // Replacing the listener stops the default auto-dismiss, so this handler dismisses
        // explicitly before starting the refund.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            viewModel.refund { success, msg ->
                if (success) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage("退款成功，款项原路返回，预计5分钟内到账，请注意查收")
                        .setPositiveButton("关闭", null)
                        .setCancelable(false)
                        .show()
                } else {
                    AlertDialog.Builder(requireActivity())
                        .setTitle("退款失败")
                        .setMessage(msg)
                        .setPositiveButton("关闭", null)
                        .setCancelable(false)
                        .show()
                }
            }
        }
        // Opening the agreement leaves the rules dialog open, so the user can return and still
        // accept or cancel.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("title_text", "用户协议")
            intent.putExtra("url", AppUtils.getAgreementUrl())
            startActivity(intent)
        }
    }
}
