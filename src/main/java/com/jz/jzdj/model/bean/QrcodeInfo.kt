/*
 * Carries QR code payment details between Android components by writing them into a Parcel and
 * rebuilding them through CREATOR.
 */
package com.jz.jzdj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class QrcodeInfo(
    val code_url: String,
    val expire_time: String,
    val msg_code: String,
    val sku_name: String,
    val rules: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the same order that createFromParcel reads them, so reordering either
     * side would put values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code_url)
        parcel.writeString(expire_time)
        parcel.writeString(msg_code)
        parcel.writeString(sku_name)
        parcel.writeString(rules)
    }

    class Creator : Parcelable.Creator<QrcodeInfo> {
        override fun createFromParcel(parcel: Parcel): QrcodeInfo {
            // Each readString() result is forced non-null, so a parcel holding a null string
            // throws here.
            return QrcodeInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QrcodeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrcodeInfo> = Creator()
    }
}
