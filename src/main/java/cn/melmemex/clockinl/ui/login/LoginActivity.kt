/*
 * Runs the login screen. It reads each open-platform app key from the app info and builds a QQ,
 * WeChat or Douyin login helper only where that key is non-blank. Every platform login reports to
 * one shared LoginCallback, which sends the matching server login request. Every server reply
 * reaches one shared RespDataCallback: a username that passes the phone-number check leads to the
 * main screen, and any other username leads to phone binding. The agreement checkbox gates both
 * the WeChat button and the dialog of other login types.
 */
package cn.melmemex.clockinl.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.LoginActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import com.github.dormedor.auth.DouYinLogin
import com.github.dormedor.auth.LoginCallback
import com.github.dormedor.auth.QQLogin
import com.github.dormedor.auth.WXLogin
import galbedex.lib.MKMP
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.OpenPlatformUserInfo
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.text.NoUnderLineClickableSpan
import galbedex.lib.utils.AppUtils

class LoginActivity : BaseSimpleBindingActivity<LoginActivityBinding>() {
    /**
     * These stay null when the app info has no usable key for their platform. Click handlers check
     * for null and show an "unavailable" toast instead of logging in.
     */
    private var qqLogin: QQLogin? = null
    private var wxLogin: WXLogin? = null
    private var dyLogin: DouYinLogin? = null

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }


    /**
     * Only the QQ helper is given activity results here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        qqLogin?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Makes the whole label toggle the agreement checkbox and turns two fixed phrases in it into
     * links that open web pages.
     */
    private fun handleAgreeText() {
        binding.agreeText.setOnClickListener {
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }
        // 设置部分文字的点击事件
        val ss = SpannableStringBuilder()
        val text = binding.agreeText.text
        ss.append(text)
        val agreementSpan: ClickableSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.goWebView(this@LoginActivity, AppUtils.getAgreementUrl(), "用户协议")
            }
        }
        val policySpan: ClickableSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.goWebView(this@LoginActivity, AppUtils.getPolicyUrl(), "隐私政策")
            }
        }
        // The span length is 4 because each phrase is four characters long. For example, if 用户协议
        // starts at index 6, the span covers indices 6 to 10.
        val start = text.indexOf("用户协议")
        ss.setSpan(agreementSpan, start, start + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val start2 = text.indexOf("隐私政策")
        ss.setSpan(policySpan, start2, start2 + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.agreeText.text = ss
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        binding.agreeText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleAgreeText()
        // These are assigned inside the forEach lambda. Platform names must match exactly, other
        // names are ignored, and if a platform appears twice the later key wins.
        var qqAppKey: String? = null
        var wxAppKey: String? = null
        var dyAppKey: String? = null
        AppUtils.getAppInfo()?.openPlatformApps?.forEach {
            when (it.platform) {
                "WeiXin" -> wxAppKey = it.appKey
                "QQ" -> qqAppKey = it.appKey
                "DouYin" -> dyAppKey = it.appKey
            }
        }
        binding.appNameText.text = AppUtils.getAppName()
        val loadDialog = LoadDialog(this)
        loadDialog.setText("登录中...")
        // Written by the platform onSuccess and read by the server callback. On a successful login
        // it is saved as JSON, keyed by the current user id; for example, user id 42 gives
        // "3part_auth_info_42".
        var openPlatformUserInfo: OpenPlatformUserInfo? = null
        val respDataCallback = object : RespDataCallback<LoginResp> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
                if (success) {
                    openPlatformUserInfo?.let {
                        val mmkv = MyApplication.mmkv()
                        mmkv.encode("3part_auth_info_" + AppUtils.getUserId(), MyApplication.gson.toJson(it))
                    }
                    val phoneNumber = data?.userInfo?.username
                    // Only a username accepted by isPhoneNumRight enables auto_login and
                    // continues. Otherwise the user is sent to BindPhoneActivity, and this
                    // activity is not finished.
                    if (AppUtils.isPhoneNumRight(phoneNumber, false)){
                        MKMP.instance.mmkv.encode("auto_login", true)
                        MKMP.instance.api().authCurrentDevPwdLogin(true, object : RespDataCallback<PwdLoginAuthedDevInfo> {
                            override fun onResponse(success: Boolean, code: Int, msg: String,data: PwdLoginAuthedDevInfo?) {
                                // The authorization result is only logged. The main screen opens
                                // and this activity finishes whether or not authorization
                                // succeeded.
                                Logger.d("LoginActivity","授权本机密码登录权限结果："+msg)
                                loadDialog.dismiss()
                                JumpUtils.goMain(this@LoginActivity)
                                this@LoginActivity.finish()
                            }
                        })
                    }else{
                        loadDialog.dismiss()
                        JumpUtils.startActivity(this@LoginActivity, Intent(this@LoginActivity, BindPhoneActivity::class.java))
                    }
                } else {
                    loadDialog.dismiss()
                    // On a server login failure the server message is shown in a dialog that
                    // cannot be cancelled, and the user stays on this screen.
                    AlertDialog.Builder(this@LoginActivity).setMessage(msg).setPositiveButton("确定") { _, _ -> }.setCancelable(false).show()
                }
            }
        }
        val loginCallback = object : LoginCallback {
            override fun onCancel(loginType: String) {
                loadDialog.dismiss()
                ToastUtils.showShort("登录取消")
            }

            // The platform's error code and message are not shown to the user, only a generic
            // toast.
            override fun onError(loginType: String, code: Int, msg: String?) {
                loadDialog.dismiss()
                ToastUtils.showShort("登录失败")
            }

            // loginType selects the request type, so info must be the subclass cast to in that
            // branch. An unknown type sends no request, but its info is still stored below.
            override fun onSuccess(loginType: String, info: OpenPlatformUserInfo) {
                when (loginType) {
                    "douyin" -> {
                        MKMP.instance.api().loginByDouYin(info as DouYinLoginReq, respDataCallback)
                    }
                    "weixin" -> {
                        (info as TencentLoginReq).let {
                            // The WeChat open id is kept on the application instance before the
                            // server request is made.
                            MyApplication.instance.wxOpenId = info.openId
                            MKMP.instance.api().loginByWeiXin(info, respDataCallback)
                        }
                    }
                    "qq" -> {
                        MKMP.instance.api().loginByQQ(info as TencentLoginReq, respDataCallback)
                    }
                }
                openPlatformUserInfo = info
            }
        }
        if (!qqAppKey.isNullOrBlank()) {
            // The !! is needed because the variable was modified inside a lambda, which prevents a
            // smart cast. The blank check above already rules out null.
            qqLogin = QQLogin(this, qqAppKey!!)
        }
        if (!wxAppKey.isNullOrBlank()) {
            wxLogin = WXLogin(this, wxAppKey!!)
        }
        if (!dyAppKey.isNullOrBlank()) {
            dyLogin = DouYinLogin(this, dyAppKey!!)
        }
        binding.wxLoginButton.setOnClickListener {
            if (binding.agreeCheckBox.isChecked) {
                val wx = wxLogin
                if (wx == null) {
                    ToastUtils.showShort("当前登录方式不可用，请更换其他方式")
                } else {
                    loadDialog.show()
                    wx.login(this, loginCallback)
                }
            } else {
                ToastUtils.showShort("请先阅读我们的隐私政策并勾选同意")
            }
        }

        // auto_login is reset to false each time this screen is created. Only the phone-number
        // success path sets it back to true.
        MKMP.instance.mmkv.encode("auto_login", false)
        // The two flags tell the dialog whether QQ and Douyin are available. Choice 0 starts QQ
        // login, 1 starts Douyin login and 2 opens phone login, which shows no loading dialog.
        val selectLoginTypeDialog = SelectLoginTypeDialog(this, !qqAppKey.isNullOrBlank(), !dyAppKey.isNullOrBlank(), { which: Int ->
            when (which) {
                0 -> {
                    val qq = qqLogin
                    if (qq == null) {
                        ToastUtils.showShort("当前登录方式不可用，请更换其他方式")
                    } else {
                        loadDialog.show()
                        qq.login(this, loginCallback)
                    }
                }
                1 -> {
                    val dy = dyLogin
                    if (dy == null) {
                        ToastUtils.showShort("当前登录方式不可用，请更换其他方式")
                    } else {
                        loadDialog.show()
                        dy.login(this, loginCallback)
                    }
                }
                2 -> {
                    JumpUtils.startActivity(this, Intent(this, PhoneLoginActivity::class.java))
                }
            }
        })
        binding.otherTypeText.setOnClickListener {
            if (binding.agreeCheckBox.isChecked) {
                selectLoginTypeDialog.show()
            } else {
                ToastUtils.showShort("请先阅读我们的隐私政策并勾选同意")
            }
        }
        // Callers set forced_to_logout to show an expired-session notice. Its button only closes
        // the notice.
        if (intent.getBooleanExtra("forced_to_logout", false)) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的登录状态已失效，请重新登录")
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Releases whichever platform helpers were created; helpers that are still null are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        qqLogin?.destroy()
        wxLogin?.destroy()
        dyLogin?.destroy()
    }
}
