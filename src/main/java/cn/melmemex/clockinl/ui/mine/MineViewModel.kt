/*
 * Fills the Mine tab's LiveData fields from the account and app info stored in AppUtils. updateUI
 * publishes the stored state at once, then runs show again when the server's user-info request
 * succeeds. The callback's data argument is not read, so show only sees what AppUtils holds at
 * that moment. logout confirms in a dialog, clears the login through LoginUtil and opens the login
 * screen.
 */
package cn.melmemex.clockinl.ui.mine

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import com.github.user.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Mine tab's account, VIP and app data; [username] is set by the fragment.
 */
class MineViewModel : BaseViewModel() {
    val userId = MutableLiveData<String>()
    val username = MutableLiveData<String>()
    val vipExpires = MutableLiveData<String>()
    val vip = MutableLiveData<Boolean>()
    val charge = MutableLiveData<Boolean>()
    val canReview = MutableLiveData<Boolean>()
    val canRefund = MutableLiveData<Boolean>()
    val showGoOfficial = MutableLiveData<Boolean>()
    val showOnlineCustomerService = MutableLiveData<Boolean>()
    val contact = MutableLiveData<String>()
    val version = MutableLiveData<String>()
    val icpApp = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    /** Shows the stored data at once, then again after the server's current user info. */
    fun updateUI() {
        show()
        MKMP.getInstance().api().getUserInfo(true, object : RespDataCallback<UserInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
                // On failure nothing is republished, so the fields keep the values from the first
                // show call.
                if (success) show()
            }
        })
    }

    /**
     * Everything is read from AppUtils and Util rather than passed in, so each call reflects the
     * current stored login and app info.
     */
    private fun show() {
        val userInfo = AppUtils.getLoginRespData()?.userInfo
        val appInfo = AppUtils.getAppInfo()
        userId.value = userInfo?.id
        vip.value = AppUtils.isVip()
        // The stored expiry is a millisecond timestamp, formatted as yyyy-MM-dd HH:mm in the
        // device's default time zone. Non-VIP users get a fixed text instead.
        vipExpires.value = if (AppUtils.isVip()) {
            "会员到期：" + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(userInfo!!.vipExpires!!))
        } else {
            "未开通会员"
        }
        charge.value = Util.isCharge
        canRefund.value = userInfo?.hasPaid == true
        // Missing app info, or a null or blank officialUrl, hides the official-site entry.
        showGoOfficial.value = !appInfo?.officialUrl.isNullOrBlank()
        // Takes the first non-null of phone, QQ and email, in that order. For example, with no
        // phone but a QQ number, this yields the QQ number. It is null when the app info or its
        // contact is missing.
        contact.value = appInfo?.contact?.run { phone ?: qq ?: email }
        version.value = AppUtils.getVersionName()
        icpApp.value = appInfo?.icpApp
    }

    /** Asks first; then forgets the login and returns to the login screen. */
    fun logout(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage("确定退出登录吗？")
            .setPositiveButton("退出") { _, _ ->
                loading.value = true
                LoginUtil.logout()
                loading.value = false
                // Navigation only follows the positive button. The negative button has a null
                // listener, so it just dismisses the dialog.
                JumpUtils.goLogin(activity)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
