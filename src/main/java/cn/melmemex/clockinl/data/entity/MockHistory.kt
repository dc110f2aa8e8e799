/*
 * Room entity for the mock_history table that also implements Parcelable, so a record can be
 * passed between Android components. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: id, userId, lat, lng, address, remark.
 */
package cn.melmemex.clockinl.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 虚拟定位历史记录
 */
@Entity(tableName = "mock_history")
class MockHistory() : Parcelable {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var userId: String = "" // 用户id，用于匹配不同的用户
    var lat = 0.0
    var lng = 0.0
    var address: String = "" // 地址
    var remark: String = "" // 备注

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string read from the parcel becomes an empty string, matching the non-null
        // defaults.
        userId = parcel.readString() ?: ""
        lat = parcel.readDouble()
        lng = parcel.readDouble()
        address = parcel.readString() ?: ""
        remark = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(address)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MockHistory> {
        override fun createFromParcel(parcel: Parcel): MockHistory {
            return MockHistory(parcel)
        }

        override fun newArray(size: Int): Array<MockHistory?> {
            return arrayOfNulls(size)
        }
    }
}
