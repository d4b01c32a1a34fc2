/*
 * Wraps a plain response whose success code is "200". Unlike ApiResult, its data is parsed
 * straight from JSON, with no decryption, signature check or empty-object check. A non-"200" code
 * raises ApiException, and missing data on success raises NullPointerException.
 */
package com.jz.jzdj.model.api

import androidx.annotation.Keep
import com.google.gson.Gson
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.BaseListBeans
import timber.log.Timber
import java.lang.reflect.Type

/**
 * 对应接口后台结构
 */
@Keep
data class ApiResults(
    val data: String?,
    val message: String,
    val total: String,
    val code: String){

    interface TypeCallBack {
        fun getType(): Type
    }
    /**
     * 结果处理
     */
    inline fun <reified T> apiDataDecrypt(): T {
       // The reified T gives Gson a raw Class, so any type arguments of T are lost.
       if (code == "200") {
          data?: throw NullPointerException()
          @Suppress("BlockingMethodInNonBlockingContext")
          val result = Gson()
          return result.fromJson(data, T::class.java)

       }else{
           throw ApiException(code, message)
       }
    }

    /**
     * 结果处理，返回接下来数据为列表形式的Model
     */
    fun  <T>apiListData(callback: TypeCallBack): BaseListBean<T> {
         // Gson resolves the element type from the Type that the callback supplies.
         if (code == "200") {
             data?: throw NullPointerException()
             @Suppress("BlockingMethodInNonBlockingContext")
             val result = Gson()
             val type = callback.getType()
             return result.fromJson<BaseListBean<T>>(data, type)
         }else{
             throw ApiException(code, message)
         }
    }

    /**
     * 结果处理，返回接下来数据为列表形式的Model
     */
    fun  <T>apiListDatas(callback: TypeCallBack): BaseListBeans<T> {
        // Logs the code and the raw data before any check, then mirrors apiListData for
        // BaseListBeans<T>.
        Timber.e("datassss  code:$code" + "data:$data")
        if (code == "200") {
            data?: throw NullPointerException()
            @Suppress("BlockingMethodInNonBlockingContext")
            val result = Gson()
            val type = callback.getType()
            return result.fromJson<BaseListBeans<T>>(data, type)
        }else{
            throw ApiException(code, message)
        }
    }
}
