package cn.melmemex.clockinl.entity

import com.contrarywind.interfaces.IPickerViewData

/**
 * 省份及其城市，由 assets/province.json 解析
 */
class ProvinceBean : IPickerViewData {
    var name: String = ""
    var cityList: List<CityBean> = emptyList()

    override fun getPickerViewText(): String = name

    /**
     * 城市及其区县；区县可以不给
     */
    class CityBean : IPickerViewData {
        var name: String = ""
        var area: List<String> = emptyList()

        override fun getPickerViewText(): String = name
    }
}
