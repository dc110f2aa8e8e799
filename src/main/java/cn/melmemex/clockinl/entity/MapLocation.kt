/*
 * Mutable holder for one location fix: coordinates, accuracy, speed, time and address parts, all
 * starting at zero or empty.
 */
package cn.melmemex.clockinl.entity

class MapLocation {
    var latitude = 0.0
    var longitude = 0.0
    var accuracy = 0F
    var speed = 0F
    var time = 0L
    var province = ""
    var district = ""
    var street = ""
    var streetNum = ""
    var aoiName = ""
    var city = ""
    var address = ""
}
