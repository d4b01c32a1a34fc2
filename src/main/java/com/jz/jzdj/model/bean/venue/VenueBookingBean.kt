/*
 * Holds one venue's store details and its list of sports, and turns them into an Android Parcel
 * and back. writeToParcel writes the id, then nine strings, then the list size followed by each
 * item. Creator.createFromParcel reads them back in that same order, so any field added to the
 * class must be placed at the same position in both methods.
 */
package com.jz.jzdj.model.bean.venue

import android.os.Parcel
import android.os.Parcelable

data class VenueBookingBean(
    var store_id : Int = 0,
    var store_name: String = "",
    var store_image: String = "",
    var address: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var price_range: String = "",
    var price_unit: String = "",
    var distance: String = "",
    var channel_id: String = "",
    var sport_list: List<VenueBookingTypeBean>  = listOf()
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueBookingBean> = Creator()
    }

    class Creator : Parcelable.Creator<VenueBookingBean> {
        override fun createFromParcel(parcel: Parcel): VenueBookingBean {
            return VenueBookingBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<VenueBookingTypeBean>().apply {
                    // The size that writeToParcel wrote says how many nested items follow. For
                    // example, 2 means two item reads, and 0 leaves the list empty.
                    val size = parcel.readInt()
                    for (i in 0..<size) {
                        add(VenueBookingTypeBean.CREATOR.createFromParcel(parcel))
                    }
                }

            )
        }

        override fun newArray(size: Int): Array<VenueBookingBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so this write order must match the reads in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(store_id)
        parcel.writeString(store_name)
        parcel.writeString(store_image)
        parcel.writeString(address)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(price_range)
        parcel.writeString(price_unit)
        parcel.writeString(distance)
        parcel.writeString(channel_id)
        val length = sport_list.size
        parcel.writeInt(length)
        for (item in sport_list) item.writeToParcel(parcel, 0)
    }
}
