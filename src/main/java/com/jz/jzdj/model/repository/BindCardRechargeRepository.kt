/*
 * Sends the life-card bind and life-card query requests and turns each encrypted, signed response
 * into a bean. Both methods follow the same steps. The caller's map goes through the inherited
 * encryptRequest, and any response code other than "0000" is rejected. The data is decrypted with
 * the key stored in App.concurrentHashMap under the response's seqId, then the signature is
 * verified and the plaintext is parsed. Every failure reaches the caller as an ApiException.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.CardBindBean
import com.jz.jzdj.model.bean.CardQueryBean
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.FastJsonUtil
import com.jz.jzdj.util.jsonToBean
import com.jz.jzdj.util.Md5

import timber.log.Timber

class BindCardRechargeRepository : BaseRepository() {
    /**
     * 生活卡绑卡
     */
    suspend fun postBindLifeCard(map: Map<String, Any?>):CardBindBean{
        val result = RetrofitClient.apiService.postBindLifeCard(encryptRequest(map))

        // Any other code, for example "1001", becomes ApiException("1001", message) before the
        // payload is read.
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }

        return if (result.data != null) {
            // The same seqId entry serves as both the decryption key and part of the signature
            // input below.
            val key = App.concurrentHashMap[result.seqId]
            val decrypt =
                AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data)
            Timber.e("data  $decrypt")
            // Plaintext that parses to an empty map is rejected with the server's code and
            // message, so the signature is only checked for a non-empty object.
            if (FastJsonUtil.jsonToMap(decrypt, ArrayMap::class.java).size > 0) {
                // signature input: decrypted data + session key + salt
                val signSplicing = decrypt + key + ServerSetting.value("sign.salt")!!
                // For plaintext {"a":1}, key K and salt S, the hash is taken over "{"a":1}KS". Any
                // difference from result.sign throws, keeping the code "0000".
                if (Md5.md5Hash(signSplicing) != result.sign) {
                    return throw ApiException(result.code, "数据异常")
                }

                FastJsonUtil.jsonToBean<CardBindBean>(decrypt, CardBindBean::class.java)
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            // A null data field is a failure here even though the code was "0000".
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * 生活卡信息查询
     */
    suspend fun postLifeCardInfoQuery(map: Map<String, Any?>):CardQueryBean{
        // Follows the same steps as postBindLifeCard and produces a CardQueryBean.
        val result = RetrofitClient.apiService.postLifeCardInfoQuery(encryptRequest(map))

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

                FastJsonUtil.jsonToBean<CardQueryBean>(decrypt, CardQueryBean::class.java)
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }
}
