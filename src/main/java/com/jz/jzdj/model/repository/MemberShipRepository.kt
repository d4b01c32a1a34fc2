/*
 * Sends encrypted member, user and coupon requests through RetrofitClient and turns each reply
 * into a result after decrypting it and checking its signature. Every method encrypts the request
 * map with encryptRequest and rejects any code other than "0000". It then decrypts result.data
 * with the string that App.concurrentHashMap holds under the reply's seqId. That same string
 * supplies two characters to an MD5 signature, which also mixes in the decrypted text's length and
 * the "sign.salt" server setting. A method parses the text only when that digest equals
 * result.sign, so the map entry for the seqId must exist before the reply is read.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import com.alibaba.fastjson.TypeReference
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.ApiResult
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.CouponItemBean
import com.jz.jzdj.model.bean.MembershipLevelId
import com.jz.jzdj.model.bean.MembershipNoOpenBean
import com.jz.jzdj.model.bean.MembershipOpenBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.util.AESUtil
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Each public method repeats the same decrypt-and-verify sequence and differs only in endpoint,
 * target type and how it treats null or empty data.
 */
class MemberShipRepository : BaseRepository() {

    /**
     * Returns the parsed MembershipNoOpenBean; null data, an empty JSON object or a signature
     * mismatch all end in ApiException.
     */
    suspend fun postAllMemberInterest(map: Map<String, Any?>): MembershipNoOpenBean {
        val result = RetrofitClient.apiService.postAllMemberInterest(encryptRequest(map))
        // 返回非0000
        if (result.code != "0000") {
            // Checked before data is touched, so a failing code throws with the server's own code
            // and message.
            throw ApiException(result.code, result.message)
        }
        return if (result.data != null) {
            // 签名拼接用的盐值
            val app = ServerSetting.value("sign.salt")!!
            // The seqId links this reply to the per-request string kept in App.concurrentHashMap,
            // which is passed to AESUtil here and also feeds the signature below.
            val revisedData = AESUtil.aesDecryptString(
                App.concurrentHashMap[result.seqId],
                result.data.toString()
            )
            Timber.d("data  ${revisedData}")
            // Parsing into an ArrayMap only checks that the plain text is a JSON object with at
            // least one entry; text that is not a JSON object makes Gson throw here.
            val fromJson = GsonUtils.fromJson(revisedData, ArrayMap::class.java)
            if (fromJson.size > 0) {
                // The decrypted text's length followed by character 6 of the per-request string; a
                // length of 7 and character 'q' give "7q".
                val code6 = "${revisedData.length}${
                    (App.concurrentHashMap[result.seqId] ?: "")[6]
                }"
                val codeC = (App.concurrentHashMap[result.seqId] ?: "")[12]
                // Drops the first and last characters (the object's braces), then appends
                // character 12, then code6, then the salt. For {"a":1} with character 12 'p',
                // character 6 'q' and salt S, the input is "a":1p7qS.
                val sign =
                    "${revisedData.subSequence(1, revisedData.length - 1)}$codeC${code6}${app}"
                Timber.e("signSplicing  $sign")
                // encryptMD5ToString yields hex text, and equals compares it case-sensitively with
                // result.sign, so any change to the splice order or the characters used makes
                // every reply fail.
                if (EncryptUtils.encryptMD5ToString(sign).equals(result.sign)) {
                    GsonUtils.fromJson(revisedData, MembershipNoOpenBean::class.java)
                } else {
                    // Keeps the server's code but replaces its message, so callers can tell a
                    // signature mismatch from a server error.
                    throw ApiException(result.code, "数据异常")
                }
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * Same flow as postAllMemberInterest, parsing the verified text into UserInfoBean.
     */
    suspend fun postGetUserInfo(map: Map<String, Any?>): UserInfoBean {
        val result = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map))
        // 返回非0000
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }
        return if (result.data != null) {
            // 签名拼接用的盐值
            val app = ServerSetting.value("sign.salt")!!
            val revisedData = AESUtil.aesDecryptString(
                App.concurrentHashMap[result.seqId],
                result.data.toString()
            )
            Timber.d("data  ${revisedData}")
            val fromJson = GsonUtils.fromJson(revisedData, ArrayMap::class.java)
            if (fromJson.size > 0) {
                val code6 = "${revisedData.length}${
                    (App.concurrentHashMap[result.seqId] ?: "")[6]
                }"
                val codeC = (App.concurrentHashMap[result.seqId] ?: "")[12]
                val sign =
                    "${revisedData.subSequence(1, revisedData.length - 1)}$codeC${code6}${app}"
                Timber.e("signSplicing  $sign")
                if (EncryptUtils.encryptMD5ToString(sign).equals(result.sign)) {
                    GsonUtils.fromJson(revisedData, UserInfoBean::class.java)
                } else {
                    throw ApiException(result.code, "数据异常")
                }
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * Same flow as postAllMemberInterest, parsing the verified text into MembershipOpenBean.
     */
    suspend fun postMemberExpireInterest(map: Map<String, Any?>): MembershipOpenBean {
        val result = RetrofitClient.apiService.postMemberExpireInterest(encryptRequest(map))
        // 返回非0000
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }
        return if (result.data != null) {
            // 签名拼接用的盐值
            val app = ServerSetting.value("sign.salt")!!
            val revisedData = AESUtil.aesDecryptString(
                App.concurrentHashMap[result.seqId],
                result.data.toString()
            )
            Timber.d("data  ${revisedData}")
            val fromJson = GsonUtils.fromJson(revisedData, ArrayMap::class.java)
            if (fromJson.size > 0) {
                val code6 = "${revisedData.length}${
                    (App.concurrentHashMap[result.seqId] ?: "")[6]
                }"
                val codeC = (App.concurrentHashMap[result.seqId] ?: "")[12]
                val sign =
                    "${revisedData.subSequence(1, revisedData.length - 1)}$codeC${code6}${app}"
                Timber.e("signSplicing  $sign")
                if (EncryptUtils.encryptMD5ToString(sign).equals(result.sign)) {
                    GsonUtils.fromJson(revisedData, MembershipOpenBean::class.java)
                } else {
                    throw ApiException(result.code, "数据异常")
                }
            } else {
                throw ApiException(result.code, result.message)
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * Same flow as the others, except that an empty JSON object yields an empty list bean instead
     * of an error.
     */
    suspend fun postCouponList(map: Map<String, Any?>): BaseListBean<CouponItemBean> {
        val result = RetrofitClient.apiService.postCouponList(encryptRequest(map))
        // Gson needs the full generic type to build BaseListBean<CouponItemBean>, and the
        // TypeReference subclass keeps the type argument that a plain class literal would lose.
        val callBack = object : ApiResult.TypeCallBack {
            override fun getType(): Type {
                return object : TypeReference<BaseListBean<CouponItemBean>>() {}.type
            }
        }
        // 返回非0000
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }
        return if (result.data != null) {
            // 签名拼接用的盐值
            val app = ServerSetting.value("sign.salt")!!
            val revisedData = AESUtil.aesDecryptString(
                App.concurrentHashMap[result.seqId],
                result.data.toString()
            )
            Timber.d("data  ${revisedData}")
            val fromJson = GsonUtils.fromJson(revisedData, ArrayMap::class.java)
            if (fromJson.size > 0) {
                val code6 = "${revisedData.length}${
                    (App.concurrentHashMap[result.seqId] ?: "")[6]
                }"
                val codeC = (App.concurrentHashMap[result.seqId] ?: "")[12]
                val sign =
                    "${revisedData.subSequence(1, revisedData.length - 1)}$codeC${code6}${app}"
                Timber.e("signSplicing  $sign")
                if (EncryptUtils.encryptMD5ToString(sign).equals(result.sign)) {
                    Gson().fromJson<BaseListBean<CouponItemBean>>(revisedData, callBack.getType())
                } else {
                    throw ApiException(result.code, "数据异常")
                }
            } else {
                // All four constructor arguments are null, so when there are no coupons, callers
                // receive null fields rather than an exception.
                BaseListBean<CouponItemBean>(null, null, null, null)
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * Same flow, parsing the verified text into MembershipLevelId; only its empty-object branch
     * differs from the other methods.
     */
    suspend fun postCreateMemberOrder(map: Map<String, Any?>): MembershipLevelId {
        val result = RetrofitClient.apiService.postCreateMemberOrder(encryptRequest(map))

        // 返回非0000
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }
        return if (result.data != null) {
            // 签名拼接用的盐值
            val app = ServerSetting.value("sign.salt")!!
            val revisedData = AESUtil.aesDecryptString(
                App.concurrentHashMap[result.seqId],
                result.data.toString()
            )
            Timber.d("data  ${revisedData}")
            val fromJson = GsonUtils.fromJson(revisedData, ArrayMap::class.java)
            if (fromJson.size > 0) {
                val code6 = "${revisedData.length}${
                    (App.concurrentHashMap[result.seqId] ?: "")[6]
                }"
                val codeC = (App.concurrentHashMap[result.seqId] ?: "")[12]
                val sign =
                    "${revisedData.subSequence(1, revisedData.length - 1)}$codeC${code6}${app}"
                Timber.e("signSplicing  $sign")
                if (EncryptUtils.encryptMD5ToString(sign).equals(result.sign)) {
                    GsonUtils.fromJson(revisedData, MembershipLevelId::class.java)
                } else {
                    throw ApiException(result.code, "数据异常")
                }
            } else {
                revisedData as MembershipLevelId
            }
        } else {
            throw ApiException(result.code, result.message)
        }
    }

    /**
     * Returns the verified plain text itself rather than a bean, which leaves parsing to the
     * caller.
     */
    suspend fun postPayMemberOrder(map: Map<String, Any?>): String {
        val result = RetrofitClient.apiService.postPayMemberOrder(encryptRequest(map))
        // 返回非0000
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }
        // Null data is not an error here: the method returns a single space instead of throwing.
        return if (result.data != null) {
            // 签名拼接用的盐值
            val app = ServerSetting.value("sign.salt")!!
            val revisedData = AESUtil.aesDecryptString(
                App.concurrentHashMap[result.seqId],
                result.data.toString()
            )
            Timber.d("data  ${revisedData}")
            val fromJson = GsonUtils.fromJson(revisedData, ArrayMap::class.java)
            if (fromJson.size > 0) {
                val code6 = "${revisedData.length}${
                    (App.concurrentHashMap[result.seqId] ?: "")[6]
                }"
                val codeC = (App.concurrentHashMap[result.seqId] ?: "")[12]
                val sign =
                    "${revisedData.subSequence(1, revisedData.length - 1)}$codeC${code6}${app}"
                Timber.e("signSplicing  $sign")
                if (EncryptUtils.encryptMD5ToString(sign).equals(result.sign)) {
                    revisedData
                } else {
                    throw ApiException(result.code, "数据异常")
                }
            } else {
                // An empty JSON object returns the decrypted text without building or comparing a
                // signature.
                revisedData
            }
        } else {
            " "
        }

    }
}
