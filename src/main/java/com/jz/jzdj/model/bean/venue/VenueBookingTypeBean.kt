/*
 * Describes one sport type as a name and an int type, parcelled name first. The detail bean writes
 * lists of these and reads each one back through CREATOR.
 */
package com.jz.jzdj.model.bean.venue

import android.os.Parcel
import android.os.Parcelable

data class VenueBookingTypeBean(
    var name: String = "",
    var type: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueBookingTypeBean> =
            object : Parcelable.Creator<VenueBookingTypeBean> {
                override fun createFromParcel(parcel: Parcel): VenueBookingTypeBean? {
                    // The string must be read before the int, otherwise the rest of the enclosing
                    // parcel is read out of place.
                    return VenueBookingTypeBean(parcel.readString()!!, parcel.readInt())
                }

                override fun newArray(size: Int): Array<VenueBookingTypeBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(type)
    }
}
