/*
 * Calls the encrypted account, life-payment and order endpoints of RetrofitClient.apiService and
 * turns each reply into a typed bean. Every method runs the same steps: encrypt the argument map
 * with encryptRequest from BaseRepository, send it, reject any code other than "0000", decrypt
 * data with the value App.concurrentHashMap holds under the reply's seqId, check a hash over that
 * plaintext against the reply's sign, then let Gson build the result. App.concurrentHashMap is the
 * only shared state, and it must already hold an entry for the seqId the server sends back, since
 * nothing here writes to it. Errors reach callers as ApiException carrying the server code.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.ApiResult
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.AccountIndexListBean
import com.jz.jzdj.model.bean.AccountRechargeBean
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.model.bean.CreatePrepareOrderBean
import com.jz.jzdj.model.bean.H5PayResultBean
import com.jz.jzdj.model.bean.PayCodeBean
import com.jz.jzdj.model.bean.PreOrderPayResultBean
import com.jz.jzdj.model.bean.SandLifeH5KeyBean
import com.jz.jzdj.model.bean.SandLifePhoneBean
import com.jz.jzdj.model.bean.SandPerIdentityVerBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.HashUtils
import java.lang.reflect.Type

/**
 * Holds no fields, so calls are independent of each other. Every method can throw ApiException, so
 * callers must catch it around each suspend call.
 */
