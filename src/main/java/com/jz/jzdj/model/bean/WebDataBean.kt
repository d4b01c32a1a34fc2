/*
 * Holds a web page's title, URL, an optional type and a userkey, and writes them to an Android
 * Parcel and reads them back. writeToParcel and createFromParcel use the same field order, so any
 * change to one must be made in the other.
 */
package com.jz.jzdj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class WebDataBean(
    val title: String,
    val webUrl: String,
    var type: Int? = 2,
    var userkey: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(webUrl)
        // a leading flag tells whether type is present
        val currentType = this.type
        if (currentType != null) {
            parcel.writeInt(1)
            parcel.writeInt(currentType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userkey)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebDataBean> {
        override fun createFromParcel(parcel: Parcel): WebDataBean {
            // The middle readInt is the presence flag: nonzero means the next int is type, zero
            // restores type as null.
            return WebDataBean(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WebDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebDataBean> = Creator()
    }
}
