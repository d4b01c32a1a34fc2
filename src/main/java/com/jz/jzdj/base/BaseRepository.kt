/*
 * Builds OkHttp request bodies for API calls and signs or encrypts request parameters.
 * encryptRequest draws a fresh random AES key and a seqId per call, AES-CBC encrypts the JSON of
 * the parameters, RSA-encrypts the key, and sends data, encryptKey, sign and seqId as one JSON
 * body. The key is stored under the seqId in App.concurrentHashMap, so a later response can be
 * decrypted and checked. postRefreshToken takes that path end to end: encrypt, call the API, look
 * up the key by the returned seqId, decrypt, verify the MD5 sign, then parse. The other helpers
 * serialize maps, lists, strings or files into bodies without encryption.
 */
package com.jz.jzdj.base

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import android.util.Base64

import com.google.gson.Gson
import com.jz.jzdj.app.App
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.LoginResutBean
import com.jz.jzdj.util.AESUtil
import com.jz.jzdj.util.MD5Util
import com.jz.jzdj.util.RSAUtil
import com.jz.jzdj.util.toJsonString
import com.jz.jzdj.util.toMD5String
import com.orhanobut.logger.Logger

import java.io.File
import java.security.SecureRandom
import java.util.TreeMap
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Open so repositories can subclass it and share these request-building helpers.
 */
open class BaseRepository {


    /**
     * 加密数据传输
     */
    @Throws(Exception::class)
    fun encryptionRequest(map: Map<String, Any>): String {

        // 创建一个TreeMap，按照键的自然顺序排序
        val treeMap = TreeMap<String, Any>()
        // putAll runs after these two entries, so a caller's own accountId or accountKey replaces
        // them, and they are always part of the signed string.
        treeMap["accountId"] = ""
        treeMap["accountKey"] = ""

        // 将map的所有键值对放入TreeMap中
        treeMap.putAll(map)

        // 获取TreeMap的所有条目
        val entries = treeMap.entries

        val sb = StringBuilder()
        // TreeMap keys are unique and sorted, so only the last key skips the "&", giving for
        // example "accountId=...&accountKey=...&name=..." with no trailing separator.
        for ((key, value) in entries) {
            sb.append("$key=").append(value)
            if (key != entries.last().key) {
                sb.append("&")
            }
        }
        sb.append(ServerSetting.value("sign.salt")!!)
        val md5String = MD5Util.MD5Encode(sb.toString() + ServerSetting.value("sign.salt")!!, "")

        // 使用 RSA 加密
        val rsaString  = RSAUtil.encrypt(md5String)

        return rsaString

    }





    /**
     * map转请求体
     * 请求体
     */
    fun mapToRequestBody(map: Map<String, Any?>): RequestBody {
        val json = Gson().toJson(map)
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }


