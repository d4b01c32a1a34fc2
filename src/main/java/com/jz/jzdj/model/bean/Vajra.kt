/*
 * Parcelable data holder for an icon, link, name, app type and integer type, written to a Parcel
 * as four strings and then one int.
 */
package com.jz.jzdj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class Vajra(
    val icon: String,
    val link_url: String,
    val name: String,
    val app_type:String,
    val type:Int
):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(icon)
            writeString(link_url)
            writeString(name)
            writeString(app_type)
            writeInt(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<Vajra> {
        /**
         * Fields must be read in the same order writeToParcel wrote them; the non-null assertions
         * throw if any string came back null.
         */
        override fun createFromParcel(parcel: Parcel): Vajra {
            return parcel.run {
            Vajra(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt()
            )}
        }

        override fun newArray(size: Int): Array<Vajra?> {
            return arrayOfNulls(size)
        }
    }
}
