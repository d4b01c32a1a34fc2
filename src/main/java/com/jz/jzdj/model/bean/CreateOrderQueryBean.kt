/*
 * Holds an order's bank and merchant order numbers, pay type, refund and total amounts, status and
 * subject, and can be passed between Android components as a Parcelable. writeToParcel writes the
 * seven fields in declaration order, and CREATOR reads them back in exactly that order, so the two
 * must always change together.
 */
package com.jz.jzdj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class CreateOrderQueryBean(
    val bank_order_no: String,
    val out_order_no: String,
    val pay_type: Int,
    val refund_amount: String,
    val status: String,
    val subject: String,
    val total_amount: String
) :Parcelable{
    companion object CREATOR : Parcelable.Creator<CreateOrderQueryBean> {
        override fun createFromParcel(parcel: Parcel): CreateOrderQueryBean {
            // Each `!!` throws if a string reads back as null, which writeToParcel cannot produce
            // because every field is non-null.
            return CreateOrderQueryBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreateOrderQueryBean?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bank_order_no)
        dest.writeString(out_order_no)
        // pay_type is the only int and goes third; moving it shifts every later read.
        dest.writeInt(pay_type)
        dest.writeString(refund_amount)
        dest.writeString(status)
        dest.writeString(subject)
        dest.writeString(total_amount)
    }


}
