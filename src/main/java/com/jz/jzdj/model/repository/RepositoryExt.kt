package com.jz.jzdj.model.repository

import android.util.ArrayMap
import com.google.gson.Gson
import com.jz.jzdj.model.api.ApiResult
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.toMD5String
import timber.log.Timber

/** The answer's data, decrypted with the AES key of its request. */
fun decrypt(result: ApiResult, key: String?, data: String): String = AESUtil.decrypt(key, data)

fun String.parseMap(): Map<*, *> = Gson().fromJson(this, ArrayMap::class.java)

/** What an answer's signature is the MD5 of: its data, the request's key and the salt. */
fun sign(data: String, key: String?, salt: String): String = data + key + salt

fun String.md5(): String = toMD5String()

inline fun <reified T> String.fromJson(): T = Gson().fromJson(this, T::class.java)

fun String.d() = Timber.d(this)

fun String.e() = Timber.e(this)

fun decryptResponse(result: ApiResult, key: String?): String = AESUtil.decrypt(key, result.data)

fun <T> parseData(data: String, cls: Class<T>): T = Gson().fromJson(data, cls)

fun splicingSign(data: String, key: String?, salt: String): String = sign(data, key, salt)

fun digest(text: String): String = text.toMD5String()
