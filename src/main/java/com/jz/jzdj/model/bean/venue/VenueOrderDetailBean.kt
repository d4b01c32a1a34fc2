/*
 * Holds a venue order's details (user, payment, and venue with its booked grounds, each ground
 * optionally carrying code info) and flattens them into an Android Parcel by hand. Each
 * writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them back in
 * exactly that order, so the two sides must always be changed together. Nullable nested objects,
 * the nullable Int and the nullable list are each preceded by an int flag, 1 when present and 0
 * when null. Child beans are written inline through their own writeToParcel and rebuilt through
 * their own CREATOR, so one parcel holds the whole tree.
 */
package com.jz.jzdj.model.bean.venue

import android.os.Parcel
import android.os.Parcelable

data class VenueOrderDetailBean(
    var user_info: UserInfoBean? = null,
    var pay_info: PayInfoBean? = null,
    var venue_info: VenueInfoBean? = null
) : Parcelable {
    /**
     * Returns 0 because no bean here writes file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes a presence flag for each child, in the order user, pay, venue, and follows each 1
     * with that child's fields. Children get 0 as flags whatever flags came in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (user_info != null) {
            writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            user_info!!.writeToParcel(this, 0)
        } else writeInt(0)

        if (pay_info != null) {
            writeInt(1)
            pay_info!!.writeToParcel(this, 0)
        } else writeInt(0)

        if (venue_info != null) {
            writeInt(1)
            venue_info!!.writeToParcel(this, 0)
        }else writeInt(0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<VenueOrderDetailBean> {
            override fun createFromParcel(parcel: Parcel): VenueOrderDetailBean {
                // Starts from the default instance and overwrites each child after reading its
                // flag. For example, if only pay_info was set, the ints read are 0, then 1
                // followed by the pay fields, then 0, which gives user null, pay rebuilt and venue
                // null.
                val text = VenueOrderDetailBean()

                text.user_info = if (parcel.readInt() != 0)
                    UserInfoBean.CREATOR.createFromParcel(parcel) else null

                text.pay_info = if (parcel.readInt() != 0)
                    PayInfoBean.CREATOR.createFromParcel(parcel) else null

                text.venue_info = if (parcel.readInt() != 0)
                    VenueInfoBean.CREATOR.createFromParcel(parcel) else null

                return text
            }

            // Gives the framework a typed array of nulls to fill with unparcelled beans.
            override fun newArray(size: Int): Array<VenueOrderDetailBean?> = arrayOfNulls(size)
        }
    }

    //用户信息
    data class UserInfoBean(
        //用户名称
        var user_name: String? = "",
        //用户电话
        var user_phone: String? = ""
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Both strings go through writeString, which also carries null, so a null name comes back
         * null and not as the "" default.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(user_name)
            writeString(user_phone)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<UserInfoBean> {
                override fun createFromParcel(parcel: Parcel): UserInfoBean =
                    with(parcel) {
                        // Reads back in the same order the fields were written: name first, then
                        // phone.
                        val text = UserInfoBean()
                        text.user_name = readString()
                        text.user_phone = readString()

                        text
                    }

                override fun newArray(size: Int): Array<UserInfoBean?> = arrayOfNulls(size)
            }
        }

    }

    //支付信息
    data class PayInfoBean(
        //创建时间
        var create_time: String? = "",
        //支付时间
        var pay_time: String? = "",
        //支付状态
        var pay_status: String? = "",
        //支付状态标题
        var status_title: String? = "",
        //实付
        var pay_amount: String? = "",
        //合计
        var total_amount: String? = "",
        //待付时间
        var wait_pay_time: Int? = 0,
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The six strings come first and the flagged wait time last, and createFromParcel reads
         * them in that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(create_time)
            writeString(pay_time)
            writeString(pay_status)
            writeString(status_title)
            writeString(pay_amount)
            writeString(total_amount)
            // writeInt cannot carry null, so a flag comes first. A wait time of 30 writes 1 then
            // 30, and null writes only 0.
            if (wait_pay_time != null) {
                writeInt(1)
                writeInt(wait_pay_time!!)
            } else writeInt(0)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<PayInfoBean> {
                override fun createFromParcel(parcel: Parcel): PayInfoBean {
                    val text = PayInfoBean()

                    text.create_time = parcel.readString()
                    text.pay_time = parcel.readString()
                    text.pay_status = parcel.readString()
                    text.status_title = parcel.readString()
                    text.pay_amount = parcel.readString()
                    text.total_amount = parcel.readString()
                    // The second readInt runs only when the flag is nonzero, which keeps the read
                    // position aligned with what was written.
                    text.wait_pay_time = if (parcel.readInt() != 0)
                        parcel.readInt() else null

                    return text
                }

                override fun newArray(size: Int): Array<PayInfoBean?> = arrayOfNulls(size)
            }
        }

    }

    //场地信息
    data class VenueInfoBean(
        //场地名称
        var venue_name: String? = "",
        //场地地址
        var address: String? = "",
        //场地类型
        var sport_name: String? = "",

        var list: MutableList<VenueListBean>? = mutableListOf()
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Three strings come first, then the list block: a flag, the size, then each element.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(venue_name)
            writeString(address)
            writeString(sport_name)

            // The flag keeps a null list apart from an empty one. An empty list writes 1 then 0,
            // and a null list writes only 0.
            if (list != null) {
                writeInt(1)            // 用于判断list是否为null
                writeInt(list!!.size)  // 记录list的长度
                for (elem in list!!) {
                    elem.writeToParcel(this, 0)
                }
            } else writeInt(0)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<VenueInfoBean> {
                override fun createFromParcel(parcel: Parcel): VenueInfoBean =
                    with(parcel) {
                        val text = VenueInfoBean()
                        text.venue_name = readString()
                        text.address = readString()
                        text.sport_name = readString()

                        if (readInt() != 0) {
                            // len comes from the size written above and drives how many elements
                            // are read next.
                            var len = readInt()

                            // The ArrayList is given capacity len so it does not need to grow
                            // while elements are added.
                            val dataList = ArrayList<VenueListBean>(len)
                            // Counts len down to zero and reads one element per pass. With len 2,
                            // two VenueListBean records are read in sequence.
                            while (len != 0) {
                                val entity = VenueListBean.CREATOR.createFromParcel(parcel)
                                dataList.add(entity)
                                len--
                            }
                            text.list = dataList
                        } else {
                            // An explicit null replaces the default empty list, so a list that was
                            // null when written stays null after reading.
                            text.list = null
                        }
                        text
                    }

                override fun newArray(size: Int): Array<VenueInfoBean?> = arrayOfNulls(size)
            }
        }

    }

    //预定场地信息
    data class VenueListBean(
        var trade_status: String? = "",
        var order_id: String? = "",
        //场地名称
        var ground_name: String? = "",
        //单个场地支付金额
        var pay_amount: String? = "",
        //日期
        var date: String? = "",
        //时间
        var time: String? = "",

        var qcode_info: QcodeInfoBean? = null,

        var isSelect: Boolean = false
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes six strings, then the flagged code info, then isSelect as an int. The CREATOR
         * below reads them in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(trade_status)
            writeString(order_id)
            writeString(ground_name)
            writeString(pay_amount)
            writeString(date)
            writeString(time)

            // The code info is nested inline behind a presence flag, like the children of the
            // outer bean.
            if (qcode_info != null) {
                writeInt(1)
                qcode_info!!.writeToParcel(this, 0)
            } else writeInt(0)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            writeInt(if (isSelect) 1 else 0)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<VenueListBean> {
                override fun createFromParcel(parcel: Parcel): VenueListBean {
                    val text = VenueListBean()

                    text.trade_status = parcel.readString()
                    text.order_id = parcel.readString()
                    text.ground_name = parcel.readString()
                    text.pay_amount = parcel.readString()
                    text.date = parcel.readString()
                    text.time = parcel.readString()
                    text.qcode_info = if (parcel.readInt() != 0)
                        QcodeInfoBean.CREATOR.createFromParcel(parcel) else null
                    // Any nonzero int reads as true, matching the 1 or 0 written above.
                    text.isSelect = parcel.readInt() != 0

                    return text
                }

                override fun newArray(size: Int): Array<VenueListBean?> = arrayOfNulls(size)
            }
        }

    }

    //场地码
    data class QcodeInfoBean(
        var user_name: String? = "",
        var user_phone: String? = "",
        var qcode_url: String? = "",
        var ground_name: String? = "",
        var date: String? = "",
        var time: String? = ""
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes six strings with no flags, since writeString carries null by itself.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(user_name)
            writeString(user_phone)
            writeString(qcode_url)
            writeString(ground_name)
            writeString(date)
            writeString(time)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<QcodeInfoBean> {
                override fun createFromParcel(parcel: Parcel): QcodeInfoBean =
                    with(parcel) {
                        // Reads the six strings in write order, because a swapped read would put
                        // each value into the wrong field.
                        val text = QcodeInfoBean()
                        text.user_name = readString()
                        text.user_phone = readString()
                        text.qcode_url = readString()
                        text.ground_name = readString()
                        text.date = readString()
                        text.time = readString()

                        text
                    }

                override fun newArray(size: Int): Array<QcodeInfoBean?> = arrayOfNulls(size)
            }
        }

    }

}
