/*
 * Carries a list of UserTheaterRecordBean through a Parcel. writeToParcel writes the element count
 * and then each element's own fields in list order. Creator reads the count back and rebuilds that
 * many elements through UserTheaterRecordBean.CREATOR in the same order, so both sides must keep
 * this count-then-items layout.
 */
package com.jz.jzdj.data.response

import android.os.Parcel
import android.os.Parcelable

data class UserTheaterRecordListBean(
    var list: ArrayList<UserTheaterRecordBean>,
)  : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTheaterRecordListBean> = Creator()
    }
    class Creator : Parcelable.Creator<UserTheaterRecordListBean> {
        override fun createFromParcel(parcel: Parcel): UserTheaterRecordListBean {
            val list = arrayListOf<UserTheaterRecordBean>()
            // An empty list writes a count of 0, so nothing more is read and an empty list comes
            // back.
            repeat(parcel.readInt()) {
                list.add(UserTheaterRecordBean.CREATOR.createFromParcel(parcel))
            }
            return UserTheaterRecordListBean(
                list
            )
        }
        override fun newArray(size: Int): Array<UserTheaterRecordListBean?> {
            return arrayOfNulls(size)
        }
    }
}
