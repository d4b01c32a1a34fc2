/*
 * The life-service wallet part of the backend replacement (line A): the home dashboard (index) and its merchants'
 * pages (brand/N), the user's profile with the 申活 account (getUserInfo), trade records (getTradeList), recharge
 * orders (left unpaid: the payment channels are not rebuilt), the Sandbao compliance page (sandAuthWallet), life cards (bind, query) and
 * the payment code a merchant charges (createPrepareOrderV1, getPrepareOrderQuery, payPrepareOrder). A merchant's
 * terminal charges a shown code through merchant/charge (payment_code, amount, subject). Amounts in yuan.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

class LifeWallet : Module {
    private val data = BackendServer.data("life_wallet.json").asJsonObject
    private lateinit var life: LifeService
    private var serverUrl = ""

    class Card(val no: String, val pwd: String, val amount: BigDecimal, val type: String, var boundTo: Int? = null)
    class Order(val bankOrderNo: String, val paymentCode: String, val uid: Int) {
        var amount: BigDecimal? = null
        var subject = ""
        var paid = false
    }

    private val cards = data["cards"].asJsonArray.map { it.asJsonObject }
        .map { Card(it["card_no"].asString, it["card_pwd"].asString, it["card_amount"].asBigDecimal, it["card_type"].asString) }
    /** Trade records per user id, oldest first. */
    private val trades = HashMap<Int, MutableList<Map<String, String>>>()
    private val orders = ArrayList<Order>()
    /** Users whose Sandbao identity check passed. */
    val compliant = HashSet<Int>()
    private var serial = 0L

    override fun install(server: BackendServer) {
        life = server.modules.filterIsInstance<LifeService>().first()
        this.server = server
        serverUrl = server.url
        // the mall's and the merchants' links name this backend's own wap/mall and brand/N, at the address the request came to
        server.route("api/index") { call -> life.sealed(call) { JsonParser.parseString(data["home_index"].toString().replace("{{HOST}}", call.header("host").orEmpty())) } }
        // each merchant's page
        val brands = data["home_index"].asJsonObject["brand_list"].asJsonObject["data_list"].asJsonArray
        brands.flatMap { it.asJsonObject["brand_list"].asJsonArray }.map { it.asJsonObject }.forEach { brand ->
            server.route(brand["link_url"].asString.substringAfter("{{HOST}}/")) { Reply.page(brand["title"].asString, brand["subtitle"].asString) }
        }
        server.route("api/getUserInfo") { call -> life.sealedUser(call) { user, _ -> userInfo(user) } }
        server.route("api/getTradeList") { call -> life.sealedUser(call) { user, p -> tradeList(user, p) } }
        server.route("api/recharge") { call -> life.sealedUser(call) { user, p -> recharge(user, p) } }
        server.route("api/sandAuthWallet") { call -> life.sealedUser(call) { user, _ -> sandAuth(user) } }
        server.route("api/bindLifeCard") { call -> life.sealedUser(call) { user, p -> bindCard(user, p) } }
        server.route("api/getLifeCardInfoQuery") { call -> life.sealedUser(call) { _, p -> cardInfo(p) } }
        server.route("api/createPrepareOrderV1") { call -> life.sealedUser(call) { user, _ -> paymentCode(user) } }
        server.route("api/getPrepareOrderQuery") { call -> life.sealedUser(call) { user, p -> orderQuery(user, p) } }
        server.route("api/payPrepareOrder") { call -> life.sealedUser(call) { user, p -> payOrder(user, p) } }
        server.route("merchant/charge") { call ->
            val order = charge(call.param("payment_code").orEmpty(), BigDecimal(call.param("amount") ?: "0"), call.param("subject") ?: "商户消费")
            Reply.json(mapOf("ok" to (order != null), "bank_order_no" to order?.bankOrderNo))
        }
        server.route("sandbao/auth") {
            Reply.html("<html><body><p>杉德宝身份合规校验已完成</p><button onclick=\"SandApp.jsCallNativeCompleteAction()\">完成</button></body></html>")
        }
    }

    private fun yuan(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun json(value: Any?): JsonElement = BackendServer.gson.toJsonTree(value)

    private lateinit var server: BackendServer

    /** The user's profile, with its membership part from LifeMember and its ride-code account from RideCode. */
    private fun userInfo(u: LifeService.LifeUser) = json(server.module<LifeMember>().memberInfo(u) + mapOf(
        "account" to u.phone, "uid" to u.id.toString(), "phone" to u.phone, "name" to (u.realName ?: ""),
        "card_no" to (u.idCard ?: ""), "identify_pass" to if (u.id in compliant) "1" else "2",
        "car_code" to server.module<RideCode>().carCode(u),
        "sh_account" to mapOf("balance" to yuan(u.balance), "open" to 1, "pay" to if (u.payPwd == null) "0" else "1", "status" to 1),
    ))

    /** Records a trade of [u] (the balance already moved) and returns its order number. */
    fun record(u: LifeService.LifeUser, type: String, desc: String, amount: BigDecimal, payWay: String = "4", orderNo: String = "T${++serial + 100000}"): String {
        trades.getOrPut(u.id) { ArrayList() } += mapOf(
            "app_name" to "申活", "balance" to yuan(u.balance), "create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
            "order_amount" to yuan(amount), "pay_amount" to yuan(amount), "order_no" to orderNo, "status" to "1",
            "trade_type" to type, "trade_desc" to desc, "pay_type" to payWay, "pay_type_title" to (PAY_WAYS[payWay] ?: "申活账户"),
        )
        return orderNo
    }

    private fun tradeList(u: LifeService.LifeUser, p: JsonObject): JsonElement {
        val index = p["page_index"]?.asInt ?: 1
        val size = p["page_size"]?.asInt ?: 10
        val all = trades[u.id].orEmpty().asReversed()
        val page = all.drop((index - 1) * size).take(size)
        return json(mapOf("list" to page, "page_index" to index, "page_size" to size, "total" to all.size))
    }

    /** A recharge order through a payment channel; the channels are not rebuilt, so it stays unpaid. */
    private fun recharge(u: LifeService.LifeUser, p: JsonObject): JsonElement {
        val amount = p["amount"]?.asString?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: life.refuse("充值金额错误")
        val way = PAY_WAYS[p["pay_way"]?.asString] ?: life.refuse("不支持的支付方式")
        return json(mapOf("pay_type" to p["pay_way"].asString.toInt(), "message_info" to "${way}充值${yuan(amount)}元未支付，余额未变"))
    }

    private fun sandAuth(u: LifeService.LifeUser): JsonElement {
        compliant += u.id
        return json(mapOf("return_url" to "${serverUrl}sandbao/auth"))
    }

    private fun bindCard(u: LifeService.LifeUser, p: JsonObject): JsonElement {
        val card = cards.firstOrNull { it.pwd == p["card_pwd"]?.asString } ?: life.refuse("申活卡授权码错误")
        if (card.boundTo != null) life.refuse("该卡已绑定")
        card.boundTo = u.id
        u.balance += card.amount
        record(u, "收入", "绑卡充值", card.amount)
        return json(mapOf("bind_amount" to yuan(card.amount)))
    }

    private fun cardInfo(p: JsonObject): JsonElement {
        val card = cards.firstOrNull { it.no == p["card_no"]?.asString } ?: life.refuse("卡号不存在")
        return json(mapOf("card_no" to card.no, "card_type" to card.type, "card_amount" to yuan(card.amount),
            "status" to if (card.boundTo == null) "未绑定" else "已绑定"))
    }

    private fun paymentCode(u: LifeService.LifeUser): JsonElement {
        val order = Order("B${++serial + 100000}", "28%016d".format(orders.size + 1), u.id)
        orders += order
        return json(mapOf("bank_order_no" to order.bankOrderNo, "payment_code" to order.paymentCode, "expire_time" to 60))
    }

    /** A merchant charges the shown [paymentCode]; null when no unpaid, uncharged code matches. */
    fun charge(paymentCode: String, amount: BigDecimal, subject: String): Order? =
        orders.firstOrNull { it.paymentCode == paymentCode && it.amount == null && amount.signum() > 0 }
            ?.also { it.amount = amount; it.subject = subject }

    private fun order(u: LifeService.LifeUser, no: String?) =
        orders.firstOrNull { it.uid == u.id && it.bankOrderNo == no } ?: life.refuse("订单不存在")

    private fun orderQuery(u: LifeService.LifeUser, p: JsonObject): JsonElement {
        val order = order(u, p["bank_order_no"]?.asString)
        // status: 0 charged by the merchant and waiting for payment, 1 paid, 2 not charged yet
        return json(mapOf("bank_order_no" to order.bankOrderNo, "out_order_no" to order.bankOrderNo, "pay_type" to 4, "refund_amount" to "0.00",
            "status" to when { order.paid -> "1"; order.amount == null -> "2"; else -> "0" }, "subject" to order.subject,
            "total_amount" to yuan(order.amount ?: BigDecimal.ZERO)))
    }

    private fun payOrder(u: LifeService.LifeUser, p: JsonObject): JsonElement {
        val order = order(u, p["out_order_no"]?.asString)
        val amount = order.amount ?: life.refuse("等待商户收款")
        if (order.paid) life.refuse("订单已支付")
        if (p["pay_way"]?.asString != "4") life.refuse("不支持的支付方式")
        if (u.payPwd == null) life.refuse("请先设置支付密码")
        if (u.payPwd != p["pay_pwd"]?.asString) life.refuse("支付密码错误")
        if (u.balance < amount) life.refuse("余额不足")
        u.balance -= amount
        order.paid = true
        return json(mapOf("balance" to yuan(u.balance), "serial_no" to record(u, "支出", order.subject, amount, orderNo = order.bankOrderNo)))
    }

    companion object {
        private val PAY_WAYS = mapOf("1" to "杉德宝", "2" to "微信", "4" to "申活账户", "5" to "云闪付")
    }
}
