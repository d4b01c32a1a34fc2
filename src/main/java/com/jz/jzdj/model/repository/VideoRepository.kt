/*
 * Fetches the video index by posting the request map as a plain JSON body, with no encryption or
 * signature step, and parses the response data into a VideoIndexBigBean with Gson.
 */
package com.jz.jzdj.model.repository

import com.google.gson.Gson
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.video.VideoIndexBigBean

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class VideoRepository{
    suspend fun getIndex(map: Map<String, Any?>): VideoIndexBigBean {
        val result = RetrofitClient.videoService.getIndex(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        )
        // Only a "200" code is accepted here, unlike the "0000" code of the encrypted
        // repositories; any other code throws ApiException with the server's code and message.
        if (result.code == "200") {
            return if (result.data!=null) {
                 Gson().fromJson(result.data,VideoIndexBigBean::class.java)
            } else if ((" " as Any) is VideoIndexBigBean) {
                (" " as Any) as VideoIndexBigBean
            } else {
                throw  ApiException(result.code, result.message)
            }

        } else {
            throw  ApiException(result.code, result.message)
        }
    }
}
