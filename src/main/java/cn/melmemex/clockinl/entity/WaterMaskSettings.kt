/*
 * Carries watermark options: whether to show coordinates, address text, color, remark and a time.
 * It moves through a Parcel, and the Parcel constructor must read each field in the same order and
 * type that writeToParcel uses.
 */
package cn.melmemex.clockinl.entity

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class WaterMaskSettings() : Parcelable {
    var showLatLng: Boolean = true
    var address: String = ""
    var color: Int = Color.WHITE
    var remark: String = ""
    /**
     * Set when the object is built. Unparcelling first runs this(), so the current time is stored
     * briefly and then replaced by the parcelled value.
     */
    var time: Long = System.currentTimeMillis()

    constructor(parcel: Parcel) : this() {
        // The boolean travels as a byte written as 1 or 0. Any nonzero byte reads back as true.
        showLatLng = parcel.readByte() != 0.toByte()
        // A null string from the parcel becomes empty, so these non-null fields never hold null.
        address = parcel.readString() ?: ""
        color = parcel.readInt()
        remark = parcel.readString() ?: ""
        time = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (showLatLng) 1 else 0)
        parcel.writeString(address)
        parcel.writeInt(color)
        parcel.writeString(remark)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WaterMaskSettings> {
        override fun createFromParcel(parcel: Parcel): WaterMaskSettings {
            return WaterMaskSettings(parcel)
        }

        override fun newArray(size: Int): Array<WaterMaskSettings?> {
            return arrayOfNulls(size)
        }
    }
}
