/*
 * Holds a picked location's coordinates, address and title so it can be passed through a Parcel.
 * The Parcel constructor reads the four fields in the same order and types that writeToParcel
 * writes them, and CREATOR rebuilds instances from that stream.
 */
package cn.melmemex.clockinl.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 位置信息
 *
 */
class LocationInfo() : Parcelable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String? = ""
    var title: String? = ""

    /**
     * Reads must mirror writeToParcel exactly. Swapping any two reads shifts every later value,
     * for example reading the address into title.
     */
    constructor(parcel: Parcel) : this() {
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        address = parcel.readString()
        title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
