/*
 * Line A's membership, coupons and the 生活杉德 H5 mall in the backend replacement: member levels and their
 * interests (data/backend/life_member.json), member orders, the coupons a member holds (by state), the mall's
 * keys, account list, goods page (data/backend/mall.html, which hands its orders to the app's "SandApp"
 * interface) and orders. Paying from the 申活 wallet checks the pay password, debits LifeUser.balance and records the
 * payment in LifeWallet's trade records; the other pay ways (杉德宝, 云闪付) answer the cashier's parameters and leave
 * the order unpaid.
 */
package backend

import backend.LifeService.LifeUser
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.time.LocalDate
import java.util.UUID

class LifeMember : Module {
    private val data = BackendServer.data("life_member.json").asJsonObject
    private val levels = data["levels"].asJsonArray.map { it.asJsonObject }
    private val goods = data["goods"].asJsonArray.map { it.asJsonObject }
    private val page = String(LifeMember::class.java.getResourceAsStream("/backend/mall.html")!!.readBytes(), Charsets.UTF_8)
    private lateinit var life: LifeService
    private lateinit var wallet: LifeWallet

    class Order(val id: String, val phone: String, val amount: BigDecimal, val item: JsonObject, val key: String = "") {
        var paid = false
    }

    class Vip(val level: JsonObject, val expire: LocalDate)

    /** The coupons by owner phone: each a copy of its data with start_time, end_time and used. */
    val coupons = data["coupons"].asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList()
    val memberOrders = LinkedHashMap<String, Order>()
    val mallOrders = LinkedHashMap<String, Order>()
    val vips = HashMap<String, Vip>()
    private val mallKeys = HashMap<String, String>()

    override fun install(server: BackendServer) {
        life = server.module()
        wallet = server.module()
        server.route("api/getAllMemberInterest") { call ->
            memberSealed(call) { JsonObject().apply { add("level_list", JsonArray().apply { levels.forEach { add(level(it)) } }) } }
        }
        server.route("api/getMemberExpireInterest") { call -> memberSealed(call) { expireInterest(user(call)) } }
        server.route("api/getCardCouponList") { call -> memberSealed(call) { couponList(user(call), it) } }
        server.route("api/createMemberOrder") { call -> memberSealed(call) { createMemberOrder(user(call), it) } }
        server.route("api/payMemberOrder") { call -> life.sealedUser(call) { user, params -> payMemberOrder(user, params) } }
        server.route("api/getLifeSandUserList") { call ->
            life.sealedUser(call) { user, _ -> json(mapOf("list" to mallAccounts(user).map { mapOf("phone" to it) }, "page_index" to 1, "page_size" to 10, "total" to 1)) }
        }
        server.route("api/getLifeSandToken") { call -> life.sealedUser(call) { user, params -> lifeSandToken(user, params) } }
        server.route("api/lifeSandOrderPay") { call -> life.sealedUser(call) { user, params -> lifeSandOrderPay(call, user, params) } }
        server.route("wap/mall") { call -> mallPage(call) }
        server.route("wap/mall/order") { call -> mallOrder(call) }
        server.route("wap/mall/orders") { call -> mallOrderList(call) }
        levels.flatMap { it["interest_list"].asJsonArray }.map { it.asJsonObject }.forEach { interest ->
            server.route("wap/interest/${interest["interest_id"].asString}") { Reply.page(interest["name"].asString, interest["desc"].asString) }
        }
    }

    private fun user(call: Call): LifeUser = life.userOf(call) ?: life.refuse("登录已失效，请重新登录", "2002")

    /** A sealed answer signed as MemberShipRepository checks it, the one caller of these membership endpoints. */
    private fun memberSealed(call: Call, answer: (JsonObject) -> JsonElement): Reply {
        var json = ""
        val reply = life.sealed(call) { params -> answer(params).also { json = BackendServer.gson.toJson(it) } }
        val body = JsonParser.parseString(String(reply.body, Charsets.UTF_8)).asJsonObject
        if (body["code"].asString != "0000") return reply
        val key = life.open(call.json())!!.key
        body.addProperty("sign", LifeService.md5(json.substring(1, json.length - 1) + key[12] + json.length + key[6] + life.salt).uppercase())
        return Reply.json(body)
    }

