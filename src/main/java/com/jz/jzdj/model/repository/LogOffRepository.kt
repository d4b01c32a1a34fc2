/*
 * Posts the account cancellation and SMS sending requests and returns their decrypted data as a
 * String. As in the other repositories, each request is encrypted, any code other than "0000"
 * throws ApiException, and data is decrypted with the key stored under the response's seqId. When
 * the plaintext is a non-empty JSON map, the MD5 signature is checked before the result is parsed.
 * Unlike the bean-returning methods, empty or missing data does not throw.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.FastJsonUtil
import com.jz.jzdj.util.jsonToBean
import com.jz.jzdj.util.Md5

import timber.log.Timber

class LogOffRepository : BaseRepository() {
    /**
     * 注销账号
     */
    suspend fun postLogOff(map: Map<String, Any?>): String {
        val result = RetrofitClient.apiService.postLogOff(encryptRequest(map))

        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }

        // When data is null, the method returns a single space " " rather than throwing.
        return if (result.data != null) {
            val key = App.concurrentHashMap[result.seqId]
            val decrypt =
                AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data)
            Timber.e("data  $decrypt")
            // Plaintext that does not parse to a non-empty map skips the signature check and is
            // returned unchanged below.
            if (FastJsonUtil.jsonToMap(decrypt, ArrayMap::class.java).size > 0) {
                // signature input: decrypted data + session key + salt
                val signSplicing = decrypt + key + ServerSetting.value("sign.salt")!!
                // Signed string is plaintext + key + salt. For example, {"ok":1} with key K and
                // salt S hashes "{"ok":1}KS".
                if (Md5.md5Hash(signSplicing) != result.sign) {
                    return throw ApiException(result.code, "数据异常")
                }

                FastJsonUtil.jsonToBean<String>(decrypt, String::class.java)
            } else {
                decrypt
            }
        } else {
            " "
        }
    }
    /**
     * 发送短信
     */
    suspend fun postSendSms(map: Map<String, Any?>): String {
        // Matches postLogOff step for step, including the raw-plaintext and " " fallbacks.
        val result = RetrofitClient.apiService.postSendSms(encryptRequest(map))

        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }

        return if (result.data != null) {
            val key = App.concurrentHashMap[result.seqId]
            val decrypt =
                AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data)
            Timber.e("data  $decrypt")
            if (FastJsonUtil.jsonToMap(decrypt, ArrayMap::class.java).size > 0) {
                // signature input: decrypted data + session key + salt
                val signSplicing = decrypt + key + ServerSetting.value("sign.salt")!!
                if (Md5.md5Hash(signSplicing) != result.sign) {
                    return throw ApiException(result.code, "数据异常")
                }

                FastJsonUtil.jsonToBean<String>(decrypt, String::class.java)
            } else {
                decrypt
            }
        } else {
            " "
        }
    }

}
