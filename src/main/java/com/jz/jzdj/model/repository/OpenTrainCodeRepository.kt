/*
 * Wraps eight POST endpoints of the API service, and each one runs the same steps. The request map
 * is passed through encryptRequest and the call is made. A code other than "0000" becomes an
 * ApiException. Otherwise the payload is decrypted, checked against an MD5 signature and then
 * parsed. Decryption and signing both use the value stored in App.concurrentHashMap under the
 * seqId the response carries, so that entry must be present when the response is handled. Seven
 * methods parse the payload into a bean, while postUpdateTrainCodeState returns the decrypted text
 * itself.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.util.md5Text

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.BusAesBean
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.model.bean.CreatePrepareOrderBean
import com.jz.jzdj.model.bean.ExitEnterUnableBean
import com.jz.jzdj.model.bean.PreOrderPayResultBean
import com.jz.jzdj.model.bean.TrainCodeIsShowBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.GsonUtil

import timber.log.Timber

/**
 * Declares no fields. Every method reads the shared App.concurrentHashMap and ServerSetting, so
 * there is no call order to respect between methods.
 */
class OpenTrainCodeRepository : BaseRepository() {

    /**
     * Returns the order query result. It throws ApiException on a non-"0000" code, on a decrypted
     * object with no entries, or on a signature mismatch. The null-payload outcome is decided by
     * the cast further down.
     */
    suspend fun postPrepareOrderQuery(map: Map<String, Any?>): CreateOrderQueryBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postPrepareOrderQuery(params)
        // Any code other than the exact string "0000" fails here, before the payload is decrypted
        // or checked.
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            // The value kept under this seqId serves twice: as the AES key for the payload and as
            // the middle part of the signed text. If no entry exists, the map lookup yields null.
            val seqIdValue = App.concurrentHashMap[response.seqId]
            // Looks the key up again rather than reusing seqIdValue. Both reads come from the same
            // map entry.
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")

            // Parsed loosely into an ArrayMap only to learn whether the decrypted JSON has any
            // top-level entries. The typed parse happens later, on the same text.
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)

            // An object with no entries, such as {}, fails with the server's message, and no
            // signature check is made.
            return if ((arrayMapData.size ?: 0) > 0) {
                // The signed text is the payload, then the key, then the salt, joined with no
                // separators. For payload {"id":1}, key k1 and salt s2, the MD5 is taken over
                // {"id":1}k1s2. The !! makes a missing sign.salt setting throw
                // NullPointerException rather than ApiException.
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                // String comparison is case-sensitive, so md5Text must produce hex in the same
                // letter case as the server's sign. A mismatch keeps the server's success code but
                // carries the message 数据异常.
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                // Parses the exact text that was signed, so the bean reflects the payload whose
                // signature matched.
                GsonUtil.fromJson(data, CreateOrderQueryBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            // A String can be cast only to a type that accepts a String. For this bean type, that
            // cast decides whether a null payload returns a single-space value or throws with the
            // server's message.
            if (" " as? CreateOrderQueryBean != null) {
                return " " as CreateOrderQueryBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }

    /**
     * Creates the prepare order through the same encrypt, call, decrypt, sign-check and parse
     * steps as postPrepareOrderQuery, ending in CreatePrepareOrderBean.
     */
    suspend fun postCreatePrepareOrder(map: Map<String, Any?>): CreatePrepareOrderBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postCreatePrepareOrder(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)

            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }

                GsonUtil.fromJson(data, CreatePrepareOrderBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            // Same cast rule as in postPrepareOrderQuery: the outcome depends on whether
            // CreatePrepareOrderBean accepts a String.
            if (" " as? CreatePrepareOrderBean != null) {
                return " " as CreatePrepareOrderBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }

    /**
     * Same steps as postPrepareOrderQuery, ending in ExitEnterUnableBean.
     */
    suspend fun postExitEnterUrl(map: Map<String, Any?>): ExitEnterUnableBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postExitEnterUrl(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)
            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                GsonUtil.fromJson(data, ExitEnterUnableBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if (" " as? ExitEnterUnableBean != null) {
                return " " as ExitEnterUnableBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }

    /**
     * Unlike the other methods, returns the decrypted JSON text unparsed, leaving its
     * interpretation to the caller.
     */
    suspend fun postUpdateTrainCodeState(map: Map<String, Any?>): String {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postUpdateTrainCodeState(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)
            // The entry count still decides whether the signature is checked, even though the text
            // is not parsed into a bean afterwards.
            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                // Returned only after the signature matched.
                data
            } else {
                // When the decrypted object has no entries, the text is returned as is, without a
                // signature check, instead of throwing.
                data as String
            }
        } else {
            // The return type here is String, so the cast succeeds and a null payload yields a
            // single space rather than an exception.
            if (" " as? String != null) {
                return " " as String
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }

    /**
     * Same steps as postPrepareOrderQuery, parsed into TrainCodeIsShowBean.
     */
    suspend fun postVerifyUserAccount(map: Map<String, Any?>): TrainCodeIsShowBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postVerifyUserAccount(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)
            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                // The same salted MD5 rule applies, so changing the salt setting affects every
                // method in this class at once.
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                GsonUtil.fromJson(data, TrainCodeIsShowBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if (" " as? TrainCodeIsShowBean != null) {
                return " " as TrainCodeIsShowBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }


    /**
     * Same steps as postPrepareOrderQuery, parsed into BusAesBean.
     */
    suspend fun postGetAesData(map: Map<String, Any?>): BusAesBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postGetAesData(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)
            // An empty decrypted object throws here, so callers never receive an empty BusAesBean
            // from this path.
            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                GsonUtil.fromJson(data, BusAesBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if (" " as? BusAesBean != null) {
                return " " as BusAesBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }


    /**
     * Same steps as postPrepareOrderQuery, parsed into UserInfoBean.
     */
    suspend fun postGetUserInfo(map: Map<String, Any?>): UserInfoBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postGetUserInfo(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            // Requires the seqId entry in the shared map, like every other method. A key that is
            // absent or different breaks decryption and the signature together.
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)
            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                GsonUtil.fromJson(data, UserInfoBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if (" " as? UserInfoBean != null) {
                return " " as UserInfoBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }

    /**
     * Same steps as postPrepareOrderQuery, parsed into PreOrderPayResultBean.
     */
    suspend fun postPayPrePareOrder(map: Map<String, Any?>): PreOrderPayResultBean {
        val params = encryptRequest(map)
        val response = RetrofitClient.apiService.postPayPrePareOrder(params)
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        if (response.data != null) {
            val seqIdValue = App.concurrentHashMap[response.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[response.seqId], response.data)
            Timber.d("data  $data")
            val arrayMapData = GsonUtil.fromJson(data, ArrayMap::class.java)
            return if ((arrayMapData.size ?: 0) > 0) {
                val splicing = data + seqIdValue + ServerSetting.value("sign.salt")!!
                val sign = splicing.md5Text()
                if (!sign.equals(response.sign)) {
                    throw ApiException(response.code, "数据异常")
                }
                // Reached only after the signature matched, so the pay result is built from the
                // signed text.
                GsonUtil.fromJson(data, PreOrderPayResultBean::class.java)
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            // Same cast rule as the other bean methods: a null payload throws unless
            // PreOrderPayResultBean accepts a String.
            if (" " as? PreOrderPayResultBean != null) {
                return " " as PreOrderPayResultBean
            } else {
                throw ApiException(response.code, response.message)
            }
        }
    }

}
