package cn.melmemex.clockinl.entity

/**
 * 经纬度
 */
data class LatitudeLongitude(val lat: Double, val lng: Double)
