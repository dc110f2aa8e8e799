package cn.melmemex.clockinl.entity

/**
 * 地址搜索结果的一项：名称、地址与坐标
 */
class SuggestionItem {
    var title: String? = null
    var subTitle: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
