/*
 * Holds one response from the "0000"-coded backend and turns it into model objects. Each method
 * follows the same path: check the code, decrypt data with the AES key stored in
 * App.concurrentHashMap under this response's seqId, reject empty content, check the signature,
 * then parse with Gson. Any code other than "0000" raises ApiException carrying the server's code
 * and message. The two list methods take a TypeCallBack so Gson can keep the generic element type.
 */
package com.jz.jzdj.model.api

import android.util.ArrayMap
import androidx.annotation.Keep
import com.google.gson.Gson
import com.jz.jzdj.app.App
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.BaseListBeans
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.model.repository.md5
import timber.log.Timber
import java.lang.reflect.Type

//@Keep 方式混淆编译时不会被混淆
@Keep
data class ApiResult(
    val data: String?,
    val message: String,
    val seqId: String,
    val code: String,
    val sign: String){

    /**
     * Supplies the full generic Type, such as BaseListBean<Foo>, that a plain Class cannot carry.
     */
    interface TypeCallBack {
        fun getType(): Type
    }
    /**
     * 结果处理
     */
    inline fun <reified T> apiDataDecrypt(): T {
       // Only "0000" counts as success. A missing data payload on success throws
       // NullPointerException, not ApiException.
       if (code == "0000") {
           data?: throw NullPointerException()
           val secretKey = App.concurrentHashMap.get(seqId)
           val aesData = AESUtil.decrypt(App.concurrentHashMap.get(seqId),data)
           Timber.e("data  ${aesData}")
           val aesDataJson = Gson().fromJson(aesData, ArrayMap::class.java)
           // Decrypted text that parses to an empty object, such as "{}", is rejected here. The
           // list methods below return an all-null bean in that case instead.
           if (aesDataJson.isNullOrEmpty()) throw NullPointerException()
           // 签名 = md5(解密数据 + 密钥 + 盐值)
           val signSplicing = aesData + secretKey + ApiService.SALT_VALUE
           val signMd5 = signSplicing.md5()
           // The expected sign is md5 of the decrypted text, then the key, then the salt, joined
           // in that order. For text T, key K and salt S it is md5("T" + "K" + "S"). A mismatch
           // throws.
           if (signMd5 != sign) throw NullPointerException()
           // T::class.java drops type arguments, so T must not be a generic type such as a List of
           // some bean.
           return Gson().fromJson(aesData, T::class.java)
       }else{
           throw ApiException(code, message)
       }
    }

    /**
     * 结果处理，返回接下来数据为列表形式的Model
     */
    fun  <T>apiListData(callback: TypeCallBack): BaseListBean<T> {
         if (code == "0000") {
             data?: throw NullPointerException()
             val secretKey = App.concurrentHashMap.get(seqId)
             val aesData = AESUtil.decrypt(App.concurrentHashMap.get(seqId),data)
             Timber.e("data  ${aesData}")
             val aesDataJson = Gson().fromJson(aesData, ArrayMap::class.java)
             // An empty decrypted object skips the signature check and yields a bean with all four
             // fields null.
             if (aesDataJson.isEmpty()){
                 return BaseListBean<T>(null,null,null,null)
             } else {
                 val signSplicing = aesData + secretKey + ApiService.SALT_VALUE
                 val signMd5 = signSplicing.md5()
                 if (signMd5  != sign) throw NullPointerException()
                 @Suppress("BlockingMethodInNonBlockingContext")
                 val result = Gson()
                 val type = callback.getType()
                 // The caller's Type decides how the decrypted JSON maps into BaseListBean<T>.
                 return result.fromJson<BaseListBean<T>>(aesData, type)
             }
         }else{
             throw ApiException(code, message)
         }
    }

    /**
     * 结果处理，返回接下来数据为列表形式的Model
     */
    fun  <T>apiListDatas(callback: TypeCallBack): BaseListBeans<T> {
        // Same flow as apiListData, but the result is parsed into BaseListBeans<T>.
        Timber.e("datassss  code:$code" + "data:$data")
        if (code == "0000") {
            data?: throw NullPointerException()
            val secretKey = App.concurrentHashMap.get(seqId)
            val aesData = AESUtil.decrypt(App.concurrentHashMap.get(seqId),data)
            Timber.e("datassss  ${aesData}")
            val aesDataJson = Gson().fromJson(aesData, ArrayMap::class.java)
            if (aesDataJson.isEmpty()){
                return BaseListBeans<T>(null,null,null,null)
            } else {
                val signSplicing = aesData + secretKey + ApiService.SALT_VALUE
                val signMd5 = signSplicing.md5()
                if (signMd5  != sign) throw NullPointerException()
                @Suppress("BlockingMethodInNonBlockingContext")
                val result = Gson()
                val type = callback.getType()
                return result.fromJson<BaseListBeans<T>>(aesData, type)
            }
        }else{
            throw ApiException(code, message)
        }
    }
}
