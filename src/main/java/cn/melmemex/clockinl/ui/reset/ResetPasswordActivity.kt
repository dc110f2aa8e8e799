/*
 * Shows the password-reset screen and turns the ViewModel's states and events into UI feedback.
 * onCreate first binds the ViewModel into the layout and caps input lengths. It then subscribes to
 * each exposed LiveData with this activity as lifecycle owner, so the observers stop when it is
 * destroyed. Loading states drive one dialog, events show toasts, and a successful reset closes
 * the screen.
 */
package cn.melmemex.clockinl.ui.reset

import android.os.Bundle
import android.text.InputFilter

import androidx.lifecycle.Observer

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.ResetPasswordActivityBinding

import com.github.commons.util.ToastUtils

import cn.melmemex.clockinl.ui.dialog.LoadDialog

import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

class ResetPasswordActivity : BaseBindingActivity<ResetPasswordViewModel, ResetPasswordActivityBinding>() {
    /**
     * Built on first access. Both loading states reuse this one dialog, so the text shown comes
     * from whichever state turned on last, and a false from either hides it.
     */
    private val loadingDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int = R.layout.reset_password_activity

    override fun getViewModelClass(): Class<ResetPasswordViewModel> = ResetPasswordViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            viewModel = this@ResetPasswordActivity.viewModel
            ivBack.setOnClickListener {
                finish()
            }
            // Input caps: 11 characters for the phone number, 6 for the verification code.
            etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
            etCode.filters = arrayOf(InputFilter.LengthFilter(6))
        }
        viewModel.run {
            getResetSuccessEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("重置成功")
                // Closes the screen after the toast, returning to the previous activity.
                finish()
            })
            getSendingCodeState().observe(this@ResetPasswordActivity, Observer { loading ->
                if (loading == true) {
                    loadingDialog.setText("正在发送验证码...")
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
            })
            getResettingState().observe(this@ResetPasswordActivity, Observer { loading ->
                if (loading == true) {
                    loadingDialog.setText("设置中...")
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
            })
            getCodeExpiredEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("验证码已过期，请重新获取")
            })
            getCodeSentEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("验证码已发送")
                // Stores the current time in milliseconds under sms_last_send_time through
                // MyApplication.mmkv().
                MyApplication.mmkv().encode("sms_last_send_time", System.currentTimeMillis())
            })
            getCodeErrorEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("验证码错误")
            })
            getPhoneFormatErrorEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("手机号格式错误")
            })
            getMessageEvent().observe(this@ResetPasswordActivity, EventObserver {
                // Free-form message text from the ViewModel is shown as is.
                ToastUtils.show(it)
            })
            getCountdownEvent().observe(this@ResetPasswordActivity, EventObserver {
                // At 60 or above the button text returns to its label. Below that it shows what
                // remains, so a value of 15 displays 45.
                countdownText.value = if (it >= 60) "获取验证码" else "${60 - it}"
            })
            getPasswordEmptyEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("密码不能为空")
            })
            getPhoneNotRegisteredEvent().observe(this@ResetPasswordActivity, EventObserver {
                ToastUtils.show("手机号未注册")
            })
        }
    }
}
