/*
 * Gives several names to one MD5 hash of a string's UTF-8 bytes, plus Gson map serialising and
 * screen sizes read from the system resources. Each digest byte becomes two hex digits (15 → 0f,
 * -1 → ff), so every hash is 32 characters.
 */
package com.jz.jzdj.util

import android.content.res.Resources
import com.google.gson.Gson
import java.security.MessageDigest

/** MD5 as lower-case hex: what the answers' signatures are. */
fun String.toMD5String(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

fun String.md5Text(): String = toMD5String()

fun Map<*, *>.toJsonString(): String = Gson().toJson(this)

object MD5Util {
    // The charset argument is not read; the text is hashed as UTF-8 whatever it names.
    fun MD5Encode(text: String, charset: String): String = text.toMD5String()
}

object Md5 {
    fun md5Hash(text: String): String = text.toMD5String()
}

object HashUtils {
    fun hash(text: String): String = text.toMD5String()
}

val screenWidthPx: Int @JvmName("screenWidth") get() = Resources.getSystem().displayMetrics.widthPixels

val screenHeightPx: Int get() = Resources.getSystem().displayMetrics.heightPixels

fun getScreenWidthPx(): Int = screenWidthPx
