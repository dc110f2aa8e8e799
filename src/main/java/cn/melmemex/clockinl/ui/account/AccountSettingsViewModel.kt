/*
 * Holds the account screen's display state and its two server actions. Every display LiveData is
 * filled once at construction from AppUtils and is not refreshed later. Both actions set loading
 * to true before the asynchronous API call and back to false in its callback, whatever the
 * outcome, then report the result with a toast.
 */
package cn.melmemex.clockinl.ui.account

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.util.ToastUtils
import com.github.user.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.PwdLoginAuthRequest
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class AccountSettingsViewModel: BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val loginType = MutableLiveData<String>().apply {
        // A null loginRespData or any code outside 0 to 3 falls to the unknown label.
        value = when(AppUtils.loginRespData?.loginType){
            0 -> "密码登录"
            1 -> "QQ授权"
            2 -> "微信授权"
            3 -> "抖音授权"
            else -> "未知"
        }
    }
    val username = MutableLiveData<String?>().apply {
        value = AppUtils.username
    }

    val showPwdAction = MutableLiveData<Boolean>().apply {
        // The let runs even when the value is null, and null compares unequal to 1, 2 and 3. So
        // this is true only for login types 1, 2 and 3, and false for password login (0) or
        // missing data.
        value = AppUtils.loginRespData?.loginType.let { (it == 1) || (it == 2 || (it == 3)) }
    }

    val canAuthPwdLoginDev = MutableLiveData<Boolean>().apply {
        // Comparing with true turns a missing flag into false.
        value = AppUtils.loginRespData?.canAuthPwdLoginDev == true
    }

    fun authPwdLoginDev(request: PwdLoginAuthRequest){
        loading.value = true
        MKMP.getInstance().api().authPwdLoginDevice(request.devId!!,request.brand!!,request.model!!,request.manufacturer,true,object : RespDataCallback<PwdLoginAuthedDevInfo>{
            override fun onResponse(success: Boolean, code: Int, message: String, data: PwdLoginAuthedDevInfo?) {
                // Cleared before branching, so the loading dialog closes on success and on failure
                // alike.
                loading.value = false
                if(success){
                    ToastUtils.showShort("授权成功")
                }else ToastUtils.showShort(message)
            }
        })
    }

    fun cancelAccount(context:Activity){
        loading.value = true
        MKMP.getInstance().api().deleteAccount(object : SimpleRespCallback(){
            override fun onResponse(success: Boolean, code: Int, message: String) {
                loading.value = false
                if(success){
                    // Local login state is cleared before going to the login screen, and only when
                    // the server reports the deletion succeeded.
                    LoginUtil.logout()
                    JumpUtils.goLogin(context)
                    ToastUtils.showShort("注销成功")
                }else{
                    ToastUtils.showShort("注销失败：$message")
                }
            }
        })
    }
}
