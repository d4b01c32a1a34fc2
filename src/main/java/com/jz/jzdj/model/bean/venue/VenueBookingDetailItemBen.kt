/*
 * Carries one venue entry, parcelled as an int followed by three strings in declaration order. As
 * a MultiItemEntity it reports an item type, which a multi-type adapter can use to choose a
 * layout.
 */
package com.jz.jzdj.model.bean.venue

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class VenueBookingDetailItemBen(
    var venue_id: Int = 0,
    var venue_name: String = "",
    var venue_image: String = "",
    var sport_name: String = ""

) : Parcelable, MultiItemEntity {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueBookingDetailItemBen> =
            object : Parcelable.Creator<VenueBookingDetailItemBen> {
                // Reads the id first and then the three strings, in the same order writeToParcel
                // uses. Each string is asserted non-null.
                override fun createFromParcel(parcel: Parcel): VenueBookingDetailItemBen? {
                    return VenueBookingDetailItemBen(
                        parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<VenueBookingDetailItemBen?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(venue_id)
        parcel.writeString(venue_name)
        parcel.writeString(venue_image)
        parcel.writeString(sport_name)
    }

    /**
     * Every entry returns 1, so all entries share one view type.
     */
    override val itemType: Int
        get() = 1
}
