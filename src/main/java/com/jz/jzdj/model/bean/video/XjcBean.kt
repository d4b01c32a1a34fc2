/*
 * Holds one item that Gson fills by field name, with url and name going to coverImg and title. It
 * can also cross a Parcel: writeToParcel writes seven fields in a fixed order, and Creator reads
 * them back in that same order.
 */
package com.jz.jzdj.model.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class XjcBean(
    val author: String = "",
    val content: String = "",
    @SerializedName("url") val coverImg: String = "",
    val id: Int = 0,
    val readNum: Int = 0,
    @SerializedName("name") val title: String = "",
    val type: Int = 0
) : Parcelable {

    /**
     * The order here must match createFromParcel, because swapping two writes of the same type
     * would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeString(content)
        parcel.writeString(coverImg)
        parcel.writeInt(id)
        parcel.writeInt(readNum)
        parcel.writeString(title)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<XjcBean> {
        override fun createFromParcel(parcel: Parcel): XjcBean {
            // Fields are read in the same order writeToParcel writes them
            return XjcBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<XjcBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name to rebuild
         * this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<XjcBean> = Creator()
    }
}
