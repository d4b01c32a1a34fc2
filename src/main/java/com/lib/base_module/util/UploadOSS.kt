/*
 * Compresses a picked image with Luban and uploads it as a multipart form to a fixed endpoint,
 * reporting the outcome only through a KvStore-posted BusEvent tagged 1111. uploadOSS checks that
 * the file exists, compresses it synchronously into a cache subfolder, and hands the result to
 * upload, which sends it on an IO coroutine. On success the event carries the parsed string. On
 * any failure, including a missing file, it carries a FileModel serialized to JSON.
 */
package com.lib.base_module.util

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.lib.base_module.api.ResParser
import com.lib.lib_net.base.BaseVmActivity
import bus.BusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.zibin.luban.Luban
import store.KvStore
import java.io.File
import java.net.URLConnection

@Keep
class UploadOSS {
    companion object {
        /**
         * 获取压缩图片的本地目录
         */
        private fun getLubanDir(context: Context): String {
            // Creates cacheDir/luban on first use so that Luban has an existing target folder.
            val path = File(context.cacheDir, "luban")
            if (!path.exists()) {
                path.mkdirs()
            }
            return path.absolutePath
        }

        /**
         * 文件上传
         */
        private fun upload(file: File) {
            val fileContent: String = file.readText(charset = Charsets.UTF_8)
            Log.e("file readText ", fileContent)
            Log.e("file toString ", file.toString())
            Log.e("file length ", "" + file.length())
            Log.e("file absoluteFile ", "" + file.absoluteFile.length())

            // A fresh CoroutineScope is built for each call, so the upload is not tied to any
            // activity lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    // The text after the last dot of the name is passed to
                    // guessContentTypeFromName; a null result becomes a null media type through
                    // toMediaTypeOrNull.
                    RxHttp.postForm("client/upload")
                        .setBaseUrl("https://upload.example/api/v1/")
                        .setMultiPart()
                        .addPart(
                            MultipartBody.Part.createFormData(
                                "file", file.name,
                                RequestBody.create(
                                    URLConnection.guessContentTypeFromName(
                                        file.name.substring(file.name.lastIndexOf(".") + 1)
                                    )?.toMediaTypeOrNull(), file
                                )
                            )
                        )
                        .toParser(ResParser<String>(String::class.java))
                        .await()
                }.onSuccess {
                    // Listeners tell upload results apart by the 1111 tag; on success, data holds
                    // the string produced by ResParser.
                    val vbe = BusEvent<Any>(1111)
                    vbe.data = it
                    KvStore.post(vbe)
                }.onFailure {
                    val res = FileModel()
                    // errorCode derives the code from the thrown exception, and msg keeps the
                    // exception message, which may be null.
                    res.code = KvStore.errorCode(it)
                    res.msg = it.message
                    val msg = JSON.toJSONString(res)
                    val vbe = BusEvent<Any>(1111)
                    vbe.data = msg
                    KvStore.post(vbe)
                }
            }
        }

        /**
         * 压缩图片后上传
         */
        @JvmStatic
        fun uploadOSS(context: BaseVmActivity<*>, path: String) {
            val photo = File(path)
            // A missing file is reported both by toast and by the same 1111 event as a failed
            // upload, with code "error", and nothing is compressed or sent.
            if (!photo.exists()) {
                toast(context, "选择图片不存在")
                val res = FileModel()
                res.code = "error"
                res.msg = "选择图片不存在"
                val msg = JSON.toJSONString(res)
                val vbe = BusEvent<Any>(1111)
                vbe.data = msg
                KvStore.post(vbe)
                return
            }

            // Luban's get() compresses on the calling thread and returns the list of output files;
            // index 0 corresponds to the single path loaded.
            val file1: File?
            file1 = Luban.with(context)
                .setTargetDir(getLubanDir(context))
                .load(path)
                .get()[0]
            upload(file1)
        }
    }

}
