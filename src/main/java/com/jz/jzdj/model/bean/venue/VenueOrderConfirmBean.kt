/*
 * Carries a venue order confirmation between Android components through a Parcel: the user's name
 * and phone, the amount to pay, and an optional venue holding its list of bookable sessions. The
 * outer bean writes three strings, then a presence flag and the venue inline. The venue writes
 * five strings, a presence flag, a count, and each session's eleven strings. Every Parcel
 * constructor must read fields in exactly the order its writeToParcel emits them, or all later
 * fields shift.
 */
package com.jz.jzdj.model.bean.venue

import android.os.Parcel
import android.os.Parcelable

data class VenueOrderConfirmBean(
    var user_name: String,
    var user_phone: String? = "",
    var pay_amount: String? = "",
    var venue: VenueOrderInfoBean? = null,
) : Parcelable {

    data class VenueOrderSessionBean(
        var ground_id: String? = "",
        var ground_name: String? = "",
        var date: String? = "",
        var start_time: String? = "",
        var end_time: String? = "",
        var start_time_format: String? = "",
        var end_time_format: String? = "",
        var price: String? = "",
        var sports_type: String? = "",
        var sports_name: String? = "",
        var date_format: String? = "",
    ) : Parcelable {
        /**
         * Reads the eleven strings in the same order writeToParcel writes them, so any new field
         * must go in the same position in both.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ground_id)
            parcel.writeString(ground_name)
            parcel.writeString(date)
            parcel.writeString(start_time)
            parcel.writeString(end_time)
            parcel.writeString(start_time_format)
            parcel.writeString(end_time_format)
            parcel.writeString(price)
            parcel.writeString(sports_type)
            parcel.writeString(sports_name)
            parcel.writeString(date_format)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VenueOrderSessionBean> {
            override fun createFromParcel(parcel: Parcel): VenueOrderSessionBean {
                return VenueOrderSessionBean(parcel)
            }

            override fun newArray(size: Int): Array<VenueOrderSessionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class VenueOrderInfoBean(
        var store_id: String? = "",
        var venue_id: String? = "",
        var venue_name: String? = "",
        var address: String? = "",
        var sport_name: String? = "",
        var list: List<VenueOrderSessionBean>? = null,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // Presence flag, then element count, then the elements themselves
                if (it != 0) {
                    // The count written after the flag is used as the initial capacity; for a
                    // count of 3, three sessions are read back to back.
                    val size = parcel.readInt()
                    ArrayList<VenueOrderSessionBean>(size).apply {
                        repeat(size) { add(VenueOrderSessionBean(parcel)) }
                    }
                } else null
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(store_id)
            parcel.writeString(venue_id)
            parcel.writeString(venue_name)
            parcel.writeString(address)
            parcel.writeString(sport_name)
            val list = list
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (bean in list) {
                    // Sessions are written inline with no flag of their own, which matches the
                    // reader calling VenueOrderSessionBean(parcel) directly.
                    bean.writeToParcel(parcel, 0)
                }
            } else {
                // Only the zero flag is written here, so a null list reads back as null, while an
                // empty list writes flag 1 and count 0 and reads back as an empty list.
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VenueOrderInfoBean> {
            override fun createFromParcel(parcel: Parcel): VenueOrderInfoBean {
                return VenueOrderInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<VenueOrderInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The !! on the name holds for parcels written by this class, because user_name is non-null;
     * any other parcel with null in this slot throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A nonzero flag means the venue's fields follow immediately in the stream.
            if (it != 0) VenueOrderInfoBean(parcel) else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_name)
        parcel.writeString(user_phone)
        parcel.writeString(pay_amount)
        // Inside run, writeToParcel resolves to the venue's own method, so the nested bean's
        // fields are written here.
        venue?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
            // The labeled return skips the trailing zero flag, so exactly one flag precedes the
            // venue.
            return@writeToParcel
        }
        parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VenueOrderConfirmBean> {
        override fun createFromParcel(parcel: Parcel): VenueOrderConfirmBean {
            return VenueOrderConfirmBean(parcel)
        }

        override fun newArray(size: Int): Array<VenueOrderConfirmBean?> {
            return arrayOfNulls(size)
        }
    }
}
