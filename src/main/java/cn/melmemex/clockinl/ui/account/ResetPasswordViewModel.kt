/*
 * Holds the password screen's state as LiveData and sends the password to the server through the
 * MKMP API. The caller's flag picks the reset or set endpoint. Loading is raised before the
 * request and cleared in the callback. Results are posted as Event wrappers for the activity to
 * show once.
 */
package cn.melmemex.clockinl.ui.account

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class ResetPasswordViewModel: BaseViewModel() {


    val loading = MutableLiveData<Boolean>()

    /**
     * Starts false, so the activity's observer hides the password as soon as it subscribes.
     */
    val showPwd = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Read only when resetPassword runs; a null or empty value is rejected before any request.
     */
    val password =MutableLiveData<String>()

    val onActionSuccess = MutableLiveData<Event<Unit>>()
    val onActionError = MutableLiveData<Event<String>>()

    /**
     * With hasPassword true this calls resetPassword, otherwise setPassword; both report through
     * the same two event fields.
     */
    fun resetPassword(hasPassword:Boolean) {
        if(password.value.isNullOrEmpty()) {
            // The screen showed its loading dialog for the sign-in before this
            loading.value = false
            onActionError.value = Event("请输入密码")
            return
        }

        // Set before the request so the dialog stays up; each callback clears it before posting
        // success or the server's message.
        loading.value = true
        if(hasPassword) {
            // 验证第三方账号匹配在界面直接拉取，验证通过调用修改接口
            MKMP.getInstance().api().resetPassword(password.value!!,object :SimpleRespCallback(){
                override fun onResponse(success: Boolean, resp_code: Int, msg: String) {
                    loading.value = false
                    if(success) {
                        onActionSuccess.value = Event(Unit)
                    } else {
                        onActionError.value = Event(msg)
                    }
                }

            })
        } else {
            MKMP.getInstance().api().setPassword(password.value!!,object :SimpleRespCallback(){
                override fun onResponse(success: Boolean, resp_code: Int, msg: String) {
                    loading.value = false
                        if(success) {
                            onActionSuccess.value = Event(Unit)
                        } else {
                            onActionError.value = Event(msg)
                        }
                }

            })
        }


    }


}
