/*
 * Fetches user info, logs out and submits user certification through the shared Retrofit API
 * service, with every method following one pipeline. The request map is encrypted, and any
 * response code other than "0000" is rejected. The data is then decrypted with the
 * App.concurrentHashMap key for the response seqId, and the signature is checked when the JSON
 * object has keys. Failures surface as ApiException. User info maps the JSON to UserInfoBean,
 * while the other two calls return the decrypted text.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import com.google.gson.Gson
import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.AppUtils
import timber.log.Timber

/**
 * Each call relies on the App.concurrentHashMap entry for the response seqId, which serves as both
 * the decryption key and a signature input.
 */
class MyInformationRepository : BaseRepository() {
    // 获取用户信息
    suspend fun postGetUserInfo(map: Map<String, Any?>): UserInfoBean {
        // The code is checked inside apply before any decryption, so an error response never
        // reaches AESUtil.
        val result = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map)).apply {
            if(code != "0000")
                throw ApiException(code, message)
        }
        // When data is null, the else branch throws ApiException with the response code and
        // message, because a space string is not a UserInfoBean.
        return if (result.data != null) {
            // The data field is cast to String here, and a non-String value throws
            // ClassCastException.
            AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data as String).run {
                //data有内容时才进行数据完整性验证，否则不用
                Timber.d("data  $this")
                // The JSON is parsed into a generic map only to count its top-level keys, so "{}"
                // gives size 0.
                val gsonMap: ArrayMap<String, Any> = Gson().fromJson(this, ArrayMap::class.java) as ArrayMap<String, Any>
                if(gsonMap.size > 0) {
                    // The signature input joins the decrypted text, the seqId key and the
                    // sign.salt setting, and the !! throws NullPointerException if that setting is
                    // absent.
                    val signSplicing: String = AppUtils.signSplicing(this, App.concurrentHashMap[result.seqId], ServerSetting.value("sign.salt")!!)
                    Timber.e("signSplicing  $signSplicing")
                    val signData: String = AppUtils.getSign(signSplicing)
                    // Any mismatch rejects the payload, keeping the server code but replacing the
                    // message.
                    if (signData != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // data有值且验证通过
                    Gson().fromJson(this, UserInfoBean::class.java)
                } else {
                    // For user info, an empty object counts as a failure and carries the server's
                    // own message.
                    throw ApiException(result.code, result.message)
                }
            }
        } else {
            // data为null但请求结果已成功
            if((" " as Any) is UserInfoBean)
                " " as UserInfoBean
            else
                throw ApiException(result.code, result.message)
        }
    }

    // 注销
    suspend fun postLogOut(map: Map<String, Any?>): String {
        val result = RetrofitClient.apiService.postLogOut(encryptRequest(map)).apply {
            if(code != "0000")
                throw ApiException(code, message)
        }
        return if (result.data != null) {
            AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data as String).run {
                //data有内容时才进行数据完整性验证，否则不用
                Timber.d("data  $this")
                val gsonMap: ArrayMap<String, Any> = Gson().fromJson(this, ArrayMap::class.java) as ArrayMap<String, Any>
                // Both branches return the decrypted text, so an empty object is passed back
                // without a signature check.
                if(gsonMap.size > 0) {
                    val signSplicing: String = AppUtils.signSplicing(this, App.concurrentHashMap[result.seqId], ServerSetting.value("sign.salt")!!)
                    Timber.e("signSplicing  $signSplicing")
                    val signData: String = AppUtils.getSign(signSplicing)
                    if (signData != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // data有值且验证通过
                    this
                } else {
                    this
                }
            }
        } else {
            // data为null但请求结果已成功
            if(" " is String)
                " "
            else
                throw ApiException(result.code, result.message)
        }
    }

    // 用户认证
    suspend fun postUserCertification(map: Map<String, Any?>): String {
        // This works like postLogOut, and with null data it returns a single space instead of
        // throwing, because the is String test holds.
        val result = RetrofitClient.apiService.postUserCertification(encryptRequest(map)).apply {
            if(code != "0000")
                throw ApiException(code, message)
        }
        return if (result.data != null) {
            AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data as String).run {
                //data有内容时才进行数据完整性验证，否则不用
                Timber.d("data  $this")
                val gsonMap: ArrayMap<String, Any> = Gson().fromJson(this, ArrayMap::class.java) as ArrayMap<String, Any>
                if(gsonMap.size > 0) {
                    val signSplicing: String = AppUtils.signSplicing(this, App.concurrentHashMap[result.seqId], ServerSetting.value("sign.salt")!!)
                    Timber.e("signSplicing  $signSplicing")
                    val signData: String = AppUtils.getSign(signSplicing)
                    if (signData != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // data有值且验证通过
                    this
                } else {
                    this
                }
            }
        } else {
            // data为null但请求结果已成功
            if(" " is String)
                " "
            else
                throw ApiException(result.code, result.message)
        }
    }
}
