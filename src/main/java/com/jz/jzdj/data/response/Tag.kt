/*
 * Holds a tag's id, style and name, and @Parcelize generates its Parcelable implementation.
 */
package com.jz.jzdj.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(val id: Int,
                        val style: Int,
                        val tag_name: String): Parcelable
