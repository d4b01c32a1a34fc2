/*
 * Sends the login-related requests (fetching user info, password login, registration, SMS-code
 * login and sending an SMS code) through RetrofitClient.apiService and turns the answers into
 * results. Each method follows the same path. The request map goes through encryptRequest, and any
 * non-"0000" code is thrown as ApiException. The data field is passed to decrypt together with the
 * App.concurrentHashMap entry stored under the response's seqId. A non-empty result is checked
 * against response.sign before fromJson builds the return value. The "sign.salt" setting is read
 * with !!, so a missing setting throws NullPointerException in every method.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.LoginResutBean
import com.jz.jzdj.model.bean.UserInfoBean

class LoginRepository: BaseRepository() {


    /**
     * 登录获取用户信息
     */
    suspend fun postGetUserInfo(map: Map<String, Any?>): UserInfoBean {
        // The caller's map is not posted as-is; encryptRequest turns it into the request body.
        val response = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map))
        // Only the code "0000" continues; any other code ends the call with an ApiException
        // carrying the server's code and message.
        if(response.code!="0000"){
            throw ApiException(response.code,response.message)
        }else{
            // When data is null the elvis branch runs: the String " " cast with as? to
            // UserInfoBean yields null, so an ApiException with the response's code and message is
            // thrown.
            response.data?.let {
                // The value handed to decrypt is looked up by response.seqId, pairing this
                // response with whatever was stored under that id; a missing entry reaches decrypt
                // as null.
                val data =
                    decrypt(response, App.concurrentHashMap[response.seqId], it)

                "data  $data".d()
                // The map parsed from the decrypted text picks the branch: non-empty content is
                // signature-checked and returned, empty content is reported as an error.
                val jsonObject = data.parseMap()
                if (jsonObject.size > 0) {
                    //校验返回数据签名
                    var signSplicing =
                        sign(data, App.concurrentHashMap[response.seqId], ServerSetting.value("sign.salt")!!)
                    "signSplicing  $signSplicing".e()
                    // signSplicing is built from the decrypted text, the same seqId value and the
                    // "sign.salt" setting; its md5() result must equal response.sign.
                    val sign = signSplicing.md5()
                    // A mismatch keeps response.code, which is "0000" on this path, and replaces
                    // the message with "数据异常".
                    if(sign!=response.sign){
                        throw ApiException(response.code,"数据异常")
                    }
                    // fromJson is called without a type argument, so its target is taken from the
                    // declared return type, UserInfoBean.
                    return data.fromJson()//返回bean
                } else {

                    // Empty decrypted content is reported with the server's own code and message
                    // even though the code was "0000".
                    throw ApiException(response.code,response.message)
                }
            }?: return (" " as? UserInfoBean ?: throw ApiException(response.code,response.message))
        }
    }

    /**
     * 密码登录
     */
    suspend fun postLoginPwd(map: Map<String, Any?>): LoginResutBean {
        // Same pipeline as postGetUserInfo with LoginResutBean as the result; a null data field
        // also throws, because " " cannot be cast to LoginResutBean.
        val response = RetrofitClient.apiService.postLoginPwd(encryptRequest(map))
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

                    throw ApiException(response.code,response.message)
                }
            }?: return (" " as? LoginResutBean ?: throw ApiException(response.code,response.message))
        }
    }

    /**
     * 注册
     */
    suspend fun postLoginRegister(map: Map<String, Any?>): LoginResutBean {
        // Registration runs the identical encrypt, decrypt, signature-check and parse steps,
        // yielding a LoginResutBean.
        val response = RetrofitClient.apiService.postLoginRegister(encryptRequest(map))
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

                    throw ApiException(response.code,response.message)
                }
            }?: return (" " as? LoginResutBean ?: throw ApiException(response.code,response.message))
        }
    }

    /**
     * 验证码登录
     */
    suspend fun postLoginSms(map: Map<String, Any?>): LoginResutBean {
        // SMS-code login repeats the same steps and error rules as postLoginPwd.
        val response = RetrofitClient.apiService.postLoginSms(encryptRequest(map))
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

                    throw ApiException(response.code,response.message)
                }
            }?: return (" " as? LoginResutBean ?: throw ApiException(response.code,response.message))
        }
    }

    /**
     * 发送验证码
     */
    suspend fun postSendSms(map: Map<String, Any?>): String {
        // This method differs from the others: it returns a String and does not throw for empty or
        // missing content.
        val response = RetrofitClient.apiService.postSendSms(encryptRequest(map))
        if(response.code!="0000"){
            throw ApiException(response.code,response.message)
        }else{
            response.data?.let {
                val data =
                    decrypt(response, App.concurrentHashMap[response.seqId], it)

                "data  $data".d()
                // A non-empty map is signature-checked and parsed; an empty map returns the raw
                // decrypted text; null data returns " ".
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
                    // fromJson targets String here because that is the declared return type.
                    return data.fromJson()
                } else {

                    // The decrypted text is returned unchanged when it parses to an empty map.
                    return data
                }
            }?: return (" ")
        }
    }

}