    private fun level(level: JsonObject) = level.deepCopy().apply { remove("coupons"); remove("days") }

    private fun expireInterest(user: LifeUser): JsonElement {
        val vip = vips[user.phone] ?: life.refuse("您还不是会员")
        return json(mapOf("level_id" to vip.level["level_id"].asInt, "level_name" to vip.level["name"].asString, "desc" to vip.level["desc"].asString,
            "icon" to vip.level["icon"].asString, "expire_time" to vip.expire.toString(), "interest_list" to vip.level["interest_list"]))
    }

    /** A coupon's state: "1" used, "3" expired (past its end day), else "0" usable. */
    private fun status(coupon: JsonObject) = when {
        coupon["used"].asBoolean -> 1
        LocalDate.parse(coupon["end_time"].asString) < LocalDate.now() -> 3
        else -> 0
    }

    private fun couponList(user: LifeUser, params: JsonObject): JsonElement {
        val status = params["status"]?.asString?.toInt()
        val mine = coupons.filter { it["phone"].asString == user.phone && (status == null || status(it) == status) }
        val index = params["page_index"]?.asInt ?: 1
        val size = params["page_size"]?.asInt ?: 10
        val list = mine.drop((index - 1) * size).take(size).map { coupon ->
            coupon.deepCopy().apply {
                addProperty("status", status(coupon))
                add("qrcode_info", json(mapOf("code_url" to "", "msg_code" to "C" + coupons.indexOf(coupon), "expire_time" to coupon["end_time"].asString,
                    "sku_name" to coupon["sku_name"].asString, "rules" to coupon["rules"].asString)))
            }
        }
        return json(mapOf("list" to list, "page_index" to index, "page_size" to size, "total" to mine.size))
    }

    private fun createMemberOrder(user: LifeUser, params: JsonObject): JsonElement {
        val level = levels.firstOrNull { it["level_id"].asString == params["level_id"]?.asString } ?: life.refuse("会员等级不存在")
        val order = Order("M" + (memberOrders.size + 1001), user.phone, level["amount"].asBigDecimal, level)
        memberOrders[order.id] = order
        return json(mapOf("trade_id" to order.id))
    }

    private fun payMemberOrder(user: LifeUser, params: JsonObject): JsonElement {
        val order = memberOrders[params["trade_id"]?.asString]?.takeIf { it.phone == user.phone } ?: life.refuse("订单不存在")
        if (order.paid) life.refuse("订单已支付")
        if (params["pay_way"]?.asString != "4") return json(mapOf("pay_config" to payConfig(order, params, order.item["name"].asString)))
        val balance = walletPay(user, params, order)
        order.paid = true
        val today = LocalDate.now()
        val from = vips[user.phone]?.expire?.takeIf { it > today } ?: today
        vips[user.phone] = Vip(order.item, from.plusDays(order.item["days"].asLong))
        order.item["coupons"].asJsonArray.map { it.asJsonObject }.forEach { template ->
            coupons.add(template.deepCopy().apply {
                addProperty("phone", user.phone)
                addProperty("start_time", today.toString())
                addProperty("end_time", today.plusDays(template["days"].asLong).toString())
                addProperty("used", false)
            })
        }
        return json(mapOf("balance" to balance, "serial_no" to order.id))
    }

    /** Pays the [order] from the user's 申活 balance once the pay password matches, recorded in the wallet's details; the balance left. */
    private fun walletPay(user: LifeUser, params: JsonObject, order: Order): String {
        val amount = order.amount
        if (user.payPwd == null) life.refuse("请先设置支付密码")
        if (params["pay_pwd"]?.asString != user.payPwd) life.refuse("支付密码错误")
        if (user.balance < amount) life.refuse("申活账户余额不足")
        user.balance -= amount
        wallet.record(user, "支出", order.item["name"].asString, amount, orderNo = order.id)
        return user.balance.toPlainString()
    }

