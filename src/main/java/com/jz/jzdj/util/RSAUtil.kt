/*
 * Gives RSA helpers for talking to a server. encrypt turns a UTF-8 string into Base64 ciphertext,
 * chunk by chunk, under the server public key read from ServerSetting, and decrypt reverses that
 * scheme with the embedded client private key. sign builds a sorted key=value string through
 * sortParameter and buildKeyValue, then signs it with SHA256withRSA under the client key.
 * verifySign and verifySignWithRSA check a server signature the same way and report false when an
 * exception is caught. The object holds no state between calls, and each call parses its key
 * again.
 */
package com.jz.jzdj.util

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Collections
import javax.crypto.Cipher
import kotlin.text.Charsets

object RSAUtil {
    private const val client_private_key =
        "CLIENT_PRIVATE_KEY_PLACEHOLDER"

    // the key of the server the setting points at
    private val server_public_key get() = ServerSetting.value("server.rsa.public")!!

    /**
     * Reading server_public_key uses !!, so a missing setting throws NullPointerException here and
     * in both verify methods, outside their try blocks.
     */
    @Throws(Exception::class)
    fun encrypt(data: String): String {
        //base64编码的公钥
        val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(
            X509EncodedKeySpec(Base64.decode(server_public_key, Base64.DEFAULT))
        )
        val rsaPublicKey: RSAPublicKey = publicKey as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
        // 每段明文的最大字节数
        val maxEncryptSize = 244

        // With a 2048-bit key, PKCS#1 v1.5 padding allows at most 245 plaintext bytes per block,
        // so 244-byte chunks fit, and each chunk becomes one 256-byte ciphertext block.
        val inputBytes = data.toByteArray(Charsets.UTF_8)

        // 使用循环来加密数据
        val outputStream = ByteArrayOutputStream()
        var startIndex = 0
        while (startIndex < inputBytes.size) {
            // For 500 input bytes the chunks are 0..244, 244..488 and 488..500, which gives three
            // 256-byte blocks, 768 bytes before Base64. Empty input skips the loop and returns the
            // encoding of zero bytes.
            val endIndex = minOf(startIndex + maxEncryptSize, inputBytes.size)
            val encryptedChunk = cipher.doFinal(
                inputBytes,
                startIndex,
                endIndex - startIndex
            )
            outputStream.write(encryptedChunk)
            startIndex = endIndex
        }
        outputStream.close()
        // Base64.DEFAULT inserts line breaks into the output, so callers get multi-line text.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    @Throws(Exception::class)
    fun decrypt(data: String?): String {
        val privateKey: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(
            PKCS8EncodedKeySpec(Base64.decode(client_private_key, Base64.DEFAULT))
        )
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)

        // Base64.decode is passed data as it comes, including null.
        val inputBytes = Base64.decode(data, Base64.DEFAULT)
        val inputLength = inputBytes.size
        // This block size must match the ciphertext block size produced by encrypt, so 768 input
        // bytes are decrypted as three separate blocks whose plaintexts are concatenated.
        val maxDecryptSize = 256 // 假设密钥长度为2048位，进行分段解密
        var offset = 0

        val outputStream = ByteArrayOutputStream()
        while (inputLength - offset > 0) {
            val encryptedChunk = if (inputLength - offset > maxDecryptSize) {
                cipher.doFinal(inputBytes, offset, maxDecryptSize)
            } else {
                cipher.doFinal(inputBytes, offset, inputLength - offset)
            }
            outputStream.write(encryptedChunk)
            // Offset advances by a full block even after a short final block, which is enough to
            // end the loop because the remaining count then drops to zero or below.
            offset += maxDecryptSize
        }
        outputStream.close()
        val decodedData = outputStream.toByteArray()
        return String(decodedData, Charsets.UTF_8)
    }

    fun verifySign(data: String, sign: String?): Boolean {
        var isValid = false
        // Decoding the key and building the key spec happen before the try, so a malformed key
        // throws instead of returning false.
        val byteKey = Base64.decode(server_public_key, Base64.DEFAULT)
        val x509KeySpec = X509EncodedKeySpec(byteKey)
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(x509KeySpec)
            val signature = Signature.getInstance("SHA256withRSA")
            signature.initVerify(publicKey)
            signature.update(data.toByteArray(charset("utf-8")))
            isValid = signature.verify(
                Base64.decode(sign, Base64.DEFAULT)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isValid
    }

    @Throws(Exception::class)
    fun sign(data: ArrayMap<String, String>): String {
        // The signed text is the canonical string. For {b=2, a=1, c=""} it is "a=1&b=2", because
        // keys are sorted and empty values are dropped.
        val content = sortParameter(data)
        val priPKCS8 =
            PKCS8EncodedKeySpec(Base64.decode(client_private_key, Base64.DEFAULT))
        val keyf = KeyFactory.getInstance("RSA")
        val priKey = keyf.generatePrivate(priPKCS8)

        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(priKey)
        signature.update(content.toByteArray(Charsets.UTF_8))

        val signed = signature.sign()

        // The signature is returned as Base64 text with DEFAULT line breaks, decoded as UTF-8.
        return String(Base64.encode(signed, Base64.DEFAULT), Charsets.UTF_8)
    }

    fun sortParameter(map: ArrayMap<String, String>): String {
        val sortedKeys = ArrayList(map.keys)
        // Keys sort by String natural order, which is case-sensitive, so "B" sorts before "a".
        Collections.sort(sortedKeys)
        val builder = StringBuilder()
        for (i in 0 until sortedKeys.size) {
            val key: String = sortedKeys[i]
            val value = map[key]
            // Null and empty values are skipped entirely, so neither the key nor its "=" appears
            // in the result.
            if (!value.isNullOrEmpty()) {
                builder.append(buildKeyValue(key, value, false)).append("&")
            }
        }
        // This removes the trailing "&". When no key has a non-empty value, the builder stays
        // empty.
        if (builder.isNotEmpty()) builder.setLength(builder.length - 1)
        return builder.toString()
    }

    private fun buildKeyValue(key: String, value: String, isEncode: Boolean): String {
        val builder = StringBuilder()
        builder.append(key).append("=")
        // The shown caller always passes false, so values go into the signed string without URL
        // encoding.
        if (isEncode) {
            try {
                builder.append(
                    URLEncoder.encode(
                        value,
                        "UTF-8"
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                // If the encoding is rejected, the raw value is appended instead.
                builder.append(value)
            }
        } else {
            builder.append(value)
        }
        return builder.toString()
    }

    /**
     * 验签
     *
     * @param data 内容
     * @param sign 内容签名
     * @return 签名是否有效
     */
    fun verifySignWithRSA(data: String, sign: String?): Boolean {
        var isValid = false
        //base64编码的公钥
        val keySpec = X509EncodedKeySpec(Base64.decode(server_public_key, Base64.DEFAULT))
        // Only key generation and verification are inside the try, and any exception there leaves
        // isValid false.
        try {
            val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            val signature = Signature.getInstance("SHA256withRSA")
            signature.initVerify(publicKey)
            signature.update(data.toByteArray(Charsets.UTF_8))

            isValid = signature.verify(Base64.decode(sign, Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValid
    }
}
