/*
 * Backs the main screen with three observable values: the checked tab index, a charge flag and the
 * list of unread notifications. When its owner is created, it fetches unread notifications once.
 * `markNotificationRead` only collects ids in memory. Each `onStop` then sends the collected ids
 * in one request and clears them only after the server reports success.
 */
package cn.melmemex.clockinl.ui.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.melmemex.clockinl.MyApplication
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class MainViewModel : BaseViewModel() {
    /**
     * Starts at 1, so the second entry is selected before any call to `check`.
     */
    val checkedIndex = MutableLiveData<Int>().apply { value = 1 }
    val charge = MutableLiveData<Boolean>().apply { value = false }
    val unreadNotifications = MutableLiveData<List<MyNotification>>()
    private val readNotificationIds = mutableListOf<Int>()

    /**
     * Assigns only when the index differs or is unset, because setting a LiveData value notifies
     * observers even when the value is unchanged.
     */
    fun check(index: Int) {
        val i = checkedIndex.value
        if (i == null || i != index) {
            checkedIndex.value = index
        }
    }

    /**
     * Makes no network call and does not remove duplicates, so an id marked twice is sent twice on
     * the next `onStop`.
     */
    fun markNotificationRead(id: Int) {
        readNotificationIds.add(id)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MKMP.getInstance().api().queryUnreadNotifications(
            1,
            5,
            object : RespDataCallback<MyPage<MyNotification>?> {
                override fun onResponse(
                    value: Boolean,
                    errCode: Int,
                    errMsg: String,
                    data: MyPage<MyNotification>?
                ) {
                    // A failed response, null page or empty record list leaves the previous value
                    // in place, so observers never receive an empty list from this call.
                    if (data != null && data.records?.isNotEmpty() == true) {
                        unreadNotifications.value = data.records
                    }
                }
            }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (readNotificationIds.isNotEmpty()) {
            // Snapshots the list, so the request carries a fixed set of ids and `removeAll` later
            // removes exactly those.
            val ids = readNotificationIds.toList()
            MKMP.getInstance().api().markNotificationAsRead(
                ids,
                object : SimpleRespCallback() {
                    override fun onResponse(value: Boolean, errCode: Int, errMsg: String) {
                        if (value) {
                            // Only the sent ids are removed, and only on success, so ids from a failed
                            // request, or marked while it ran, are sent on the next onStop.
                            readNotificationIds.removeAll(ids)
                        } else {
                            // A failure is shown to the user only in debug mode; otherwise it is
                            // silent.
                            if (MyApplication.getInstance().isDebugMode) ToastUtils.showShort(errMsg)
                        }
                    }
                }
            )
        }
    }
}
