/*
 * The life-service account part of the backend replacement (line A): SMS codes (issued per phone and purpose,
 * printed to the log as the SMS gateway would send them), register and log in by code or password, tokens and
 * their refresh, log out, login and pay passwords (set, change or reset through a one-time token),
 * real-name certification, and cancellation (refused while the balance is not 0). Users are LifeService's
 * shared store, seeded from data/backend/life_account.json.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.math.RoundingMode
import java.util.UUID

class LifeAccount : Module {
    private val data = BackendServer.data("life_account.json").asJsonObject
    private val codeMinutes = data["sms_code_minutes"].asLong
    private val random = java.security.SecureRandom()

    /** An issued SMS code: for (phone, type), valid until [until]. */
    class Code(val code: String, val until: Long)

    val codes = HashMap<Pair<String, String>, Code>()
    private val refreshTokens = HashMap<String, String>()

    /** One-time tokens of the password flows' first step: token -> (phone, type "1".."4"). */
    private val pwdTokens = HashMap<String, Pair<String, String>>()
    private lateinit var life: LifeService

    override fun install(server: BackendServer) {
        life = server.module()
        data["users"].asJsonArray.map { it.asJsonObject }.forEach { u ->
            life.users.getOrPut(u["phone"].asString) { LifeService.LifeUser(life.users.size + 1, u["phone"].asString) }.apply {
                loginPwd = u["login_pwd"]?.asString
                payPwd = u["pay_pwd"]?.asString
                realName = u["name"]?.asString
                idCard = u["id_card"]?.asString
                u["balance"]?.let { balance = it.asBigDecimal }
            }
        }
        fun route(path: String, answer: (JsonObject) -> Any) =
            server.route("api/$path") { call -> life.sealed(call) { json(answer(it)) } }
        fun userRoute(path: String, answer: (LifeService.LifeUser, JsonObject) -> Any) =
            server.route("api/$path") { call -> life.sealedUser(call) { user, params -> json(answer(user, params)) } }

        route("sendMsg") { p -> sendMsg(p.str("phone"), p.str("type")) }
        route("register") { p ->
            if (life.users.containsKey(p.str("phone"))) life.refuse("该手机号已注册，请直接登录")
            checkCode(p.str("phone"), "1", p.str("code"))
            signIn(p.str("phone"))
        }
        route("phoneLogin") { p -> checkCode(p.str("phone"), "2", p.str("code")); signIn(p.str("phone")) }
        route("pwdLogin") { p ->
            val user = life.users[p.str("phone")]
            if (user?.loginPwd == null || user.loginPwd != p.str("password")) life.refuse("账号或密码错误")
            signIn(user.phone)
        }
        route("refreshToken") { p -> signIn(refreshTokens[p.str("refresh_token")] ?: life.refuse("登录已失效，请重新登录", "2006")) }
        userRoute("logout") { user, _ ->
            user.token = ""
            refreshTokens.values.removeAll { it == user.phone }
        }
        userRoute("logoff") { user, p ->
            if (user.balance.signum() != 0) life.refuse("申活账户余额不为0，无法申请注销")
            checkCode(user.phone, "7", p.str("code"))
            life.users.remove(user.phone)
            refreshTokens.values.removeAll { it == user.phone }
        }
        userRoute("userCertification") { user, p ->
            if (p.str("name").isBlank()) life.refuse("请输入姓名")
            if (!Regex("\\d{17}[\\dXx]").matches(p.str("card_no"))) life.refuse("身份证号不正确")
            user.realName = p.str("name")
            user.idCard = p.str("card_no")
        }
        userRoute("setLoginPwd") { user, p ->
            user.loginPwd = samePair(p.str("password"), p.str("re_password"))
        }
        userRoute("setPayPwd") { user, p ->
            user.payPwd = payPwd(samePair(p.str("paypwd"), p.str("re_paypwd")))
        }
        userRoute("updateLoginPwd") { user, p ->
            if (user.loginPwd == null || user.loginPwd != p.str("password")) life.refuse("原密码错误")
            checkCode(user.phone, "3", p.str("code"))
            pwdToken(user.phone, "1")
        }
        userRoute("updatePayPwd") { user, p ->
            if (user.payPwd == null || user.payPwd != p.str("paypwd")) life.refuse("原密码错误")
            checkCode(user.phone, "5", p.str("code"))
            pwdToken(user.phone, "3")
        }
        route("forgetLoginPwd") { p -> checkCode(registered(p.str("phone")).phone, "4", p.str("code")); pwdToken(p.str("phone"), "2") }
        route("forgetPayPwd") { p -> checkCode(registered(p.str("phone")).phone, "6", p.str("code")); pwdToken(p.str("phone"), "4") }
        route("loginPwdConfirm") { p -> confirmed(p, "1", "2").loginPwd = p.str("password").ifEmpty { life.refuse("请输入新密码") } }
        route("loginPayConfirm") { p -> confirmed(p, "3", "4").payPwd = payPwd(p.str("paypwd")) }
    }

    /** Issues a new code for [phone] and [type] (1 register, 2 log in, 3/5 change login/pay password, 4/6 reset them, 7 cancel). */
    private fun sendMsg(phone: String, type: String) {
        if (!Regex("1\\d{10}").matches(phone)) life.refuse("手机号格式不正确")
        when (type) {
            "1" -> if (life.users.containsKey(phone)) life.refuse("该手机号已注册，请直接登录")
            "2" -> {}
            "3", "4", "5", "6", "7" -> registered(phone)
            else -> life.refuse("短信类型错误")
        }
        val code = (0 until 6).joinToString("") { random.nextInt(10).toString() }
        codes[phone to type] = Code(code, System.currentTimeMillis() + codeMinutes * 60_000)
        println("backend: SMS code $code to $phone (type $type)")
    }

    /** Uses up the code sent to [phone] for [type]; refuses a wrong, expired or never sent one. */
    private fun checkCode(phone: String, type: String, code: String) {
        val sent = codes[phone to type]
        if (sent == null || sent.code != code || sent.until < System.currentTimeMillis()) life.refuse("验证码错误或已过期")
        codes.remove(phone to type)
    }

    private fun registered(phone: String) = life.users[phone] ?: life.refuse("该手机号未注册")

    private fun signIn(phone: String): Any {
        val user = life.signIn(phone)
        val refresh = UUID.randomUUID().toString()
        refreshTokens.values.removeAll { it == phone }
        refreshTokens[refresh] = phone
        return mapOf("access_token" to user.token, "refresh_token" to refresh, "pwd" to if (user.loginPwd == null) "1" else "0")
    }

    private fun samePair(pwd: String, again: String): String {
        if (pwd.isEmpty()) life.refuse("请输入密码")
        if (pwd != again) life.refuse("两次输入密码不一致")
        return pwd
    }

    private fun payPwd(pwd: String) = pwd.takeIf { Regex("\\d{6}").matches(it) } ?: life.refuse("请设置6位数字支付密码")

    private fun pwdToken(phone: String, type: String) =
        UUID.randomUUID().toString().also { pwdTokens[it] = phone to type }.let { mapOf("token" to it, "type" to type) }

    /** The user whose one-time token [p] carries, for one of [types]; the token is used up. */
    private fun confirmed(p: JsonObject, vararg types: String): LifeService.LifeUser {
        val (phone, type) = pwdTokens[p.str("token")] ?: life.refuse("操作已失效，请重新验证")
        if (type !in types || p.str("type") != type) life.refuse("操作类型错误")
        return registered(phone).also { pwdTokens.remove(p.str("token")) }
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    /** An answer's data: a bean's fields, or for a String endpoint's success an empty object. */
    private fun json(value: Any): JsonElement =
        if (value is Map<*, *>) BackendServer.gson.toJsonTree(value) else JsonObject()
}
