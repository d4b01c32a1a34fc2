/*
 * Carries one ad-frequency config entry across Android Parcels: writeToParcel writes the four ints
 * in field order and then the optional class_two_id, and CREATOR reads them back in exactly that
 * order.
 */
package com.jz.jzdj.data.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 广告频次返回字段
 */
data class AdConfigTagBean(
    val id: Int,
    val interval: Int,
    val start: Int,
    val tag_id: Int,
    var class_two_id: Int?
):Parcelable{
    /**
     * Any change to the field order here must be mirrored in writeToParcel, or values land in the
     * wrong fields.
     */
    companion object CREATOR : Parcelable.Creator<AdConfigTagBean> {
        override fun createFromParcel(parcel: Parcel): AdConfigTagBean {
            return AdConfigTagBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                // a 0 marker means class_two_id was null
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdConfigTagBean?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(interval)
        out.writeInt(start)
        out.writeInt(tag_id)
        // The nullable id is written as a presence flag and then the value, so null takes one int
        // (0) and 7 takes two (1, 7).
        if (class_two_id==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(class_two_id!!)
        }
    }
}
