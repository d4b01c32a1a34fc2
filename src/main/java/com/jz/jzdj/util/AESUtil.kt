/*
 * Decrypts Base64 answers with AES in CBC mode, under a fixed IV and the caller's key;
 * aesDecryptString makes the same call.
 */
package com.jz.jzdj.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The answers' cipher, the mirror of BaseRepository.encryptRequest: AES/CBC/PKCS5 under the request's key. */
object AESUtil {
    private const val IV = "nl19H4mNYQwoi0Y0"

    fun decrypt(key: String?, data: String?): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // A null key throws here, and the key's bytes must be 16, 24 or 32 long for AES.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key!!.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }

    fun aesDecryptString(key: String?, data: String?): String = decrypt(key, data)
}
