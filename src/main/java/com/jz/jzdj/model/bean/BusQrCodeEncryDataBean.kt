/*
 * Mutable holder whose nullable fields, including a Bitmap, can be filled in later.
 */
package com.jz.jzdj.model.bean

import android.graphics.Bitmap

data class BusQrCodeEncryDataBean(

    var message: String?,
    var qrcDueTime: Int?,
    var bitmap: Bitmap?,
    var createTime: String?
    //生成时间
)
