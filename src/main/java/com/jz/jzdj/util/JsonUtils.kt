package com.jz.jzdj.util

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AppUtils as UtilCodeAppUtils
import com.google.gson.Gson

object FastJsonUtil {
    fun <T> jsonToMap(json: String, cls: Class<T>): T = JSON.parseObject(json, cls)
}

object GsonUtil {
    fun <T> fromJson(json: String?, cls: Class<T>): T = Gson().fromJson(json, cls)
}

object AppUtils {
    /** What an answer's signature is the MD5 of: its data, the request's key and the salt. */
    fun signSplicing(data: String, key: String?, salt: String): String = data + key + salt

    fun getSign(text: String): String = text.toMD5String()

    fun getAppVersionName(): String = UtilCodeAppUtils.getAppVersionName()
}

// Gson builds the Kotlin beans, which have no default constructor for fastjson; fastjson keeps a String as its text.
fun <T> FastJsonUtil.jsonToBean(json: String, cls: Class<T>): T =
    if (cls == String::class.java) JSON.parseObject(json, cls) else Gson().fromJson(json, cls)
