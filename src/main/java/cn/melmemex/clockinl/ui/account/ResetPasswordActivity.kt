/*
 * Lets a signed-in user set or reset their password, but only after they authorize again with the
 * third-party platform they logged in with. On create, it reads each platform's app key from the
 * app info and builds a login helper only for the platforms that have one. The button picks a
 * helper by the stored login type. The shared callback compares the authorized openId with the one
 * stored for the current user, then hands off to the view model's resetPassword. The view model's
 * LiveData drives the loading dialog, toasts, error dialog and password visibility. QQ results
 * must be forwarded through onActivityResult, and every helper is destroyed with the activity.
 */
package cn.melmemex.clockinl.ui.account

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.ResetPasswordActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.wandersnail.commons.util.ToastUtils
import com.github.dormedor.auth.DouYinLogin
import com.github.dormedor.auth.LoginCallback
import com.github.dormedor.auth.QQLogin
import com.github.dormedor.auth.WXLogin
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.OpenPlatformUserInfo
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

class ResetPasswordActivity: BaseBindingActivity<ResetPasswordViewModel, ResetPasswordActivityBinding>() {


    override fun getLayoutId(): Int = R.layout.reset_password_activity


    /**
     * Read once when the activity is constructed, from the cached login response; missing data
     * counts as no password, so the screen sets a password and later calls setPassword instead of
     * resetPassword.
     */
    private val hasPassword = AppUtils.getLoginRespData()?.userInfo?.hasPassword ?: false
    /**
     * Reused in the title, button and every toast, so all the text matches the request that will
     * be sent.
     */
    private val actionName = if (hasPassword) "重置" else "设置"

    override fun getViewModelClass(): Class<ResetPasswordViewModel> = ResetPasswordViewModel::class.java


    /**
     * The same dialog serves both the authorization phase and the password request, with its text
     * changed between them.
     */
    private val loadingDialog by lazy {
        LoadDialog(this@ResetPasswordActivity)
    }

    /**
     * Each helper stays null when its platform has no app key; the button treats null as
     * unsupported.
     */
    private var wxLogin: WXLogin? = null
    private var qqLogin: QQLogin? = null
    private var dyLogin: DouYinLogin? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The QQ helper receives its authorization result through the activity result, so it must
        // be forwarded here.
        qqLogin?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        binding.titleBar.tvTitle.text = "${actionName}密码"
        binding.btnAction.text = actionName

        val appInfo = AppUtils.getAppInfo()
        var qqAppId: String? = null
        var wxAppId: String? = null
        var dyAppKey:String? = null
        // A null app info leaves all three keys null, and unknown platform names are ignored; if a
        // platform appears twice, the later entry wins.
        appInfo?.openPlatformApps?.forEach { info ->
            when (info.platform) {
                "WeiXin" -> {
                    wxAppId = info.appKey
                }

                "QQ" -> {
                    qqAppId = info.appKey
                }
                "DouYin" -> {
                    dyAppKey = info.appKey
                }
            }
        }

        viewModel.onActionSuccess.observe(this, EventObserver {
            ToastUtils.showShort("${actionName}成功")
            finish()
        })
        viewModel.loading.observe(this) {
            if (it == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.onActionError.observe(this, EventObserver {
            AlertDialog.Builder(this)
                .setMessage(it)
                .setPositiveButton("确定", null)
                .show()
        })


        viewModel.showPwd.observe(this) {
            if (it) {
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance() // 默认隐藏密码
            }

            // 光标移到末尾
            binding.etPassword.setSelection(viewModel.password.value?.length?:0)
        }


        // One callback is shared by all three platforms; the platform type argument is not used.
        val respCallback = object : LoginCallback {
            override fun onCancel(type: String) {
                loadingDialog.dismiss()
                ToastUtils.showShort("授权取消，无法完成密码${actionName}")
            }

            override fun onError(type: String, errorCode: Int, errorMessage: String?) {
                loadingDialog.dismiss()
                ToastUtils.showShort("授权失败，无法完成密码${actionName}")
            }

            override fun onSuccess(type: String, UserInfo: OpenPlatformUserInfo) {
                // The key joins a fixed prefix with the current user id; if nothing is stored
                // (null or blank), the openId check is skipped and the request goes ahead.
                val loginData= MyApplication.mmkv().decodeString("3part_auth_info_${AppUtils.getUserId()}")
                if(!loginData.isNullOrBlank()) {
                    // Gson turns the returned user info into JSON so its openId can be read by
                    // field name like the stored JSON; optString gives an empty string when the
                    // field is missing, so two missing ids compare equal.
                    val info = JSONObject(MyApplication.gson.toJson(UserInfo))
                    val resp = JSONObject(loginData)
                    if(resp.optString("openId") != info.optString("openId")) {
                        loadingDialog.dismiss()
                        ToastUtils.showShort("第三方授权账号不一致")
                        return
                    }
                }

                // 第三方验证通过
                loadingDialog.setText("${actionName}中...")
                viewModel.resetPassword(hasPassword)
            }

        }
        if (!qqAppId.isNullOrBlank()) {
            // The !! is needed because these locals are changed inside the lambda above, which
            // stops Kotlin from smart-casting them after the blank check.
            qqLogin = QQLogin(this@ResetPasswordActivity, qqAppId!!)
        }
        if (!wxAppId.isNullOrBlank()) {
            wxLogin = WXLogin(this@ResetPasswordActivity, wxAppId!!)
        }
        if(!dyAppKey.isNullOrBlank()) {
            dyLogin = DouYinLogin(this@ResetPasswordActivity, dyAppKey!!)
        }


        binding.btnAction.setOnClickListener {
            loadingDialog.setText("授权验证中...")
            // 登录类型：1 QQ，2 微信，3 抖音
            when (AppUtils.getLoginRespData()?.loginType) {
                1 -> {
                    if(qqLogin != null) {
                        loadingDialog.show()
                        qqLogin?.login(this,respCallback)
                    } else {
                        ToastUtils.showShort("接口维护中，暂不支持${actionName}")
                    }
                }
                2 -> {
                    if(wxLogin != null) {
                        loadingDialog.show()
                        wxLogin?.login(this,respCallback)
                    } else {
                        ToastUtils.showShort("接口维护中，暂不支持${actionName}")
                    }
                }
                3 -> {
                    if(dyLogin != null) {
                        loadingDialog.show()
                        dyLogin?.login(this,respCallback)
                    } else {
                        ToastUtils.showShort("接口维护中，暂不支持${actionName}")
                    }
                }
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Only helpers that were created are destroyed; null ones are skipped by the safe calls.
        qqLogin?.destroy()
        wxLogin?.destroy()
        dyLogin?.destroy()
    }

}
