package com.jz.jzdj.data.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A drama in the watch history or the followed list, with the episode the user got to.
 */
data class UserTheaterRecordBean(
    val id: Int,
    val title: String?,
    val cover_url: String?,
    val total: Int,
    val is_over: Int,
    var currentPlayVideo: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(cover_url)
        parcel.writeInt(total)
        parcel.writeInt(is_over)
        parcel.writeInt(currentPlayVideo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTheaterRecordBean> {
            override fun createFromParcel(parcel: Parcel) = UserTheaterRecordBean(
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<UserTheaterRecordBean>(size)
        }
    }
}
