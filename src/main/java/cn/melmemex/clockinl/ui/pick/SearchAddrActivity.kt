/*
 * Shows an address search screen: a repeating timer polls the keyword in the view model, throttles
 * it and starts an AMap or Tencent Map search, while a RecyclerView adapter redraws from
 * `viewModel.items` whenever that list changes. A city picker is filled from a bundled province
 * JSON asset that is parsed on a background executor. The chosen city is saved to MMKV and forces
 * the current keyword to be searched again. Tapping a result either opens a map pickup activity,
 * whose OK result is passed back to the caller, or returns a `LocationInfo` directly.
 */
package cn.melmemex.clockinl.ui.pick

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.SearchAddrActivityBinding
import cn.melmemex.clockinl.databinding.SearchResultItemBinding
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.entity.ProvinceBean
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.base.entity.RepeatTimer
import cn.wandersnail.commons.util.KeyboardUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import galbedex.lib.ui.BaseBindingActivity
import org.json.JSONArray
import kotlin.text.Charsets

class SearchAddrActivity : BaseBindingActivity<SearchAddrViewModel, SearchAddrActivityBinding>() {

    companion object {
        /**
         * 本次 APP 运行后，是否限制过搜索地址
         */
        var searchLimited = false

        /**
         * 本次 APP 运行后，是否限制过搜索联想
         */
        var suggestionLimited = false
    }

    /**
     * Time of the last search attempt, not of the last keystroke. It is only updated after a
     * search, so searches run at most about once per second.
     */
    private var lastChangeTime: Long = 0

    private lateinit var pickLauncher: ActivityResultLauncher<Intent>
    // Set after options2Items by the parse thread, so a picker that sees the provinces sees their cities.
    @Volatile
    private var options1Items: List<IPickerViewData> = ArrayList()
    private var options2Items: List<List<ProvinceBean.CityBean>> = ArrayList()

