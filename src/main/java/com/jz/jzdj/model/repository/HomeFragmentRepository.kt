/*
 * Fetches the user's info and the home-page index through encrypted requests and checks and
 * decodes their responses. Each method posts encryptRequest(map) and accepts only code "0000". It
 * decrypts data with the key found under the response's seqId in App.concurrentHashMap and
 * requires the plaintext to parse as a non-empty JSON map. It then verifies an MD5 signature
 * before parsing into UserInfoBean or HomeIndexBean. A rejected code, missing data, an empty map
 * or a signature mismatch all throw ApiException.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.HomeIndexBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.FastJsonUtil
import com.jz.jzdj.util.jsonToBean
import com.jz.jzdj.util.Md5

import timber.log.Timber

class HomeFragmentRepository : BaseRepository(){
    /**
     * 获取用户信息
     */
    suspend fun postGetUserInfo(map: Map<String, Any?>):UserInfoBean {
        val result = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map))

        // A non-"0000" code stops the call here, so the later steps only ever see successful
        // responses.
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }

        return if (result.data != null) {
            // The key is looked up by seqId and is used twice: for AES decryption and in the
            // signed string.
            val key = App.concurrentHashMap[result.seqId]
            val decrypt =
                AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data)
            // The decrypted plaintext is written to the error log on every successful call.
            Timber.e("data  $decrypt")
            if (FastJsonUtil.jsonToMap(decrypt, ArrayMap::class.java).size > 0) {
                // signature input: decrypted data + session key + salt
                val signSplicing = decrypt + key + ServerSetting.value("sign.salt")!!
                // The expected sign is the MD5 of plaintext + key + configured salt. A mismatch
                // throws with the original code and a fixed message.
                if (Md5.md5Hash(signSplicing) != result.sign) {
                    return throw ApiException(result.code, "数据异常")
                }

                FastJsonUtil.jsonToBean<UserInfoBean>(decrypt, UserInfoBean::class.java)
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            // Missing data counts as a failure, so callers never receive a null bean.
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * 首页查询
     */
    suspend fun postHomeIndex(map: Map<String, Any?>):HomeIndexBean {
        // Uses the same check, decrypt, verify and parse sequence as postGetUserInfo, with a
        // HomeIndexBean as the result.
        val result = RetrofitClient.apiService.postHomeIndex(encryptRequest(map))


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

                FastJsonUtil.jsonToBean<HomeIndexBean>(decrypt, HomeIndexBean::class.java)
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }
}
