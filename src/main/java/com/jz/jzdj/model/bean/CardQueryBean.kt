/*
 * Immutable card record of four String fields, made Parcelable through @Parcelize.
 */
package com.jz.jzdj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardQueryBean(
    val card_amount: String,
    val card_no: String,
    val card_type: String,
    val status: String
): Parcelable
