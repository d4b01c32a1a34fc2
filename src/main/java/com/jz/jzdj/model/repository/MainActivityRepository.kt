/*
 * Fetches the dynamic app configuration and the user info through RetrofitClient.apiService. Both
 * calls post an encryptRequest body and reject any code other than "0000". They decrypt data with
 * the App.concurrentHashMap entry for the response's seqId, then compare the md5() of the sign
 * splice against response.sign before fromJson produces the bean. Empty content, null data, a
 * signature mismatch and a non-"0000" code all end in ApiException.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.AppConfigBean
import com.jz.jzdj.model.bean.UserInfoBean

class MainActivityRepository: BaseRepository() {

    /**
     * 获取app动态配置信息
     */
    suspend fun postGetAppConfig(map: Map<String, Any?>): AppConfigBean {
        val response = RetrofitClient.apiService.postGetAppConfig(encryptRequest(map))
        // The server's code and message are passed on unchanged in the ApiException.
        if(response.code!="0000"){
            throw ApiException(response.code,response.message)
        }else{
            // For null data, " " as? AppConfigBean is null, so the elvis branch throws an
            // ApiException with the response's code and message.
            response.data?.let {
                val data =
                    decrypt(response, App.concurrentHashMap[response.seqId], it)

                "data  $data".d()
                // A non-empty parsed map is required before the signature is checked.
                val jsonObject = data.parseMap()
                if (jsonObject.size > 0) {
                    //校验返回数据签名
                    var signSplicing =
                        sign(data, App.concurrentHashMap[response.seqId], ServerSetting.value("sign.salt")!!)
                    "signSplicing  $signSplicing".e()
                    // The splice uses the decrypted text, the seqId value and "sign.salt", which
                    // must be configured because of the !!.
                    val sign = signSplicing.md5()
                    // A mismatch throws with code "0000" and the message "数据异常".
                    if(sign!=response.sign){
                        throw ApiException(response.code,"数据异常")
                    }
                    // The bean type is inferred from the declared return type, AppConfigBean.
                    return data.fromJson()//返回bean
                } else {

                    throw ApiException(response.code,response.message)
                }
            }?: return (" " as? AppConfigBean ?: throw ApiException(response.code,response.message))
        }
    }


    /**
     * 获取用户信息
     */
    suspend fun postGetUserInfo(map: Map<String, Any?>): UserInfoBean {
        // Same steps as postGetAppConfig, with the result parsed into UserInfoBean.
        val response = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map))
        if(response.code!="0000"){
            throw ApiException(response.code,response.message)
        }else{
            response.data?.let {
                val data =
                    decrypt(response, App.concurrentHashMap[response.seqId], it)

                "data  $data".d()
                val jsonObject = data.parseMap()
                if (jsonObject.size > 0) {
                    //校验返回数据签名
                    var signSplicing =
                        sign(data, App.concurrentHashMap[response.seqId], ServerSetting.value("sign.salt")!!)
                    "signSplicing  $signSplicing".e()
                    val sign = signSplicing.md5()
                    if(sign!=response.sign){
                        throw ApiException(response.code,"数据异常")
                    }
                    return data.fromJson()//返回bean
                } else {

                    // Empty decrypted content is an error even after a "0000" code.
                    throw ApiException(response.code,response.message)
                }
            }?: return (" " as? UserInfoBean ?: throw ApiException(response.code,response.message))
        }
    }
}