    /**
     * AES 加密
     */
    fun encryptRequest(map: Map<String, Any?>): RequestBody {

        val seqIdString = UUID.randomUUID().toString().replace("-", "")
        var aesKey: String? = null
        try {
            // 创建安全随机数生成器
            val random = SecureRandom.getInstance("SHA1PRNG")
            // 生成随机的 256 位密钥  128、192、256
            val bytes = ByteArray(20)
            // Twenty random bytes become forty hex characters; the first 32 are kept, and their
            // ASCII bytes form a 32-byte, that is 256-bit, AES key.
            random.nextBytes(bytes)

            val aesKEY = StringBuffer(bytes.size * 2)
            var i: Int = 0
            while (i < bytes.size) {
                val value: Int = (bytes[i].toInt() and 0xFF)
                aesKEY.append("0123456789ABCDEF"[value shr 4 and 0x0F])
                aesKEY.append("0123456789ABCDEF"[value and 0x0F])
                i++
            }
            // If anything above throws, aesKey stays null and the !! on the next store throws a
            // NullPointerException.
            aesKey = aesKEY.toString().substring(0, 32)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var base64Encrypted: String? = null

        // 存入集合，aesKey 用于解密返回数据并校验签名
        App.concurrentHashMap[seqIdString] = aesKey!!

        // The same JSON string is both encrypted and signed, so the server must sign exactly these
        // bytes.
        val msg = map.toJsonString() // 这个是 map 转Json 字符串
        Logger.d("传递参数string  $msg")
        // 创建一个 SecretKeySpec 对象
        val keySpec = SecretKeySpec(aesKey.toByteArray(), "AES")
        try {
            // 创建一个 Cipher 对象，并设置加密模式和填充方式
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // 偏移量 这个写固定死了，服务端和安卓端一样
            val IV = "nl19H4mNYQwoi0Y0"


            // The IV is fixed, so it must match on the server; SecretKeySpec and IvParameterSpec
            // need 16, 24 or 32 key bytes and 16 IV bytes.
            val ivParam = IvParameterSpec(IV.toByteArray())
            // 初始化 Cipher 对象
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParam)
            // 对明文进行加密
            val encryptedBytes = cipher.doFinal(msg.toByteArray())
            // 将加密后的字节数组转换为 Base64 编码
            base64Encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
            // Base64.DEFAULT wraps lines, so line separators are stripped to keep the value on one
            // line in the JSON field.
            base64Encrypted =
                base64Encrypted.replace(System.getProperty("line.separator"), "")//替换换行
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 签名
        val sign = msg + aesKey + ServerSetting.value("sign.salt")!!

        // Each of the four fields lets the server decrypt with encryptKey, verify sign, and echo
        // seqId back so the client can find its key.
        val encryUtil = ArrayMap<String, Any?>()
        encryUtil["data"] = base64Encrypted
        // aesKey 经 RSA 加密后传给服务端
        encryUtil["encryptKey"] = RSAUtil.encrypt(aesKey)
        // 签名为拼接字符串的 MD5
        encryUtil["sign"] = sign.toMD5String()
        // seqId is the lookup key into App.concurrentHashMap used by postRefreshToken.
        encryUtil["seqId"] = seqIdString
        val json = Gson().toJson(encryUtil)
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }


    /**
     * 上传文件，与其他文件类型混合。
     * 文件转请求体
     */
    fun fileToMultipartBody(file: File): MultipartBody.Part {
        // Sent as a multipart part under the fixed form field "photo" with the file's own name.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("photo", file.name, requestFile)
    }

    /**
     * 请求体不为Map类型，而是一个 JSON 字符串。
     * JSON转请求体
     */
    fun jsonStringToRequestBody(json: String): RequestBody {
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }


    /**
     * array转请求体
     * 请求体
     */
    fun arrayToRequestBody(array: ArrayList<ArrayMap<String, String>>): RequestBody {
        val json = Gson().toJson(array)
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }


    /**
     * 刷新失效的token
     */
    suspend fun postRefreshToken(map: Map<String, Any?>): LoginResutBean {
        // The request map is cast to non-null values because encryptRequest is called with it.
        val result = RetrofitClient.apiService.postRefreshToken(encryptRequest(map as Map<String, Any>))
        // Any code other than "0000" or a missing data field raises ApiException with the server's
        // message.
        if (result.code != "0000") {
            throw ApiException(result.code, result.message)
        }
        if (result.data == null) {
            throw ApiException(result.code, result.message)
        }
        val key = App.concurrentHashMap[result.seqId]
        // 用请求时保存的 aesKey 解密返回数据
        val json: String = AESUtil.decrypt(App.concurrentHashMap[result.seqId], result.data)
        Logger.d("data  $json")
        // Only a non-empty JSON object is signature-checked and parsed; an empty one falls through
        // to the ApiException below.
        if (Gson().fromJson(json, ArrayMap::class.java).size > 0) {
            // 校验返回数据的签名
            val signSplicing = json + key + ServerSetting.value("sign.salt")!!
            // The sign must equal MD5 of decrypted JSON, the stored key and the salt, mirroring
            // how requests are signed.
            if (signSplicing.toMD5String() != result.sign) {
                throw ApiException(result.code, "数据异常")
            }
            return Gson().fromJson(json, LoginResutBean::class.java)
        }
        throw ApiException(result.code, result.message)
    }



}