    private val timer = object : RepeatTimer(true) {
        // Each tick compares the keyword with `lastKeyword`. For example, if a search for "a" ran
        // at t=0 and "ab" was typed at t=300, the ticks at 500 and 1000 are not more than 1000 ms
        // later. The tick at 1500 searches "ab".
        override fun onTick() {
            val keyword = viewModel.keyword.value
            // 输入为空时，清空结果
            if (keyword.isNullOrEmpty()) {
                // lastKeyword is reset too, so typing the same keyword again searches it again.
                viewModel.items.value = listOf()
                lastKeyword = ""
                return
            }
            // A keyword equal to the selected city name is never searched.
            if (lastKeyword != keyword && keyword != viewModel.city.value) {
                // 当有变化时，检查当前时间与上次变化的时间是否超过阈值，超过了才搜索
                if (System.currentTimeMillis() - lastChangeTime > 1000) {
                    when {
                        Util.isSupportAMap() -> viewModel.searchByAMap(this@SearchAddrActivity)
                        Util.isSupportTencentMap() -> {
                            // Tencent search is skipped only when both the search and suggestion
                            // limits have been hit in this run.
                            if (!searchLimited || !suggestionLimited) {
                                // 如果没设置KEY，也直接略过
                                if (!Util.getTencentMapWebApiSecretKey().isNullOrEmpty()) {
                                    viewModel.searchByTencentMap(this@SearchAddrActivity)
                                }
                            }
                        }
                    }
                    // Both values are updated even when no map SDK is supported or the Tencent key
                    // is empty, so that keyword is not tried again until it changes.
                    lastChangeTime = System.currentTimeMillis()
                    lastKeyword = keyword
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.search_addr_activity

    override fun getViewModelClass(): Class<SearchAddrViewModel> = SearchAddrViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = "搜索地址"
        binding.titleView.ivBack.setOnClickListener { onBackPressed() }
        // The timer keeps running until `onDestroy` stops it.
        timer.start(0, 500)
        // The Activity Result API requires registration before the activity is started, so this
        // happens in `onCreate`. An OK result that has data from a pickup activity is forwarded
        // unchanged to this activity's caller.
        pickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK && it.data != null) {
                setResult(RESULT_OK, it.data)
                finish()
            }
        }
        val adapter = Adapter()
        binding.recyclerView.adapter = adapter
        // The adapter keeps no copy of the list and reads `viewModel.items` on each call, so a
        // full refresh is enough.
        viewModel.items.observe(this, Observer { adapter.notifyDataSetChanged() })
        binding.tvChangeCity.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            // Until `parseCityJsonData` has finished, both option lists are empty and the picker
            // has nothing to select. The guard also skips provinces that have no cities.
            val pvOptions = OptionsPickerBuilder(this) { options1, option2, options3, _ ->
                if (!options2Items.isNullOrEmpty() && !options2Items[options1].isNullOrEmpty()) {
                    viewModel.city.value = options2Items[options1][option2].name
                    MyApplication.mmkv().encode("last_select_city", viewModel.city.value)
                    // A new city searches the same keyword again.
                    lastKeyword = ""
                }
            }.setTitleText("选择城市").build<Any>()
            // Provinces form the first column, and the cities at the same index form the second.
            pvOptions.setPicker(options1Items as List<Any>?, options2Items as List<Any>?)
            pvOptions.show()
        }
        // Restores the last chosen city, or falls back to the default city name when none is
        // stored.
        viewModel.city.value = MyApplication.mmkv().decodeString("last_select_city") ?: "北京"
        // 这个操作好耗时
        MyApplication.instance.executor.execute {
            parseCityJsonData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.stop()
    }

    /**
     * Runs on the application executor. Each entry in `options2Items` holds the cities of the
     * province at the same index in `options1Items`, which keeps both picker columns aligned.
     */
    private fun parseCityJsonData() {
        val json = assets.open("province.json").use { String(it.readBytes(), Charsets.UTF_8) }
        val provinces = parseData(json)
        val cityList = ArrayList<List<ProvinceBean.CityBean>>()
        for (i in provinces.indices) {
            val cityList2 = ArrayList<ProvinceBean.CityBean>()
            val list3 = ArrayList<ArrayList<Any>>()
            val bean = provinces[i]
            for (c in bean.cityList.indices) {
                cityList2.add(bean.cityList[c])
                val list = ArrayList<Any>()
                list.addAll(bean.cityList[c].area)
                list3.add(list)
            }
            cityList.add(cityList2)
        }
        options2Items = cityList
        options1Items = provinces
    }

    /**
     * A parse error stops the loop and is only printed. The provinces read before the error are
     * still returned, so a bad asset gives a shorter or empty list.
     */
    private fun parseData(result: String): ArrayList<ProvinceBean> {
        val list = ArrayList<ProvinceBean>()
        try {
            val reader = JSONArray(result)
            val gson = Gson()
            for (i in 0 until reader.length()) {
                val provinceBean = gson.fromJson(
                    reader.optJSONObject(i).toString(),
                    ProvinceBean::class.java
                )
                list.add(provinceBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private inner class ViewHolder(val itemBinding: SearchResultItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * A null list counts as zero rows, so `onBindViewHolder` is only called when the list is
         * non-null.
         */
        override fun getItemCount(): Int = viewModel.items.value?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.items.value!![position]
            holder.itemBinding.tvSubTitle.text = item.subTitle
            holder.itemBinding.tvTitle.text = item.title
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(SearchResultItemBinding.inflate(layoutInflater, parent, false))
            holder.itemBinding.root.setOnClickListener {
                // The position is read at click time, so the item matches the current list rather
                // than the one present when the holder was created.
                val item = viewModel.items.value!![holder.layoutPosition]
                // The first non-empty value is used: the address, then the subtitle, then the
                // title. For example, an item with an empty address and subtitle "X Road" yields
                // "X Road".
                val addr = if (!item.address.isNullOrEmpty()) item.address else if (!item.subTitle.isNullOrEmpty()) item.subTitle else item.title
                if (needPickDetail) {
                    // When neither map SDK is supported, the click does nothing.
                    val intent = when {
                        Util.isSupportAMap() -> Intent(this@SearchAddrActivity, AMapPickupActivity::class.java)
                        Util.isSupportTencentMap() -> Intent(this@SearchAddrActivity, TencentMapPickupActivity::class.java)
                        else -> return@setOnClickListener
                    }
                    intent.putExtra("latitude", item.latitude)
                    intent.putExtra("longitude", item.longitude)
                    intent.putExtra("address", addr)
                    pickLauncher.launch(intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("location_info", LocationInfo().also {
                        it.address = addr
                        it.latitude = item.latitude
                        it.longitude = item.longitude
                    })
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            return holder
        }
    }

    private var needPickDetail = true

    /**
     * The keyword that was last tried. It is cleared on empty input and on a city change, so the
     * same text can be searched again.
     */
    private var lastKeyword = ""
}
