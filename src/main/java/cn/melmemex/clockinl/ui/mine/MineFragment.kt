/*
 * Drives the profile and settings screen on top of `MineViewModel`, which it also binds into the
 * layout. The view model's UI state is refreshed on every resume and whenever the fragment is
 * shown again after being hidden. Most rows open a web page or an activity. Logout progress is
 * mirrored into a modal load dialog through the view model's `loading` LiveData. After the view is
 * created, the fragment fills in the username and avatar from the stored login data, and shows
 * online customer service only for VIP users or in debug mode.
 */
package cn.melmemex.clockinl.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.MineFragmentBinding
import cn.melmemex.clockinl.ui.account.AccountSettingsActivity
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.ui.feedback.FeedbackActivity
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util

import com.bumptech.glide.Glide

import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.OnlineCustomerServiceActivity
import galbedex.lib.utils.AppUtils

class MineFragment : BaseBindingFragment<MineViewModel, MineFragmentBinding>() {
    /**
     * Lazy, so the dialog is built on first use, when `requireActivity()` can no longer fail
     * because the fragment is detached.
     */
    private val loadDialog by lazy { LoadDialog(requireActivity()) }

    override fun getLayoutId() = R.layout.mine_fragment

    override fun getViewModelClass() = MineViewModel::class.java

    /**
     * Showing and hiding a fragment in a transaction does not call `onResume`, so this hook covers
     * returning to the tab.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.updateUI()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateUI()
        // Recomputed on every resume, since VIP status or the available payment methods may change
        // while away; both must hold.
        viewModel.canReview.value =
            AppUtils.isVip() && AppUtils.hasAvailablePayMethod(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's binding expressions access to the view model's LiveData fields.
        binding.viewModel = viewModel
        binding.tvLogout.setOnClickListener {
            viewModel.logout(requireActivity())
        }
        // Observes with `viewLifecycleOwner`, so the observer is dropped when the view is
        // destroyed; a false or null value dismisses the dialog.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) {
                loadDialog.setText("正在注销...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        binding.tvPolicy.setOnClickListener {
            JumpUtils.goWebView(requireContext(), AppUtils.policyUrl, "隐私政策")
        }
        binding.tvAgreement.setOnClickListener {
            JumpUtils.goWebView(requireContext(), AppUtils.agreementUrl, "用户协议")
        }
        binding.tvPrivacySettings.setOnClickListener {
            JumpUtils.startActivity(requireContext(), PrivacySettingsActivity::class.java)
        }
        binding.tvHelp.setOnClickListener {
            JumpUtils.startActivity(requireContext(), HelpActivity::class.java)
        }
        binding.tvFeedback.setOnClickListener {
            JumpUtils.startActivity(requireContext(), FeedbackActivity::class.java)
        }
        binding.tvIcp.setOnClickListener {
            JumpUtils.goWebView(requireContext(), "https://beian.miit.gov.cn/", "备案查询", true)
        }
        binding.tvAccountSettings.setOnClickListener {
            JumpUtils.startActivity(requireContext(), AccountSettingsActivity::class.java)
        }
        binding.tvRenew.setOnClickListener {
            JumpUtils.goPay(requireContext())
        }
        binding.tvRefund.setOnClickListener {
            JumpUtils.startActivity(requireContext(), RefundActivity::class.java)
        }
        binding.tvGoOfficial.setOnClickListener {
            val url = AppUtils.appInfo!!.officialUrl
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        binding.tvPersonalInfo.setOnClickListener {
            JumpUtils.goWebView(requireContext(), AppUtils.personalInfoCollectionListUrl, "个人信息收集清单")
        }
        binding.tvSdkList.setOnClickListener {
            JumpUtils.goWebView(requireContext(), AppUtils.sdkListUrl, "第三方共享清单")
        }
        // If either condition or the non-empty online URL is missing, `showOnlineCustomerService`
        // is left untouched and no click listener is attached.
        if (AppUtils.isVip() || MyApplication.getInstance().isDebugMode) {
            val onlineUrl = AppUtils.appInfo?.contact?.onlineUrl
            if (onlineUrl != null && onlineUrl.isNotEmpty()) {
                viewModel.showOnlineCustomerService.value = true
                binding.tvOnlineCustomerService.setOnClickListener {
                    val intent = Intent(requireContext(), OnlineCustomerServiceActivity::class.java)
                    // The URL is read again at click time, not taken from `onlineUrl` above.
                    intent.putExtra("url", AppUtils.appInfo?.contact?.onlineUrl)
                    // On the first click the key is absent, so the dialog appears. Confirming
                    // starts the activity and stores true, so every later click opens the activity
                    // directly. Because the dialog is not cancelable, confirming is its only exit.
                    if (MyApplication.mmkv().decodeBool("show_leave_message_for_customer_service")) {
                        JumpUtils.startActivity(requireContext(), intent)
                    } else {
                        // The leave-message hint is shown only until it has been confirmed once
                        AlertDialog.Builder(requireActivity())
                            .setTitle("提示")
                            .setMessage("如遇客服不在线，可直接留言，客服上线后会给予回复，最晚不超过72小时")
                            .setPositiveButton("确定") { _, _ ->
                                JumpUtils.startActivity(requireContext(), intent)
                                MyApplication.mmkv()
                                    .encode("show_leave_message_for_customer_service", true)
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            }
        }
        // A username that passes the phone-number check is shown masked; otherwise the nickname is
        // shown, which may be null.
        val userInfo = AppUtils.loginRespData?.userInfo
        val username = userInfo?.username
        viewModel.username.value = if (AppUtils.isPhoneNumRight(username, false)) {
            Util.hidePhone(username!!)
        } else {
            userInfo?.nickname
        }
        val loginType = AppUtils.loginRespData?.loginType
        val url = AppUtils.getFigureUrl(userInfo!!.id!!)
        // The avatar is loaded only for a non-empty URL and a `loginType` other than 0. A null
        // `loginType` also passes, because null != 0.
        if (url?.isNotEmpty() == true && loginType != 0) {
            Glide.with(this@MineFragment).load(url).into(binding.ivHead)
        }
    }
}
