/*
 * Holds the order and payment fields of a payment made through a web page so Android can pass it
 * between components as a Parcelable. writeToParcel writes the six strings in constructor order,
 * and CREATOR reads them back in that same order.
 */
package com.jz.jzdj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class H5PayBean(var orderId: String = "", var transId: String = "", var orderMoney: String = "", var payMoney: String = "", var orderListUrl: String = "", var type: String = "") :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<H5PayBean> {
            override fun createFromParcel(parcel: Parcel): H5PayBean {
                // Reads in exactly the order writeToParcel writes. Each !! throws if a string
                // comes back null, so any reordering or new field must change both sides together.
                return H5PayBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<H5PayBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderId)
        writeString(transId)
        writeString(orderMoney)
        writeString(payMoney)
        writeString(orderListUrl)
        writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
