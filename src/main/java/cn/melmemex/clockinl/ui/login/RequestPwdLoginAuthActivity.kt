/*
 * Shows a QR code that an account already logged in another way scans to authorise this device for
 * password login. The username arrives as an intent extra. refreshQrCode builds a request from it,
 * renders it with a scaled logo and stores the request text in qrCodeContent. The view model's
 * timer then checks that content for expiry and authorisation. When onDevAuthed fires, a
 * non-cancelable dialog asks the user to log in again and closes the screen.
 */
package cn.melmemex.clockinl.ui.login

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.WindowManager
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.RequestPwdLoginAuthActivityBinding
import cn.wandersnail.commons.util.ImageUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import com.king.zxing.util.CodeUtils

class RequestPwdLoginAuthActivity :
    BaseBindingActivity<RequestPwdLoginAuthViewModel, RequestPwdLoginAuthActivityBinding>() {
    override fun getLayoutId() = R.layout.request_pwd_login_auth_activity
    override fun getViewModelClass() = RequestPwdLoginAuthViewModel::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the QR code out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleBar.ivBack.setOnClickListener { onBackPressed() }
        binding.titleBar.tvTitle.setText("申请密码登录权限")

        // The !! makes this extra mandatory; PhoneLoginActivity supplies the phone number under
        // this key.
        val username = intent.getStringExtra("username")!!
        binding.tipText.setText("请使用已通过第三方登录方式登录的账号扫描二维码完成授权\n入口：打开${AppUtils.getAppName()}-设置-账号管理-授权密码登录设备\n\n二维码生成后1分钟内有效")

        // Each refresh builds a new request, replacing both the image and qrCodeContent.
        binding.refreshButton.setOnClickListener {
            refreshQrCode(username)
        }

        viewModel.onDevAuthed.observe(this, EventObserver {
            AlertDialog
                .Builder(this)
                .setMessage("当前设备已获得使用密码登录权限，请重新登录")
                .setPositiveButton("确定") { _, _ ->
                    finish()
                }
                .setCancelable(false)
                .show()
        })

        refreshQrCode(username)
    }

    /**
     * Each of the three failure points (no request, no scaled logo, no QR bitmap) shows the same
     * toast and returns, leaving the current image and qrCodeContent unchanged.
     */
    private fun refreshQrCode(username: String) {
        val request = AppUtils.generatePwdLoginAuthRequest(username)
        if (request.isNullOrBlank()) {
            ToastUtils.showShort("二维码生成失败")
            return
        }
        val logo = BitmapFactory.decodeResource(resources, R.drawable.logo)
        // The icon is 18% of the logo's own width; for example, a 500 px wide logo becomes 90 px
        // wide.
        val logoSize = (logo.getWidth() * 0.18).toInt()
        val icon = ImageUtils.scaleToWidth(logo, logoSize)
        if (icon == null) {
            ToastUtils.showShort("二维码生成失败")
            return
        }
        // The QR code side is 220 dp converted to pixels.
        val bitmap = CodeUtils.createQRCode(request, UiUtils.dp2px(220f), icon)
        if (bitmap == null) {
            ToastUtils.showShort("二维码生成失败")
            return
        }
        binding.qrCodeImage.setImageBitmap(bitmap)
        // Stored only after the image is set, so the view model polls only for a code that is
        // actually on screen.
        viewModel.qrCodeContent.value = request
    }
}
