/*
 * Parcelable VIP details (expiry time, icon, a list of interest strings and a level name),
 * flattened to a Parcel in declaration order.
 */
package com.jz.jzdj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class VipInfoBean(
    val expire_time: String,
    val icon: String,
    val interest_list: List<String>,
    val level_name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(expire_time)
            writeString(icon)
            // Written as a string list so that createFromParcel can rebuild it with
            // createStringArrayList.
            writeStringList(interest_list)
            writeString(level_name)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipInfoBean> {
        override fun createFromParcel(parcel: Parcel): VipInfoBean =
            parcel.run {
                // Read order must mirror writeToParcel; the !! assertions throw when a string or
                // the list comes back null.
                VipInfoBean(
                    readString()!!,
                    readString()!!,
                    createStringArrayList()!!,
                    readString()!!
                )
            }

        override fun newArray(size: Int): Array<VipInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
