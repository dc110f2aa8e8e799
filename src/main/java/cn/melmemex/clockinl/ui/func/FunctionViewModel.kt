/*
 * Runs two independent download flows, one for cartoon models through an ImageHandler and one for
 * matting models through a MattingImageHandler, and publishes each flow's state as LiveData for
 * the UI. A call with step 0 resets that flow and hands a callback to the handler. Each failure
 * calls the same method again with the next step until three attempts are used up.
 */
package cn.melmemex.clockinl.ui.func

import androidx.lifecycle.MutableLiveData

import com.brivania.cartoonportrait.handler.AbstractImageHandler
import com.brivania.cartoonportrait.handler.ImageHandler
import com.brivania.cartoonportrait.handler.MattingImageHandler

import galbedex.lib.entity.Event
import galbedex.lib.ui.BaseViewModel

class FunctionViewModel : BaseViewModel() {
    /**
     * Each flow has its own loading, progress, done, failed and success values, and none is shared
     * between cartoon and matting, so both downloads can run at once.
     */
    private val mattingLoading = MutableLiveData<Boolean>()
    private val cartoonLoading = MutableLiveData<Boolean>()
    private val mattingProgress = MutableLiveData<Float>()
    private val cartoonProgress = MutableLiveData<Float>()
    private val mattingDone = MutableLiveData<Event<Unit>>()
    private val cartoonDone = MutableLiveData<Event<Unit>>()
    private val mattingFailed = MutableLiveData<Boolean>()
    private val cartoonFailed = MutableLiveData<Boolean>()
    private val mattingSuccess = MutableLiveData<Boolean>()
    private val cartoonSuccess = MutableLiveData<Boolean>()

    /**
     * Seeds every value except the two done events, so observers of a done event get nothing until
     * a download succeeds.
     */
    init {
        mattingLoading.value = false
        cartoonLoading.value = false
        mattingProgress.value = 0f
        cartoonProgress.value = 0f
        mattingFailed.value = false
        cartoonFailed.value = false
        mattingSuccess.value = false
        cartoonSuccess.value = false
    }

    /**
     * Callers start at step 0, since only that value resets loading, failed and progress. Retries
     * pass step + 1, so loading stays true across attempts.
     */
    fun downloadCartoonModels(handler: ImageHandler, step: Int) {
        if (step == 0) {
            cartoonLoading.value = true
            cartoonFailed.value = false
            cartoonProgress.value = 0f
        }
        // The callback writes LiveData through value, which LiveData allows only on the main
        // thread, so the handler has to deliver it there.
        handler.downloadRequiredModels(object : AbstractImageHandler.DownloadCallback {
            override fun onFinished(success: Boolean) {
                if (success) {
                    cartoonLoading.value = false
                    cartoonSuccess.value = true
                    cartoonDone.value = Event(Unit)
                } else {
                    // retry, up to three attempts in total
                    if (step < 2) {
                        // A failure at step 0 or 1 re-enters with the next step. After step 2 the
                        // flow ends with failed set and success left as it was.
                        downloadCartoonModels(handler, step + 1)
                    } else {
                        cartoonLoading.value = false
                        cartoonFailed.value = true
                    }
                }
            }

            override fun onProgress(progress: Float) {
                // Truncates to two decimals: 0.4567 becomes 45.67, toInt gives 45, and the stored
                // value is 0.45.
                cartoonProgress.value = (progress * 100).toInt() / 100f
            }
        })
    }

    fun downloadMattingModels(handler: MattingImageHandler, step: Int) {
        if (step == 0) {
            mattingLoading.value = true
            mattingFailed.value = false
            mattingProgress.value = 0f
        }
        handler.downloadRequiredModels(object : AbstractImageHandler.DownloadCallback {
            override fun onFinished(success: Boolean) {
                if (success) {
                    mattingLoading.value = false
                    mattingSuccess.value = true
                    mattingDone.value = Event(Unit)
                } else {
                    // retry, up to three attempts in total
                    if (step < 2) {
                        downloadMattingModels(handler, step + 1)
                    } else {
                        mattingLoading.value = false
                        mattingFailed.value = true
                    }
                }
            }

            override fun onProgress(progress: Float) {
                // Same two-decimal truncation as the cartoon flow.
                mattingProgress.value = (progress * 100).toInt() / 100f
            }
        })
    }
    /**
     * The getters return the MutableLiveData objects themselves, and each success posts a new
     * Event on the done value.
     */
    fun getCartoonDoneEvent() = cartoonDone

    fun getCartoonLoadingState() = cartoonLoading

    fun getCartoonFailedState() = cartoonFailed

    fun getCartoonProgressState() = cartoonProgress

    fun getCartoonSuccessState() = cartoonSuccess

    fun getMattingDoneEvent() = mattingDone

    fun getMattingLoadingState() = mattingLoading

    fun getMattingFailedState() = mattingFailed

    fun getMattingProgressState() = mattingProgress

    fun getMattingSuccessState() = mattingSuccess
}
