/*
 * Holds a store's details with its sport types and venue entries, and passes them between Android
 * components as a Parcel. writeToParcel writes the fields in a fixed order, puts each list's size
 * before its elements, and hands each element to that element's own writeToParcel. CREATOR reads
 * everything back in the same order and uses the sizes to rebuild the lists. The two methods must
 * keep matching orders.
 */
package com.jz.jzdj.model.bean.venue

import android.os.Parcel
import android.os.Parcelable

data class VenueBookingDetailBean(
    var store_id: Int = 0,
    var store_name: String = "",
    var store_image: String = "",
    var price_range: String = "",
    var price_unit: String = "",
    var sport_list: List<VenueBookingTypeBean> = ArrayList<VenueBookingTypeBean>(),
    var venue_list: List<VenueBookingDetailItemBen> = ArrayList<VenueBookingDetailItemBen>(),
    var address: String? = "",
    var distance: String? = "",
    var latitude: String? = "",
    var longitude: String? = "",
    var phone: String? = ""
) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueBookingDetailBean> = object :
            Parcelable.Creator<VenueBookingDetailBean> {
            override fun createFromParcel(parcel: Parcel): VenueBookingDetailBean? {
                // Reads must follow writeToParcel's order exactly. The first four strings are
                // asserted non-null, so a null string in those positions throws.
                return VenueBookingDetailBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MutableList(parcel.readInt()) {
                        // This runs once per counted element. For example, a count of 2 reads two
                        // type records back to back, each as a name followed by a type.
                        VenueBookingTypeBean.CREATOR.createFromParcel(
                            parcel
                        )
                    },
                    MutableList(parcel.readInt()) {
                        VenueBookingDetailItemBen.CREATOR.createFromParcel(
                            parcel
                        )
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VenueBookingDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(store_id)
        parcel.writeString(store_name)
        parcel.writeString(store_image)
        parcel.writeString(price_range)
        parcel.writeString(price_unit)
        // The size goes first so createFromParcel knows how many nested records to read. An empty
        // list writes only 0.
        parcel.writeInt(sport_list.size)
        for (i in sport_list) {
            i.writeToParcel(parcel, 0)
        }
        parcel.writeInt(venue_list.size)
        for (i in venue_list) {
            i.writeToParcel(parcel, 0)
        }
        // These five nullable fields are read back without assertions, so a null value survives
        // the round trip.
        parcel.writeString(address)
        parcel.writeString(distance)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(phone)
    }
}
