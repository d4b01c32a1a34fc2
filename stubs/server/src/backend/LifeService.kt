/*
 * The life-service part of the backend replacement (line A): its requests come sealed as BaseRepository.encryptRequest
 * makes them (an AES key sealed with this server's RSA public key, the parameters AES-encrypted under it, signed),
 * and its answers go back AES-encrypted under the request's key, with the request's seqId, signed with the shared
 * salt as the app's repositories check them. Also the video shell's plain article/index, and the agreements' and the
 * privacy policy's pages (data "pages").
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LifeService : Module {
    private val data = BackendServer.data("life_service.json").asJsonObject
    private val privateKey: PrivateKey = KeyFactory.getInstance("RSA")
        .generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(data["rsa_private_key"].asString)))
    val salt: String = data["sign_salt"].asString
    private val appConfig = data["app_config"].asJsonObject
    private val articles = data["articles"].asJsonArray.map { it.asJsonObject }

    override fun install(server: BackendServer) {
        server.route("api/getAppConfig") { call -> sealed(call) { appConfig } }
        server.route("api/article/index") { call -> articleIndex(call) }
        // the agreements and the privacy policy that the web screens open
        data["pages"].asJsonArray.map { it.asJsonObject }.forEach { page ->
            server.route(page["path"].asString) { Reply.page(page["title"].asString, page["text"].asString) }
        }
    }

    /** A sealed request, opened: its AES key, seqId and parameters. */
    class Opened(val key: String, val seqId: String, val params: JsonObject)

    /** Opens a sealed request; null when it isn't one or its signature is wrong. */
    fun open(body: JsonElement): Opened? {
        val envelope = body.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val sealedKey = envelope["encryptKey"]?.asString ?: return null
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, privateKey) }
        val key = String(rsa.doFinal(Base64.getMimeDecoder().decode(sealedKey)), Charsets.UTF_8)
        val json = String(aes(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(envelope["data"].asString)), Charsets.UTF_8)
        if (md5(json + key + salt) != envelope["sign"]?.asString) return null
        return Opened(key, envelope["seqId"].asString, JsonParser.parseString(json).asJsonObject)
    }

    /** The answer to [opened]: [value] encrypted under its key, with its seqId, signed. */
    fun seal(opened: Opened, value: JsonElement): Reply {
        val json = BackendServer.gson.toJson(value)
        val encrypted = Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, opened.key).doFinal(json.toByteArray(Charsets.UTF_8)))
        return Reply.json(mapOf("code" to "0000", "message" to "ok", "seqId" to opened.seqId, "data" to encrypted, "sign" to md5(json + opened.key + salt)))
    }

    /** Answers a sealed request with [answer] of its parameters; a refusal (see [refuse]) goes back as its code. */
    fun sealed(call: Call, answer: (JsonObject) -> JsonElement): Reply {
        val opened = open(call.json()) ?: return Reply.json(mapOf("code" to "-1", "message" to "请求数据异常"))
        return try {
            seal(opened, answer(opened.params))
        } catch (e: Refused) {
            Reply.json(mapOf("code" to e.code, "message" to e.message, "seqId" to opened.seqId))
        }
    }

    /** Like [sealed], for the signed-in user the request's token names; without one, code 2002 (signed out). */
    fun sealedUser(call: Call, answer: (LifeUser, JsonObject) -> JsonElement): Reply = sealed(call) { params ->
        answer(userOf(call) ?: refuse("登录已失效，请重新登录", "2002"), params)
    }

    /** A refused request: the app shows [message] (code -1) or acts on its code. */
    class Refused(val code: String, message: String) : Exception(message)

    fun refuse(message: String, code: String = "-1"): Nothing = throw Refused(code, message)

    /** The life-service users by phone: the state that the account, wallet, card, ride-code, membership and venue parts share. */
    val users = LinkedHashMap<String, LifeUser>()

    /** The user of [phone], made on its first sign-in, with a new token. */
    fun signIn(phone: String): LifeUser =
        users.getOrPut(phone) { LifeUser(users.size + 1, phone) }.also { it.token = java.util.UUID.randomUUID().toString() }

    /** The user whose token the request carries (header Authori-zation, as RetrofitClient sends it). */
    fun userOf(call: Call): LifeUser? =
        call.header("Authori-zation")?.takeIf { it.isNotEmpty() }?.let { token -> users.values.firstOrNull { it.token == token } }

    /** The dramas' introductions, in their order, as the plain answer VideoService.getIndex reads. */
    private fun articleIndex(call: Call): Reply {
        val list = articles.sortedBy { it["sort"].asInt }
        val index = mapOf("code" to 200, "data" to list, "message" to "ok", "total" to list.size)
        return Reply.json(mapOf("code" to "200", "message" to "ok", "total" to list.size.toString(), "data" to BackendServer.gson.toJson(index)))
    }

    private fun aes(mode: Int, key: String): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
    }

    /** One life-service user; amounts in yuan. */
    class LifeUser(val id: Int, val phone: String) {
        var token = ""
        var loginPwd: String? = null
        var payPwd: String? = null
        var balance = java.math.BigDecimal.ZERO
        var realName: String? = null
        var idCard: String? = null
    }

    companion object {
        private const val IV = "nl19H4mNYQwoi0Y0"

        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
