/*
 * Posts password-setting requests through the shared API service and turns each response into a
 * verified plaintext string. The request map is encrypted by encryptRequest before sending. On a
 * "0000" code, the response data is decrypted with the key stored in App.concurrentHashMap under
 * the response's seqId. If the data parses to a non-empty map, its MD5 signature is then checked
 * against result.sign. Both methods run this same pipeline and differ only in the endpoint they
 * call.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient

import e.a.a.a.CryptoHelper

import c.a.a.a.b.Md5Util

import timber.log.Timber as Logger

class SetLoginPwdRepository : BaseRepository() {
    /**
     * Returns the decrypted data, or a single space when the response has no data; throws
     * ApiException for a non-"0000" code or a signature mismatch.
     */
    suspend fun postSetLoginPwd(map: Map<String, Any?>): String {
        val result = RetrofitClient.apiService.postSetLoginPwd(
            encryptRequest(
                map
            )
        )
        if (result.code == "0000") {
            return if (result.data != null) {
                // The key is looked up by seqId, so the entry for this request must still be in
                // the map when the response arrives; the same key drives both decryption and the
                // signature splice.
                val aesKey: String? = App.concurrentHashMap[result.seqId]
                val data: String = CryptoHelper.decryptData(result, App.concurrentHashMap[result.seqId])
                Logger.e("data  $data")
                // Only data that parses to a non-empty map is signature-checked; data parsing to
                // an empty map is returned unverified.
                if (CryptoHelper.parseMap(data, ArrayMap::class.java).size > 0) {
                    val signSplicing: String = CryptoHelper.signSplice(
                        data,
                        aesKey,
                        ServerSetting.value("sign.salt")!!
                    )
                    Logger.e("signSplicing  $signSplicing")

                    // The splice of data, key and the "sign.salt" setting is hashed with MD5 and
                    // must equal the server's sign; on mismatch the exception carries the success
                    // code with a fixed message.
                    if (Md5Util.md5(signSplicing) != result.sign) {
                        throw  ApiException(result.code, "数据异常")
                    } else {
                        //sign相等进行数据解析
                        data
                    }
                } else data
            } else " "
        } else {
            throw ApiException(result.code, result.message)
        }
    }


    /**
     * Same pipeline and results as postSetLoginPwd, sent to the pay-password endpoint.
     */
    suspend fun postSetPayPwd(map: Map<String, Any?>): String {
        val result = RetrofitClient.apiService.postSetPayPwd(
            encryptRequest(
                map
            )
        )
        if (result.code == "0000") {
            return if (result.data != null) {
                val aesKey: String? = App.concurrentHashMap[result.seqId]
                val data: String = CryptoHelper.decryptData(result, App.concurrentHashMap[result.seqId])
                Logger.e("data  $data")
                if (CryptoHelper.parseMap(data, ArrayMap::class.java).size > 0) {
                    val signSplicing: String = CryptoHelper.signSplice(
                        data,
                        aesKey,
                        ServerSetting.value("sign.salt")!!
                    )
                    Logger.e("signSplicing  $signSplicing")

                    if (Md5Util.md5(signSplicing) != result.sign) {
                        throw  ApiException(result.code, "数据异常")
                    } else {
                        //sign相等进行数据解析
                        data
                    }
                } else data
            } else " "
        } else {
            throw ApiException(result.code, result.message)
        }
    }

}
