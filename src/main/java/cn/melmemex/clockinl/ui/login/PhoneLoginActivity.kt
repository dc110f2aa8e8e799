/*
 * Drives the phone-and-password login screen. It binds PhoneLoginViewModel to the layout and feeds
 * each phone or password change back into checkCanLogin. It turns the view model's logging,
 * success, error and device-authorisation outputs into a progress dialog, navigation or alert
 * dialogs. On success it opens the main screen and closes LoginActivity and itself. When the
 * server reports an unauthorised device, it offers to open RequestPwdLoginAuthActivity with the
 * entered phone number.
 */
package cn.melmemex.clockinl.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.PhoneLoginActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.base.AppHolder
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

class PhoneLoginActivity : BaseBindingActivity<PhoneLoginViewModel, PhoneLoginActivityBinding>() {
    override fun getLayoutId() = R.layout.phone_login_activity
    override fun getViewModelClass() = PhoneLoginViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.backIcon.setOnClickListener { finish() }
        binding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(11))
        viewModel.onLoginSuccess.observe(this, EventObserver {
            JumpUtils.goMain(this)
            // Asks AppHolder to finish LoginActivity as well, so neither login screen stays behind
            // the main screen.
            AppHolder.getInstance().finish(LoginActivity::class.java.name)
            finish()
        })
        // One dialog instance serves every login attempt; the logging observer below only shows or
        // dismisses it.
        val loadDialog = LoadDialog(this)
        viewModel.phone.observe(this) { viewModel.checkCanLogin() }
        viewModel.password.observe(this) { viewModel.checkCanLogin() }
        viewModel.logging.observe(this) {
            // Compared with true explicitly, so any other value, null included, dismisses the
            // dialog.
            if (it == true) {
                loadDialog.setText("登录中...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        viewModel.onLoginError.observe(this, EventObserver {
            AlertDialog.Builder(this)
                .setMessage(it.toString())
                .setPositiveButton("确定") { _, _ -> }
                .show()
        })

        viewModel.onNoAuthDevice.observe(this, EventObserver {
            AlertDialog.Builder(this)
                .setTitle("登录失败")
                .setMessage("当前设备未获得密码登录权限")
                .setPositiveButton("前往申请权限") { _, _ ->
                    JumpUtils.startActivity(
                        this,
                        Intent(
                            this,
                            RequestPwdLoginAuthActivity::class.java
                        ).apply {
                            // The phone number carried by the event becomes the username extra,
                            // which RequestPwdLoginAuthActivity reads with !!, so it must be
                            // present.
                            putExtra("username", it)
                        })
                }
                .setNegativeButton("取消", null)
                .show()

        })
    }
}
