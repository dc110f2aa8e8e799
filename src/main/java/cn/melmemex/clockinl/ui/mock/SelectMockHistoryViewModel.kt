/*
 * Keeps a live list of the current user's mock histories, read from a data source that load()
 * fetches. load() must run before delete(), because the lateinit source is only assigned there.
 * Each call launches a coroutine on the main scope and replaces histories with a fresh query, and
 * onDestroy cancels that scope.
 */
package cn.melmemex.clockinl.ui.mock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.data.DataSourceManager
import cn.melmemex.clockinl.data.entity.MockHistory
import cn.melmemex.clockinl.data.source.MockHistoryDataSource

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class SelectMockHistoryViewModel : BaseViewModel() {
    private lateinit var mockHistoryDataSource: MockHistoryDataSource
    val histories = MutableLiveData<List<MockHistory>>()
    private val mainScope = MainScope()

    fun delete(history: MockHistory) {
        mainScope.launch {
            mockHistoryDataSource.delete(history)
            // Re-query after deleting so observers get the list without the removed entry.
            histories.value = mockHistoryDataSource.findList(AppUtils.getUserId()!!)
        }
    }

    fun load() {
        mockHistoryDataSource = DataSourceManager.getMockHistoryDataSource(MyApplication.instance)
        mainScope.launch {
            histories.value = mockHistoryDataSource.findList(AppUtils.getUserId()!!)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        runCatching {
            mainScope.cancel()
        }
    }
}
