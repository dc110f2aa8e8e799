/*
 * Runs the account management screen, which shows the view model's login info, deletes the account
 * after two confirmations, opens password reset, and authorizes a password-login device from a
 * scanned QR code. The view model's loading LiveData shows or hides one LoadDialog shared by both
 * network actions. A scan starts only once camera permission is held. If it is missing, an
 * explanation dialog sets requestingCameraPermission before the request, and the permission
 * callback launches the scanner only while that flag is set. The scan result is then validated
 * before the view model is asked to authorize the device.
 */
package cn.melmemex.clockinl.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.AccountSettingsActivityBinding
import cn.melmemex.clockinl.ui.ScanQrCodeActivity
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.util.ToastUtils
import com.king.camera.scan.CameraScan
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils

class AccountSettingsActivity:BaseBindingActivity<AccountSettingsViewModel,AccountSettingsActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.account_settings_activity
    override fun getViewModelClass(): Class<AccountSettingsViewModel> = AccountSettingsViewModel::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleBar.ivBack.setOnClickListener { finish() }
        binding.titleBar.tvTitle.text = "账号管理"

        val loadDialog = LoadDialog(this)
        viewModel.loading.observe(this){
            if(it==true){
                loadDialog.show()
            }else{
                loadDialog.dismiss()
            }
        }

        binding.cancelAccount.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("注销账号将删除当前账号，并清除您的所有数据，请谨慎操作，确定注销吗？\n\n提示：账号注销不会自动取消微信登录授权，需您到微信手动解除。\n微信-设置-隐私-个人信息与权限-授权管理，选择我们的应用，然后解除授权即可。")
                .setPositiveButton("确定"){_,_->
                    AlertDialog.Builder(this)
                        .setMessage("数据删除后无法恢复！确定注销吗？")
                        .setPositiveButton("仍要注销"){_,_->
                            viewModel.cancelAccount(this)
                        }
                        .setNegativeButton("取消",null)
                        .show()
                }
                .setNegativeButton("取消",null)
                .show()
        }

        binding.resetPassword.setOnClickListener {
            JumpUtils.startActivity(this,ResetPasswordActivity::class.java)
        }

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity starts; both the button handler and the permission callback launch through this
        // one launcher.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            // A null message means no toast. This covers a cancelled scan and a started
            // authorization, whose outcome the view model reports itself. For example, RESULT_OK
            // with an empty scan string gives the unrecognized message, and a valid code whose
            // username differs from AppUtils.username gives the not-your-code message.
            val msg = if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val result = data.getStringExtra(CameraScan.SCAN_RESULT)
                    if (result != null && result.isNotEmpty() ) {
                        val parsePwdLoginAuthRequest = AppUtils.parsePwdLoginAuthRequest(result)
                        if(null != parsePwdLoginAuthRequest && !parsePwdLoginAuthRequest.username.isNullOrBlank()){
                            // Expiry is checked before ownership, so an expired code from another
                            // user reports expiry.
                            if(parsePwdLoginAuthRequest.expired()){
                                "二维码已过期"
                            }else if(AppUtils.username != parsePwdLoginAuthRequest.username){
                                "非本人二维码"
                            }else{
                                loadDialog.setText("授权中...")
                                viewModel.authPwdLoginDev(parsePwdLoginAuthRequest)
                                null
                            }
                        }else
                            "无效的二维码"
                    }else
                        "无法识别二维码"
                }else
                    "无法识别二维码"
            }else
                null //取消
            // Only non-null messages reach ToastUtils.
            msg?.let { text -> ToastUtils.showShort(text) }
        }

        permissionRequester.setCallback {
            // The flag limits launches to permission requests started by requestCameraPermissions,
            // and clearing it stops a later callback from opening the scanner a second time.
            if(hasCameraPermission() && requestingCameraPermission){
                requestingCameraPermission = false
                val intent = Intent(this, ScanQrCodeActivity::class.java)
                launcher.launch(intent)
            }
        }

        binding.scanAuth.setOnClickListener {
            if(hasCameraPermission()) {
                val intent = Intent(this, ScanQrCodeActivity::class.java)
                launcher.launch(intent)
            }else{
                requestCameraPermissions()
            }
        }
    }

    /**
     * Set only when the user accepts the explanation dialog, and cleared once the scanner is
     * launched.
     */
    private var requestingCameraPermission = false
    /**
     * Created lazily on first use, which is the setCallback call in onCreate, so the callback is
     * in place before any request.
     */
    private val permissionRequester by lazy { WithExplanationPermissionRequester(this) }
    private fun hasCameraPermission(): Boolean {
        return permissionRequester.hasPermissions(mutableListOf(Manifest.permission.CAMERA))
    }

    private fun requestCameraPermissions() {
        val permissions = mutableListOf(Manifest.permission.CAMERA)
        // Not cancelable, so the user must pick a button and the flag is only set on an explicit
        // accept.
        AlertDialog.Builder(this).setMessage("APP需要申请相机（摄像头）权限用于开启手机摄像头扫描二维码")
            .setPositiveButton("申请权限") { _, _ ->
                requestingCameraPermission = true
                permissionRequester.explanationDialog.setExplanation("相机权限：用于开启手机摄像头扫描二维码")
                permissionRequester.checkAndRequest(permissions)
            }
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .show()
    }

}