    /** The cashier's parameters for 杉德宝 (1) or 云闪付 (5); that payment isn't made here, so the order stays unpaid. */
    private fun payConfig(order: Order, params: JsonObject, name: String): JsonElement {
        val way = params["pay_way"]?.asString
        if (way != "1" && way != "5") life.refuse("不支持的支付方式")
        return json(mapOf("mer_order_no" to order.id, "order_amt" to order.amount.toPlainString(), "goods_name" to name, "product_code" to way,
            "create_time" to LocalDate.now().toString()))
    }

    /** The membership part of the user's profile (LifeWallet serves getUserInfo): the mall key and the running level. */
    fun memberInfo(user: LifeUser): Map<String, Any?> {
        val vip = vips[user.phone]?.takeIf { it.expire >= LocalDate.now() }
        return mapOf(
            "user_key" to mallKeys.entries.lastOrNull { it.value == user.phone }?.key,
            "vip_info" to vip?.let {
                mapOf("expire_time" to it.expire.toString(), "icon" to it.level["icon"].asString, "level_name" to it.level["name"].asString,
                    "interest_list" to it.level["interest_list"].asJsonArray.map { i -> i.asJsonObject["name"].asString })
            })
    }

    /** The mall accounts of the user's phone: the one its phone number opens. */
    private fun mallAccounts(user: LifeUser) = listOf(user.phone)

    private fun lifeSandToken(user: LifeUser, params: JsonObject): JsonElement {
        val phone = params["phone"]?.asString ?: user.phone
        if (phone !in mallAccounts(user)) life.refuse("未查到该生活杉德账号")
        val key = UUID.randomUUID().toString()
        mallKeys[key] = phone
        return json(mapOf("use_key" to key))
    }

    private fun lifeSandOrderPay(call: Call, user: LifeUser, params: JsonObject): JsonElement {
        val order = mallOrders[params["trade_id"]?.asString]?.takeIf { it.phone == user.phone } ?: life.refuse("订单不存在")
        if (order.paid) life.refuse("订单已支付")
        if (params["pay_way"]?.asString != "4") return json(mapOf("pay_config" to payConfig(order, params, order.item["name"].asString)))
        val balance = walletPay(user, params, order)
        order.paid = true
        return json(mapOf("balance" to balance, "serial_no" to order.id, "redirect_url" to ordersUrl(call, order.key)))
    }

    private fun ordersUrl(call: Call, key: String) = "http://${call.header("host")}/wap/mall/orders?user_key=$key"

    private fun mallPage(call: Call): Reply {
        val key = call.param("user_key").orEmpty()
        val items = goods.joinToString("") {
            "<li>${it["name"].asString} ¥${it["price"].asString} <button onclick=\"buy('${it["id"].asString}')\">购买</button></li>"
        }
        return Reply.html(page.replace("{{GOODS}}", items).replace("{{KEY}}", key))
    }

    /** The order the page makes for one goods, in the form the app's H5PayBean reads. */
    private fun mallOrder(call: Call): Reply {
        val key = call.param("user_key").orEmpty()
        val phone = mallKeys[key] ?: return Reply.json(mapOf("message" to "请先授权生活杉德账号"))
        val item = goods.firstOrNull { it["id"].asString == call.param("goods_id") } ?: return Reply.json(mapOf("message" to "商品不存在"))
        val order = Order("S" + (mallOrders.size + 1001), phone, item["price"].asBigDecimal, item, key)
        mallOrders[order.id] = order
        val money = order.amount.toPlainString()
        return Reply.json(mapOf("orderId" to order.id, "transId" to order.id, "orderMoney" to money, "payMoney" to money,
            "orderListUrl" to ordersUrl(call, key), "type" to "1"))
    }

    private fun mallOrderList(call: Call): Reply {
        val phone = mallKeys[call.param("user_key").orEmpty()]
        val rows = mallOrders.values.filter { it.phone == phone }.joinToString("") {
            "<li>${it.id} ${it.item["name"].asString} ¥${it.amount.toPlainString()} ${if (it.paid) "已支付" else "待支付"}</li>"
        }
        return Reply.html("<h3>我的订单</h3><ul>$rows</ul>")
    }

    private fun json(value: Any): JsonElement = BackendServer.gson.toJsonTree(value)
}
