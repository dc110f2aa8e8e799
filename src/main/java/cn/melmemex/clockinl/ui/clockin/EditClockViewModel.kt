/*
 * Backs the edit screen: on creation it loads Util.clockInfo, shows its address and formatted
 * time, and keeps that same object in info so later edits change it rather than starting empty.
 */
package cn.melmemex.clockinl.ui.clockin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.melmemex.clockinl.entity.ClockInInfo
import cn.melmemex.clockinl.utis.Util

import java.text.SimpleDateFormat

import galbedex.lib.ui.BaseViewModel

class EditClockViewModel : BaseViewModel() {
    val address = MutableLiveData<String>()
    val time = MutableLiveData<String>()
    var info: ClockInInfo? = null
    override fun onCreate(owner: LifecycleOwner) {
        Util.clockInfo?.apply {
            this@EditClockViewModel.address.value = this.address
            this@EditClockViewModel.time.value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.time)
            info = this
        }
    }
}
