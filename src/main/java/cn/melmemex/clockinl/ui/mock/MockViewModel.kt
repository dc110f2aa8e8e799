package cn.melmemex.clockinl.ui.mock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.data.DataSourceManager
import cn.melmemex.clockinl.data.entity.MockHistory
import cn.melmemex.clockinl.data.source.MockHistoryDataSource
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.utis.Util
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class MockViewModel : BaseViewModel() {
    lateinit var mockHistoryDataSource: MockHistoryDataSource

    private val mainScope = MainScope()
    fun findHistories(callback: (List<MockHistory>) -> Unit) {
        mainScope.launch {
            callback(mockHistoryDataSource.findList(AppUtils.userId!!))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        updateLocation()
        mockHistoryDataSource = DataSourceManager.getMockHistoryDataSource(MyApplication.instance)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            mainScope.cancel()
        } catch (_: Throwable) { }
    }

    var latitude = 0.0
        set(value) {
            field = value
            lat.value = String.format("%.5f", value)
        }

    var longitude = 0.0
        set(value) {
            field = value
            lng.value = String.format("%.5f", value)
        }

    val mockTitle = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val frequency = MutableLiveData<Int>()
    val running = MutableLiveData<Boolean>()
    val lat = MutableLiveData<String>()
    val lng = MutableLiveData<String>()
    val vip = MutableLiveData<Boolean>()

    val mockMode = MutableLiveData<Int>()
    val mockJitterEnabled = MutableLiveData<Boolean>()
    val backgroundMockEnabled = MutableLiveData<Boolean>()

    init {
        frequency.value = MyApplication.mmkv().decodeInt("frequency", 10)
        running.value = false
        vip.value = AppUtils.isVip
        mockMode.value = MyApplication.mmkv().decodeInt("mock_mode", 0)
        mockJitterEnabled.value = MyApplication.mmkv().decodeBool("mock_jitter_enabled", true)
        backgroundMockEnabled.value = MyApplication.mmkv().decodeBool("background_mock_enabled", false)
    }

    fun saveHistory(info: LocationInfo) {
        mainScope.launch {
            mockHistoryDataSource.insert(MockHistory().also {
                it.address = info.address ?: ""
                it.lat = info.latitude
                it.lng = info.longitude
                it.remark = info.title ?: ""
                it.userId = AppUtils.userId!!
            })
        }
    }

    fun updateLocation() {
        Util.clockInfo?.let {
            address.value = it.address
            latitude = it.latitude
            longitude = it.longitude
            mockTitle.value = it.title
        }
    }

}
