/*
 * Holds the strings the clock-in screen binds to, and on resume fills address and coordinates from
 * Util.clockInfo when it is non-null, formatting coordinates to 4 decimals with a dot separator.
 */
package cn.melmemex.clockinl.ui.clockin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.melmemex.clockinl.utis.Util

import java.util.Locale

import galbedex.lib.ui.BaseViewModel

class ClockInViewModel : BaseViewModel() {
    val address = MutableLiveData<String>()
    val latitude = MutableLiveData<String>()
    val longitude = MutableLiveData<String>()
    /**
     * Starts false until ClockInFragment reads MainActivity's permission state on resume.
     */
    val hasPermission = MutableLiveData(false)

    override fun onResume(owner: LifecycleOwner) {
        Util.clockInfo?.apply {
            this@ClockInViewModel.address.value = this.address
            this@ClockInViewModel.latitude.value = String.format(Locale.ENGLISH, "%.4f", this.latitude)
            this@ClockInViewModel.longitude.value = String.format(Locale.ENGLISH, "%.4f", this.longitude)
        }
    }
}
