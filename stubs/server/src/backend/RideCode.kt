/*
 * The ride-code part of the backend replacement (line A). Two sides:
 * - the app's own sealed endpoints: getAesData (seals the register request for the transit card system and opens its
 *   answer, under the key the two share), openTrainCode (the user's car_code), verifyUserAccount (may the code show),
 *   transitCatchUrl (the page for trouble at the gates);
 * - the transit card system, a host that can't be had, as the ride-code SDK stand-in (stubs/src/ridecode) calls it:
 *   plain JSON at ridecode/<call>: ride-code accounts, their access tokens, signed pay ways, QR payloads, trips.
 * Starting data (the shared key, the code's life, the trips that the transit system holds by mobile): ride_code.json.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class RideCode : Module {
    private val data = BackendServer.data("ride_code.json").asJsonObject
    private val key = data["transit_key"].asString
    private val trips = data["trips"].asJsonObject
    private lateinit var server: BackendServer

    /** One ride-code account at the transit card system; pay ways by channel, state 01 signed, 02 unbinding, 00 rescinded. */
    class Account(val userId: String, val mobile: String, val appUserId: String) {
        var accessToken = ""
        var expireTime = ""
        var open = true
        var now: String? = null
        val ways = LinkedHashMap<String, String>()
    }

    private val accounts = LinkedHashMap<String, Account>()

    /** The car_code of each life-service user (by id), as openTrainCode stored it. */
    private val carCodes = HashMap<Int, JsonObject>()

    /** The user's car_code as getUserInfo gives it: open, register, access_token, expire_time, user_id. */
    fun carCode(user: LifeService.LifeUser): JsonObject = carCodes[user.id]?.deepCopy() ?: JsonObject().apply {
        addProperty("open", "0"); addProperty("register", "0"); addProperty("access_token", ""); addProperty("expire_time", "")
    }

    override fun install(server: BackendServer) {
        this.server = server
        val life = server.module<LifeService>()
        server.route("api/getAesData") { call -> life.sealedUser(call) { _, p -> tree(obj("string" to (aes(p.str("type"), p.str("string")) ?: life.refuse("数据处理失败")))) } }
        server.route("api/openTrainCode") { call -> life.sealedUser(call) { user, p -> openTrainCode(life, user, p) } }
        server.route("api/verifyUserAccount") { call -> life.sealedUser(call) { user, _ -> tree(verify(user)) } }
        server.route("api/transitCatchUrl") { call -> life.sealedUser(call) { _, _ -> tree(obj("url" to server.url + "ridecode/exception")) } }
        server.route("ridecode/exception") { Reply.html(data["exception_page"].asString) }
        val calls = mapOf<String, (JsonObject) -> Any?>(
            "register" to ::register, "userId" to { p -> withAccount(p) { obj("return_code" to "success", "return_msg" to "success", "userId" to it.userId) } },
            "login" to { p -> if (accounts[p.str("userId")]?.accessToken == p.str("token")) obj("resultCode" to "00", "resultMsg" to "登录成功") else obj("resultCode" to "01", "resultMsg" to "登录失败") },
            "payWay" to { p -> withAccount(p) { payWay(it) } }, "payTypes" to { p -> withAccount(p) { payTypes(it) } },
            "sign" to { p -> withAccount(p) { sign(it, channel(p)) } }, "setDefault" to { p -> withAccount(p) { setDefault(it, channel(p)) } },
            "unbind" to { p -> withAccount(p) { move(it, channel(p), "01", "02", "解绑申请已提交") } },
            "cancelUnbind" to { p -> withAccount(p) { move(it, channel(p), "02", "01", "已取消解绑") } },
            "arrears" to { p -> withAccount(p) { obj("return_code" to "success", "return_msg" to "success", "arrears" to tripsOf(it).any { t -> t.str("orderStatus") == "01" }) } },
            "generateQrCode" to { p -> withAccount(p) { qrCode(it).let { q -> obj("qrcodeData" to (q["qrcodeStr"] ?: ""), "refreshTime" to (q["qrcDueTime"] ?: 0)) } } },
            "requestQrCode" to { p -> withAccount(p) { if (it.userId == p.str("userId")) qrCode(it) else fail("用户信息不匹配") } },
            "close" to { p -> withAccount(p) { it.open = false; obj("respCode" to "00", "respData" to obj(), "respInfo" to "关闭成功", "success" to "00") } },
            "records" to { p -> records(p) },
        )
        for ((name, answer) in calls) server.route("ridecode/$name") { call -> Reply.json(answer(call.json().asJsonObject)) }
    }

    private fun openTrainCode(life: LifeService, user: LifeService.LifeUser, p: JsonObject): JsonElement {
        if (p.str("open_status") == "1") {
            if (user.realName.isNullOrEmpty() || user.idCard.isNullOrEmpty()) life.refuse("请先完成实名认证")
            if (user.payPwd == null) life.refuse("请先设置支付密码")
            val account = accounts[p.str("customer_id")]
            if (account == null || account.accessToken != p.str("access_token") || account.mobile != user.phone) life.refuse("乘车码授权无效")
            account.open = true
        }
        carCodes[user.id] = carCode(user).apply {
            addProperty("register", p.str("account_status")); addProperty("open", p.str("open_status"))
            p.str("customer_id").takeIf { it.isNotEmpty() }?.let { addProperty("user_id", it) }
            p.str("access_token").takeIf { it.isNotEmpty() }?.let { addProperty("access_token", it) }
            p.str("expire_time").takeIf { it.isNotEmpty() }?.let { addProperty("expire_time", it) }
        }
        return JsonObject()
    }

    /** type 1: the code may show; 2: it can't (the message says why); 3: the 申活 balance must be topped up first. */
    private fun verify(user: LifeService.LifeUser): Map<String, Any?> {
        val balance = user.balance.toPlainString()
        val account = accounts[carCodes[user.id]?.get("user_id")?.asString]
        return when {
            carCodes[user.id]?.get("open")?.asString != "1" || account?.open != true -> obj("balance" to balance, "msg" to "乘车码未开通", "type" to 2)
            user.balance.signum() <= 0 -> obj("balance" to balance, "msg" to "申活账户余额不足，请先充值后再乘车", "type" to 3)
            else -> obj("balance" to balance, "msg" to "", "type" to 1)
        }
    }

    /** Opens a register request that getAesData sealed; a complete one gets an account and a new access token. */
    private fun register(p: JsonObject): Any {
        val request = aes("decrypt", p.str("encdata"))?.let { BackendServer.gson.fromJson(it, JsonObject::class.java) }
            ?: return obj("encdata" to "", "return_code" to "fail", "return_msg" to "报文解析失败")
        val answer = if (listOf("mobile", "idNo", "userName", "txnUserId").any { request.str(it).isEmpty() }) {
            obj("respCode" to "01", "respMsg" to "实名信息不完整", "state" to request.str("state"))
        } else {
            val account = accounts.values.firstOrNull { it.appUserId == request.str("txnUserId") }
                ?: Account((10000001 + accounts.size).toString(), request.str("mobile"), request.str("txnUserId")).also { accounts[it.userId] = it }
            account.accessToken = UUID.randomUUID().toString().replace("-", "")
            account.expireTime = time(Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
            obj("accessToken" to account.accessToken, "expireTime" to account.expireTime, "refreshToken" to UUID.randomUUID().toString(),
                "respCode" to "00", "respMsg" to "成功", "state" to request.str("state"))
        }
        return obj("encdata" to aes("encrypt", BackendServer.gson.toJson(answer)), "return_code" to "success", "return_msg" to "success")
    }

    private fun payWay(a: Account) = obj("return_code" to "success", "return_msg" to "success", "nowPayChannel" to a.now,
        "payChannelList" to a.ways.map { (channel, state) -> obj("payChannel" to channel, "payChannelState" to state) })

    private fun payTypes(a: Account) = obj("return_code" to "success", "return_msg" to "success", "result_code" to "success",
        "result_msg" to obj("nowPayType" to (TYPES.entries.firstOrNull { it.value == a.now }?.key ?: ""),
            "payState" to TYPES.map { (type, channel) -> obj("UUID" to a.userId + type, "payType" to type, "state" to (a.ways[channel] ?: "FF")) }))

    private fun sign(a: Account, channel: String?): Any {
        if (channel == null) return fail("暂不支持该支付方式")
        a.ways[channel] = "01"
        if (a.now == null || a.ways[a.now] != "01") a.now = channel
        return obj("return_code" to "success", "return_msg" to "签约成功")
    }

    private fun setDefault(a: Account, channel: String?): Any =
        if (channel != null && a.ways[channel] == "01") { a.now = channel; obj("return_code" to "success", "return_msg" to "success", "result_code" to "success", "result_msg" to "设置成功") }
        else obj("return_code" to "success", "return_msg" to "success", "result_code" to "fail", "result_msg" to "该支付方式未签约")

    /** Moves a pay way from state [from] to [to]; an unbinding way is no longer the default, another signed one is. */
    private fun move(a: Account, channel: String?, from: String, to: String, message: String): Any {
        if (channel == null || a.ways[channel] != from) return fail(if (from == "01") "该支付方式未签约" else "该支付方式未在解绑中")
        a.ways[channel] = to
        if (a.now == channel && to != "01") a.now = a.ways.entries.firstOrNull { it.value == "01" }?.key
        if (a.now == null && to == "01") a.now = channel
        return obj("return_code" to "success", "return_msg" to message)
    }

    /** The code of an open account with a signed pay way: its payload names the account and the time, signed with the key. */
    private fun qrCode(a: Account): Map<String, Any?> {
        if (!a.open) return fail("乘车码已关闭") + ("message" to "乘车码已关闭")
        if (a.now == null) return fail("请先签约支付方式") + ("message" to "请先签约支付方式")
        val created = time(Date())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
            .doFinal("${a.userId}|$created|${a.now}".toByteArray()).take(8).joinToString("") { "%02x".format(it) }
        return obj("return_code" to "success", "return_msg" to "success", "qrcodeStr" to "RIDE|${a.userId}|$created|${a.now}|$mac",
            "qrcDueTime" to data["qr_due_seconds"].asInt, "createTime" to created)
    }

    /** The account's trips, a page of pageSize from startPage (1 first), newest first unless sortType is ASC. */
    private fun records(p: JsonObject): Any {
        val account = accounts[p.str("userId")] ?: return fail("用户不存在") + ("respList" to emptyList<Any>())
        val size = p.str("pageSize").toIntOrNull() ?: 20
        val page = (p.str("startPage").toIntOrNull() ?: 1).coerceAtLeast(1)
        val sorted = tripsOf(account).sortedBy { it.str("txnTime") }.let { if (p.str("sortType") == "ASC") it else it.reversed() }
        return obj("return_code" to "success", "return_msg" to "success", "respList" to sorted.drop((page - 1) * size).take(size))
    }

    private fun tripsOf(a: Account) = trips[a.mobile]?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    private fun withAccount(p: JsonObject, answer: (Account) -> Any): Any =
        accounts.values.firstOrNull { it.accessToken.isNotEmpty() && it.accessToken == p.str("accessToken") }?.let(answer) ?: fail("授权已失效，请重新开通")

    private fun channel(p: JsonObject): String? = (p.str("payChannel").ifEmpty { TYPES[p.str("payType")] ?: "" }).takeIf { it in TYPES.values }

    /** The key that the app's server and the transit card system share: AES/CBC, Base64. */
    private fun aes(type: String, text: String): String? = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val spec = SecretKeySpec(key.toByteArray(), "AES")
        if (type == "encrypt") {
            cipher.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(key.take(16).toByteArray()))
            Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
        } else {
            cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(key.take(16).toByteArray()))
            String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        null
    }

    private fun fail(message: String) = obj("return_code" to "fail", "return_msg" to message)

    private fun tree(value: Any?): JsonElement = BackendServer.gson.toJsonTree(value)

    private fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun time(date: Date) = SimpleDateFormat("yyyyMMddHHmmss").format(date)

    companion object {
        /** The app's pay type codes and the transit system's channels: 云闪付, 支付宝, 微信. */
        val TYPES = linkedMapOf("0001" to "CUP", "0002" to "ALI", "0003" to "WX")
    }
}
