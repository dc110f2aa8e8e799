/*
 * Drives the phone-binding screen by connecting BindPhoneViewModel LiveData to view effects. Every
 * change to phone, password, code or checking re-runs `checkCanNext`. A phone number that passes
 * `AppUtils.isPhoneNumRight` additionally triggers `checkCodeRequired`; any other number resets
 * `codeRequired` to false. One LoadDialog is shared by the sending and binding states, with its
 * text switched per state. A successful bind leaves for the main screen and closes both
 * LoginActivity and this activity.
 */
package cn.melmemex.clockinl.ui.login

import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.BindPhoneActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.base.AppHolder
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

class BindPhoneActivity : BaseBindingActivity<BindPhoneViewModel,BindPhoneActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.bind_phone_activity
    }

    override fun getViewModelClass(): Class<BindPhoneViewModel> {
        return BindPhoneViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = "绑定手机号"
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
        // These filters cap the phone field at 11 characters and the code field at 6.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(6))
        viewModel.onBindSuccess.observe(this,EventObserver{
            // Finishing LoginActivity by class name through AppHolder, as well as this activity,
            // leaves the main screen without the login steps behind it.
            JumpUtils.goMain(this)
            AppHolder.getInstance().finish(LoginActivity::class.java.name)
            finish()
        })
        viewModel.phone.observe(this){
            viewModel.checkCanNext()
            if (AppUtils.isPhoneNumRight(it,true)){
                viewModel.checkCodeRequired()
            }else{
                viewModel.codeRequired.value = false
            }
        }
        viewModel.password.observe(this){
            viewModel.checkCanNext()
        }
        viewModel.code.observe(this){
            viewModel.checkCanNext()
        }
        viewModel.checking.observe(this){
            viewModel.checkCanNext()
        }
        // Created once and reused, so the sending and binding observers change one dialog's text
        // instead of stacking two dialogs.
        val dialog = LoadDialog(this)
        viewModel.sending.observe(this){
            if (it==true){
                dialog.setText("正在发送验证码...")
                dialog.show()
            }else{
                dialog.dismiss()
            }
        }
        viewModel.binding.observe(this){
            if (it==true){
                dialog.setText("绑定中...")
                dialog.show()
            }else{
                dialog.dismiss()
            }
        }
        viewModel.showPwd.observe(this){
            if (it){
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character of the current password, or at 0 when the
            // password value is null.
            binding.etPassword.setSelection(viewModel.password.value?.length?:0)
        }
        MyApplication.getInstance().initMobSdk()
    }
}
