/*
 * Holds the watermark screen's editable values as LiveData, seeded and read back by the activity.
 */
package cn.melmemex.clockinl.ui.clockin.generate

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel

class WaterMaskSettingsViewModel : BaseViewModel() {
    val showLatLng = MutableLiveData<Boolean>()//是否显示经纬度
    val address = MutableLiveData<String>()//详细地址
    val remark = MutableLiveData<String>()//备注
    val time = MutableLiveData<String>()

    fun changeShownLatLng() {
        // Throws if the flag was never seeded, so call it only after onCreate.
        showLatLng.value = !showLatLng.value!!
    }
}