class AccountShenLifeRepository : BaseRepository() {
    /**
     * Fetches the life-payment H5 key bean; a non-success code, a bad signature, an empty
     * decrypted object and missing data all throw.
     */
    suspend fun getLifeSandToken(map: Map<String, Any?>): SandLifeH5KeyBean {
        val result  = RetrofitClient.apiService.getLifeSandToken(encryptRequest(map))

        // This check runs before data is read, so message here is the server's own error text.
        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            // seqId here is not the reply id but the value stored under it, the same value given
            // to AESUtil.decrypt as its first argument; it is reused in the signature string
            // below.
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            // Parsing into ArrayMap only counts top-level fields: a decrypted "{}" gives size 0
            // and takes the else branch, while any filled object goes on to the signature check.
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    // The expected sign is HashUtils.hash over plaintext JSON, then the
                    // seqId-mapped value, then the sign.salt setting, joined in that order; data
                    // {"a":1}, value k and salt s hash the string {"a":1}ks. If sign.salt is
                    // absent, the !! throws NullPointerException before any comparison.
                    val hash = HashUtils.hash(signSplicing)
                    // A mismatch reuses the success code with the message 数据异常, so callers cannot
                    // tell it from a server error by code alone.
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // The plaintext is parsed a second time, now into the bean; the ArrayMap pass
                    // only served as the emptiness test.
                    return Gson().fromJson(data, SandLifeH5KeyBean::class.java)
                }else{
                    // An empty object is treated as a failure and reuses the server's code and
                    // message.
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            // With null data, a one-space String is tested against the bean type; a String is not
            // a SandLifeH5KeyBean, so this path throws ApiException with the server's code and
            // message.
            if((" " as Any) !is SandLifeH5KeyBean){
                throw ApiException(result.code, result.message)
            }
            return " " as SandLifeH5KeyBean
        }
    }

    /**
     * Fetches a page of SandLifePhoneBean items; unlike the single-bean methods, an empty
     * decrypted object gives an empty list bean instead of an error.
     */
    suspend fun getLifeSandUserList(map: Map<String, Any?>): BaseListBean<SandLifePhoneBean> {
        val result  = RetrofitClient.apiService.getLifeSandUserList(encryptRequest(map))
        // Gson needs a Type that keeps the generic argument, which a plain class literal loses to
        // erasure; the fastjson TypeReference subclass captures BaseListBean<SandLifePhoneBean>
        // and TypeCallBack hands that Type out.
        val back = object : ApiResult.TypeCallBack{
            override fun getType(): Type {
                return object : TypeReference<BaseListBean<SandLifePhoneBean>>() {}.type
            }
        }
        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)

            // Same emptiness test as the other methods: the count of top-level fields decides
            // between checking the signature and returning an empty result.
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // Deserialising with the captured generic type makes the items
                    // SandLifePhoneBean objects rather than maps.
                    return Gson().fromJson(data, back.getType())
                }else{
                    // All four constructor arguments are null, so callers must treat every field
                    // of the returned list bean as nullable.
                    return BaseListBean(null,null,null,null)
                }
            }
        }?: run {
            // The null-data path tests the String against the item type SandLifePhoneBean; a
            // String fails that test, so this throws ApiException.
            if((" " as Any) !is SandLifePhoneBean){
                throw ApiException(result.code, result.message)
            }
            return BaseListBean(null,null,null,null)
        }
    }

    /**
     * Submits an H5 order payment and returns H5PayResultBean once the signature over the
     * decrypted reply matches.
     */
    suspend fun lifeSandOrderPay(map: Map<String, Any?>): H5PayResultBean {
        val result  = RetrofitClient.apiService.lifeSandOrderPay(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // Only reached after the signature matched, so the bean reflects verified
                    // plaintext.
                    return Gson().fromJson(data, H5PayResultBean::class.java)
                }else{
                    return data as H5PayResultBean
                }
            }
        }?: run {
            if((" " as Any) !is H5PayResultBean){
                throw ApiException(result.code, result.message)
            }
            return " " as H5PayResultBean
        }
    }

    /**
     * Posts a recharge request; a reply whose decrypted object has no fields, or that has no data
     * at all, ends in ApiException rather than a blank bean.
     */
    suspend fun postAccountRecharge(map: Map<String, Any?>): AccountRechargeBean {
        val result  = RetrofitClient.apiService.postAccountRecharge(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)

            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // Fields absent from the JSON stay at the bean's defaults, because Gson only
                    // sets what it finds.
                    return Gson().fromJson(data, AccountRechargeBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is AccountRechargeBean){
                throw ApiException(result.code, result.message)
            }
            return " " as AccountRechargeBean
        }
    }

    /**
     * Creates a prepare order; the steps and failure cases are the same as in postAccountRecharge,
     * only the endpoint and bean type differ.
     */
    suspend fun postCreatePrepareOrder(map: Map<String, Any?>): CreatePrepareOrderBean {
        val result  = RetrofitClient.apiService.postCreatePrepareOrder(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    return Gson().fromJson(data, CreatePrepareOrderBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is CreatePrepareOrderBean){
                throw ApiException(result.code, result.message)
            }
            return " " as CreatePrepareOrderBean
        }
    }

    /**
     * Loads the user profile as UserInfoBean through the same decrypt-and-verify steps.
     */
    suspend fun postGetUserInfo(map: Map<String, Any?>): UserInfoBean {
        val result  = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            // A profile whose decrypted object has no fields counts as a failure here, so callers
            // never receive an empty UserInfoBean from this path.
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    return Gson().fromJson(data, UserInfoBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is UserInfoBean){
                throw ApiException(result.code, result.message)
            }
            return " " as UserInfoBean
        }
    }

    /**
     * Fetches a page of AccountIndexListBean items, handled like getLifeSandUserList.
     */
    suspend fun postIndexList(map: Map<String, Any?>): BaseListBean<AccountIndexListBean> {
        val result  = RetrofitClient.apiService.postIndexList(encryptRequest(map))
        // Captures BaseListBean<AccountIndexListBean> as a full generic Type for Gson; it is built
        // before the code check, even for replies that then fail.
        val back = object : ApiResult.TypeCallBack{
            override fun getType(): Type {
                return object : TypeReference<BaseListBean<AccountIndexListBean>>() {}.type
            }
        }
        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // Typed through back, so list items become AccountIndexListBean objects.
                    return Gson().fromJson(data, back.getType())
                }else{
                    // An empty decrypted object yields a list bean with every field null instead
                    // of an error.
                    return BaseListBean(null,null,null,null)
                }
            }
        }?: run {
            // Null data is tested against AccountIndexListBean; a String fails that test, so this
            // throws ApiException.
            if((" " as Any) !is AccountIndexListBean){
                throw ApiException(result.code, result.message)
            }
            return BaseListBean(null,null,null,null)
        }
    }

    /**
     * Creates a prepare order for payment and returns the PayCodeBean parsed from the verified
     * plaintext.
     */
    suspend fun postPayCreatePrepareOrder(map: Map<String, Any?>): PayCodeBean {
        val result  = RetrofitClient.apiService.postPayCreatePrepareOrder(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    return Gson().fromJson(data, PayCodeBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is PayCodeBean){
                throw ApiException(result.code, result.message)
            }
            return " " as PayCodeBean
        }
    }

    /**
     * Pays a prepared order; reply handling mirrors postPayCreatePrepareOrder but yields
     * PreOrderPayResultBean.
     */
    suspend fun postPayPrePareOrder(map: Map<String, Any?>): PreOrderPayResultBean {
        val result  = RetrofitClient.apiService.postPayPrePareOrder(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    return Gson().fromJson(data, PreOrderPayResultBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is PreOrderPayResultBean){
                throw ApiException(result.code, result.message)
            }
            return " " as PreOrderPayResultBean
        }
    }

    /**
     * Submits personal identity verification and returns SandPerIdentityVerBean after the reply
     * passes the signature check.
     */
    suspend fun postPersonalIdentityVerify(map: Map<String, Any?>): SandPerIdentityVerBean {
        val result  = RetrofitClient.apiService.postPersonalIdentityVerify(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    // The signature string is rebuilt for each call from that call's seqId, so a
                    // reply cannot pass with another request's mapped value.
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    return Gson().fromJson(data, SandPerIdentityVerBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is SandPerIdentityVerBean){
                throw ApiException(result.code, result.message)
            }
            return " " as SandPerIdentityVerBean
        }
    }

    /**
     * Queries a prepare order's state; like the other single-bean methods, only a non-empty,
     * correctly signed reply gives a CreateOrderQueryBean.
     */
    suspend fun postPrepareOrderQuery(map: Map<String, Any?>): CreateOrderQueryBean {
        val result  = RetrofitClient.apiService.postPrepareOrderQuery(encryptRequest(map))

        if (result.code != "0000") throw ApiException(result.code, result.message)

        return result.data?.let {
            val seqId = App.concurrentHashMap[result.seqId]
            val data = AESUtil.decrypt(App.concurrentHashMap[result.seqId], it)
            Gson().fromJson(data, ArrayMap::class.java).run {
                if(size > 0) {
                    // 校验返回数据签名
                    val signSplicing = data + seqId + ServerSetting.value("sign.salt")!!
                    val hash = HashUtils.hash(signSplicing)
                    if (hash != result.sign) {
                        throw ApiException(result.code, "数据异常")
                    }
                    // Parsing happens only after the hash matched, so a reply that was changed
                    // after signing never reaches the bean.
                    return Gson().fromJson(data, CreateOrderQueryBean::class.java)
                }else{
                    throw ApiException(result.code, result.message)
                }
            }
        }?: run {
            if((" " as Any) !is CreateOrderQueryBean){
                throw ApiException(result.code, result.message)
            }
            return " " as CreateOrderQueryBean
        }
    }
}
