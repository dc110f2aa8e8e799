/*
 * Searches for places matching the keyword and city held in LiveData, using either the AMap POI
 * search or the Tencent web API, and publishes the hits as SuggestionItem lists for the screen to
 * observe. Both methods follow the same path: skip an empty keyword, answer from a cache keyed by
 * city and keyword, otherwise clear items, raise loading and start an asynchronous request. On
 * reply they lower loading, map the hits, publish them only if the keyword is unchanged, and store
 * them in the cache. The Tencent path reads and sets static flags on SearchAddrActivity to choose
 * between its suggestion and search endpoints.
 */
package cn.melmemex.clockinl.ui.pick

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.entity.SuggestionItem
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import galbedex.lib.ui.BaseViewModel

class SearchAddrViewModel : BaseViewModel() {
    /**
     * Built on the first Tencent search and reused by later calls on this instance, so only the
     * first call's context is used to create it.
     */
    private var tencentSearch: TencentSearch? = null

    val keyword = MutableLiveData<String>()
    /**
     * Part of the cache key and may be null there; the Tencent path still requires it to be
     * non-null.
     */
    val city = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    /**
     * Starts as an empty list, so observers get a list before any search runs.
     */
    val items = MutableLiveData<List<SuggestionItem>>(emptyList())

    /**
     * An empty keyword does nothing. A keyword searched before in the same city is served from the
     * cache with no network call and no loading change.
     */
    fun searchByAMap(context: Context) {
        val key = keyword.value
        if (key.isNullOrEmpty()) {
            return
        }
        // The cache lives in the companion object, so every instance shares it for the life of the
        // process. It is keyed by city and keyword.
        val cacheKey = city.value to key
        // Both search methods share one cache and one key shape, so a keyword found through
        // Tencent in a city is later served to searchByAMap from the cache, and the reverse. A
        // cached empty list is non-null, so it is returned as well.
        val cacheData = cache.get(cacheKey)
        if (cacheData != null) {
            items.value = cacheData
            return
        }
        // Clears old hits so they are not shown while the new request is loading.
        items.value = emptyList()
        loading.value = true
        val query = PoiSearchV2.Query(key, "", city.value)
        // Only the first page of up to 50 results is requested, and no later page is fetched.
        query.pageSize = 50
        query.pageNum = 1
        val poiSearch = try {
            PoiSearchV2(context, query)
        } catch (e: Throwable) {
            // If the constructor throws, items stay empty and no toast is shown.
            loading.value = false
            return
        }
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
                loading.value = false
                // A reply is used only if its query is the object this call built. Any other code
                // or query shows a toast, leaves items empty and caches nothing.
                if (rCode == 1000 && result?.query == query) {
                    val cover = ArrayList<SuggestionItem>()
                    result?.pois?.forEach {
                        cover.add(
                            SuggestionItem().apply {
                                title = it.title
                                subTitle = it.snippet
                                latitude = it.latLonPoint.latitude
                                longitude = it.latLonPoint.longitude
                                address = it.snippet
                            }
                        )
                    }
                    // A reply for a keyword the user has since changed is only cached.
                    if (key == keyword.value) items.value = cover
                    // Stored under the city and keyword captured when the call began, even if the
                    // city has changed since.
                    cache.put(cacheKey, cover)
                    Logger.d("SearchAddressViewModel", "高德地图搜索成功")
                } else {
                    ToastUtils.showShort("未搜索到结果")
                }
            }

            // Single POI lookups are not part of this flow, so this callback is left empty.
            override fun onPoiItemSearched(poiItem: PoiItemV2?, rCode: Int) {
            }
        })
        poiSearch.searchPOIAsyn()
    }

    fun searchByTencentMap(context: Context) {
        val key = keyword.value
        if (key.isNullOrEmpty()) {
            return
        }
        val cacheKey = city.value to key
        val cacheData = cache.get(cacheKey)
        if (cacheData != null) {
            items.value = cacheData
            return
        }
        items.value = emptyList()
        loading.value = true
        if (tencentSearch == null) {
            tencentSearch = TencentSearch(context, Util.getTencentMapWebApiSecretKey())
        }
        // Once the suggestion endpoint has been flagged, every later call in the process uses the
        // city-bounded keyword search instead. The branch returns, so only one request is made per
        // call.
        if (SearchAddrActivity.suggestionLimited) {
            tencentSearch?.search(
                SearchParam().keyword(key).boundary(SearchParam.Region(city.value!!)),
                object : HttpResponseListener<SearchResultObject> {
                    override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                        loading.value = false
                        // Every failure leaves items as the empty list set before the request,
                        // with no toast and no cache entry. Only these codes also raise the flag.
                        if (statusCode == 120 || statusCode == 121 || statusCode == 199) {
                            // 标记接口受限
                            SearchAddrActivity.searchLimited = true
                        }
                        Logger.e("SearchAddressViewModel", "腾讯地图WebApi调用失败：$responseString")
                    }

                    override fun onSuccess(statusCode: Int, t: SearchResultObject?) {
                        loading.value = false
                        val cover = ArrayList<SuggestionItem>()
                        t?.data?.forEach {
                            cover.add(
                                SuggestionItem().apply {
                                    title = it.title
                                    subTitle = it.address
                                    latitude = it.latLng.latitude
                                    longitude = it.latLng.longitude
                                    address = it.address
                                }
                            )
                        }
                        if (key == keyword.value) items.value = cover
                        cache.put(cacheKey, cover)
                        Logger.d("SearchAddressViewModel", "腾讯地图搜索成功")
                    }
                })
            return
        }
        tencentSearch?.suggestion(
            SuggestionParam(key, city.value!!),
            object : HttpResponseListener<SuggestionResultObject> {
                override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                    loading.value = false
                    // This call still ends with an empty list and nothing cached. The flag sends
                    // the next call for the same keyword to the search branch above.
                    if (statusCode == 120 || statusCode == 121 || statusCode == 199) {
                        // 标记联想接口受限，下次改用搜索接口
                        SearchAddrActivity.suggestionLimited = true
                    }
                    Logger.e("SearchAddressViewModel", "腾讯地图WebApi调用失败：$responseString")
                }

                override fun onSuccess(statusCode: Int, t: SuggestionResultObject?) {
                    loading.value = false
                    val cover = ArrayList<SuggestionItem>()
                    t?.data?.forEach {
                        cover.add(
                            SuggestionItem().apply {
                                title = it.title
                                subTitle = it.address
                                latitude = it.latLng.latitude
                                longitude = it.latLng.longitude
                                address = it.address
                            }
                        )
                    }
                    if (key == keyword.value) items.value = cover
                    cache.put(cacheKey, cover)
                    Logger.d("SearchAddressViewModel", "腾讯地图搜索成功")
                }
            })
    }

    companion object {
        /**
         * Maps a city and keyword pair to its mapped hits. Because it sits in the companion
         * object, it outlives any single view model.
         */
        private val cache = HashMap<Pair<String?, String>, List<SuggestionItem>>()
    }
}
