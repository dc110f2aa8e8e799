/*
 * Validates the length of the feedback text, then sends it with the contact field through the
 * shared API client. The submitting flag marks the request as in flight and is cleared in the
 * response callback. The callback then posts the success flag wrapped in Event for the activity to
 * observe.
 */
package cn.melmemex.clockinl.ui.feedback

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.Feedback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class FeedbackViewModel : BaseViewModel() {
    val content = MutableLiveData<String>()
    val contact = MutableLiveData<String>()
    val submitting = MutableLiveData<Boolean>()
    val onSubmitResultEvent = MutableLiveData<Event<Boolean>>()

    fun submit() {
        // Null content counts as length 0, so an empty form fails the 10-character minimum. For
        // example, 9 characters is rejected, while 10 to 500 are sent.
        if ((content.value?.length ?: 0) > 500) {
            ToastUtils.showShort("最多500字")
            return
        }
        if ((content.value?.length ?: 0) < 10) {
            ToastUtils.showShort("最少10个字")
            return
        }
        if ((content.value?.length ?: 0) > 0) {
            submitting.value = true
            MKMP.getInstance().api().submitFeedback(
                Feedback().also {
                    it.content = content.value
                    it.contact = contact.value
                }, object : SimpleRespCallback() {
                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                        // Cleared before the result is posted, so the dialog closes whether or not
                        // the submission succeeded.
                        submitting.value = false
                        onSubmitResultEvent.value = Event(success)
                    }
                })
        } else {
            ToastUtils.showShort("内容不能为空")
        }
    }
}
