/*
 * Five suspend calls, each sending a caller-supplied parameter map to one endpoint and returning
 * that endpoint's checked payload. Each call encrypts the map with encryptRequest, sends it
 * through RetrofitClient.apiService and rejects any code other than "0000". It then looks up the
 * entry stored in App.concurrentHashMap under the response's seqId and uses it twice: to decrypt
 * the payload and as the sign parameters. The sign is computed over the decrypted text, so
 * decryption has to come first. The three string calls hand back raw text, while the two update
 * calls parse it into ModifyLoginBean and treat a missing or empty payload as an error.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.ModifyLoginBean
import timber.log.Timber

/**
 * Relies on encryptRequest, decryptResponse, parseData, splicingSign and digest inherited from
 * BaseRepository, and it keeps no state of its own.
 */
class ModifyPwdRepository : BaseRepository() {
    /**
     * Returns the decrypted payload text. It throws ApiException on a non-"0000" code or a sign
     * mismatch, and returns a single space when the response has no data.
     */
    suspend fun postLoginPayConfirm(map: Map<String, Any?>): String {

        val encryptedBody = encryptRequest(map)
        val response = RetrofitClient.apiService.postLoginPayConfirm(encryptedBody)
        // Failure codes throw before any lookup or decryption, carrying the server's own code and
        // message.
        if (response.code != "0000") {
            throw ApiException(
                response.code,
                response.message
            )
        }
        if (response.data != null) {
            val seqId = response.seqId
            // The same seqId entry is read again below as signParams, so both steps use one value
            // even though it is fetched twice.
            val decryptedData = App.concurrentHashMap[seqId]
            val data = decryptResponse(
                response,
                decryptedData
            )
            Timber.e("data  $data")
            // only a non-empty JSON object carries a sign that has to be checked
            if ((parseData(
                    data,
                    ArrayMap::class.java
                ) as ArrayMap<*, *>).isNotEmpty()
            ) {
                val signParams = App.concurrentHashMap[seqId]
                // The non-null assertion throws NullPointerException if the "sign.salt" setting is
                // absent, but only when the payload is a non-empty object.
                val signSplicing = splicingSign(data, signParams, ServerSetting.value("sign.salt")!!)
                val sign = digest(signSplicing)
                // On a mismatch, response.code is always "0000" at this point, so callers can tell
                // this failure apart from server errors only by the fixed message.
                if (sign == response.sign) {
                    return data
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                return data
            }
        } else {
            // A null payload yields " " rather than an empty string, so a caller testing isEmpty()
            // sees false.
            return " "
        }
    }

    /**
     * Follows postLoginPayConfirm step for step against the postLoginPwdConfirm endpoint,
     * including the single-space result for a null payload.
     */
    suspend fun postLoginPwdConfirm(map: Map<String, Any?>): String {

        val encryptedBody = encryptRequest(map)
        val response = RetrofitClient.apiService.postLoginPwdConfirm(encryptedBody)
        if (response.code != "0000") {
            throw ApiException(
                response.code,
                response.message
            )
        }
        if (response.data != null) {
            val seqId = response.seqId
            val decryptedData = App.concurrentHashMap[seqId]
            val data = decryptResponse(
                response,
                decryptedData
            )
            Timber.e("data  $data")
            if ((parseData(
                    data,
                    ArrayMap::class.java
                ) as ArrayMap<*, *>).isNotEmpty()
            ) {
                val signParams = App.concurrentHashMap[seqId]
                val signSplicing = splicingSign(data, signParams, ServerSetting.value("sign.salt")!!)
                val sign = digest(signSplicing)
                if (sign == response.sign) {
                    return data
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                return data
            }
        } else {
            return " "
        }
    }

    /**
     * Follows the same decrypt-and-verify flow for postSendSms. An empty JSON object is returned
     * unverified, as in the two calls above.
     */
    suspend fun postSendSms(map: Map<String, Any?>): String {

        val encryptedBody = encryptRequest(map)
        val response = RetrofitClient.apiService.postSendSms(encryptedBody)
        if (response.code != "0000") {
            throw ApiException(
                response.code,
                response.message
            )
        }
        if (response.data != null) {
            val seqId = response.seqId
            val decryptedData = App.concurrentHashMap[seqId]
            val data = decryptResponse(
                response,
                decryptedData
            )
            Timber.e("data  $data")
            if ((parseData(
                    data,
                    ArrayMap::class.java
                ) as ArrayMap<*, *>).isNotEmpty()
            ) {
                val signParams = App.concurrentHashMap[seqId]
                val signSplicing = splicingSign(data, signParams, ServerSetting.value("sign.salt")!!)
                val sign = digest(signSplicing)
                if (sign == response.sign) {
                    return data
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                return data
            }
        } else {
            return " "
        }
    }

    /**
     * Unlike the string calls, this succeeds only when the payload is a non-empty object whose
     * sign matches. Every other outcome throws ApiException.
     */
    suspend fun postUpdateLoginPwd(map: Map<String, Any?>): ModifyLoginBean {

        val encryptedBody = encryptRequest(map)
        val response = RetrofitClient.apiService.postUpdateLoginPwd(encryptedBody)
        if (response.code != "0000") {
            throw ApiException(
                response.code,
                response.message
            )
        }
        if (response.data != null) {
            val seqId = response.seqId
            val decryptedData = App.concurrentHashMap[seqId]
            val data = decryptResponse(
                response,
                decryptedData
            )
            Timber.e("data  $data")
            if ((parseData(
                    data,
                    ArrayMap::class.java
                ) as ArrayMap<*, *>).isNotEmpty()
            ) {
                val signParams = App.concurrentHashMap[seqId]
                val signSplicing = splicingSign(data, signParams, ServerSetting.value("sign.salt")!!)
                val sign = digest(signSplicing)
                if (sign == response.sign) {
                    // Parses the same verified text a second time, now as ModifyLoginBean rather
                    // than ArrayMap.
                    return parseData(data, ModifyLoginBean::class.java)
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                // An empty object throws with code "0000" and the server's message, even though
                // the request itself succeeded.
                throw ApiException(response.code, response.message)
            }
        } else {
            throw ApiException(
                response.code,
                response.message
            )
        }
    }

    /**
     * Mirrors postUpdateLoginPwd for the postUpdatePayPwd endpoint, returning ModifyLoginBean only
     * after the sign check passes.
     */
    suspend fun postUpdatePayPwd(map: Map<String, Any?>): ModifyLoginBean {

        val encryptedBody = encryptRequest(map)
        val response = RetrofitClient.apiService.postUpdatePayPwd(encryptedBody)
        if (response.code != "0000") {
            throw ApiException(
                response.code,
                response.message
            )
        }
        if (response.data != null) {
            val seqId = response.seqId
            val decryptedData = App.concurrentHashMap[seqId]
            val data = decryptResponse(
                response,
                decryptedData
            )
            Timber.e("data  $data")
            if ((parseData(
                    data,
                    ArrayMap::class.java
                ) as ArrayMap<*, *>).isNotEmpty()
            ) {
                val signParams = App.concurrentHashMap[seqId]
                val signSplicing = splicingSign(data, signParams, ServerSetting.value("sign.salt")!!)
                val sign = digest(signSplicing)
                if (sign == response.sign) {
                    return parseData(data, ModifyLoginBean::class.java)
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                // As in postUpdateLoginPwd, an empty object is an error here, not a valid result.
                throw ApiException(response.code, response.message)
            }
        } else {
            throw ApiException(
                response.code,
                response.message
            )
        }
    }
}
