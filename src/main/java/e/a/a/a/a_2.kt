package e.a.a.a

import android.util.ArrayMap
import android.widget.EditText
import com.google.gson.Gson
import com.jz.jzdj.model.api.ApiResult
import com.jz.jzdj.util.AESUtil
import timber.log.Timber
import unnamed.ActivityHelper

/** The life-service screens' small helpers (answer decryption, sign text, JSON, input length, routing). */
object a_2 {
    /** The answer's data decrypted with the request's [key]. */
    fun g(result: ApiResult, key: String?, label: String): String = AESUtil.decrypt(key, result.data)

    /** Logs [message], then reads [data] as [cls]. */
    fun U(tree: Timber.Tree, message: String, args: Array<Any>, data: String, cls: Class<*>): Any {
        tree.d(message, *args)
        return Gson().fromJson(data, cls)
    }

    fun r(a: String, b: String?): String = a + b

    /** What an answer's signature is the MD5 of. */
    fun s(data: String, key: String?, salt: String): String = data + key + salt

    fun T(data: String, cls: Class<*>): Any = Gson().fromJson(data, cls)

    /** Starts [cls] with the int extra [key]. */
    fun M(value: Int, key: String, helper: ActivityHelper, cls: Class<*>) = helper.startActivity(cls, mapOf(key to value))

    fun A(owner: Any, key: String, prefix: String): StringBuilder = StringBuilder(prefix)

    /** The length of the field's text. */
    fun x(editText: EditText, key: String): Int = editText.text.length
}

object CryptoHelper {
    fun decryptData(result: ApiResult, key: String?): String = AESUtil.decrypt(key, result.data)

    fun parseMap(data: String, cls: Class<ArrayMap<*, *>>): ArrayMap<*, *> = Gson().fromJson(data, cls)

    fun signSplice(data: String, key: String?, salt: String): String = a_2.s(data, key, salt)

    fun <T> fromJson(data: String, cls: Class<T>): T = Gson().fromJson(data, cls)
}

object InputUtil {
    fun textLength(editText: EditText, key: String): Int = a_2.x(editText, key)
}

object ActivityRouter {
    fun startActivityWithInt(value: Int, key: String, helper: ActivityHelper, cls: Class<*>) = a_2.M(value, key, helper, cls)
}
