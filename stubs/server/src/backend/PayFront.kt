/*
 * The pay front of the backend replacement (line C's VIP and coins): the shop's categories and goods, the
 * users' coin accounts with their gain and spend records, and recharge orders. Orders are made unpaid and
 * stay so: the payment provider that would confirm a payment isn't rebuilt, and what the app reports back
 * (app_notify) is kept on the order without changing it. Users are the short-drama ones (token in
 * Authorization). Starting data: data/backend/pay_front.json.
 */
package backend

import backend.ShortDrama.Companion.fail
import backend.ShortDrama.Companion.ok
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

class PayFront : Module {
    class Account(val user_id: Int) {
        var tickets = 0
        var send_tickets = 0
        val gains = ArrayList<JsonObject>()
        val spends = ArrayList<JsonObject>()
        val orders = ArrayList<JsonObject>()
    }

    val data = BackendServer.data("pay_front.json").asJsonObject
    val goods: List<JsonObject> = data.getAsJsonArray("goods").map { it.asJsonObject }
    val accounts = HashMap<Int, Account>().apply {
        data.getAsJsonArray("accounts").map { it.asJsonObject }.forEach { a ->
            put(a["user_id"].asInt, Account(a["user_id"].asInt).apply {
                tickets = a["tickets"].asInt
                send_tickets = a["send_tickets"].asInt
                a.getAsJsonArray("gains").forEach { gains += record(it.asJsonObject, user_id) }
                a.getAsJsonArray("spends").forEach { spends += record(it.asJsonObject, user_id) }
            })
        }
    }
    private var orderCount = 0

    fun account(userId: Int) = accounts.getOrPut(userId) { Account(userId) }

    /** The account's coin figures, as user/info and the login answers carry them. */
    fun figures(userId: Int) = account(userId).let {
        mapOf("tickets" to it.tickets, "send_tickets" to it.send_tickets, "ticket_total" to it.tickets + it.send_tickets)
    }

    private fun record(r: JsonObject, userId: Int) = r.deepCopy().apply { addProperty("account_id", userId) }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** Page p (from 1) of n rows, newest first. */
    private fun page(call: Call, rows: List<JsonObject>): Reply {
        val p = call.param("p")?.toIntOrNull() ?: 1
        val n = call.param("n")?.toIntOrNull() ?: 10
        if (p < 1 || n < 1) return fail("分页参数错误")
        return ok(mapOf("data" to rows.reversed().drop((p - 1) * n).take(n)))
    }

    override fun install(server: BackendServer) {
        val users = server.module<ShortDrama>()
        fun signedIn(call: Call, answer: (ShortDrama.User, Account) -> Reply): Reply {
            val user = users.user(call) ?: return fail("请先登录")
            return answer(user, account(user.user_id))
        }
        server.route("pay/v1/category") { ok(mapOf("data" to data.getAsJsonArray("categories"))) }
        server.route("pay/v1/good") { call ->
            val category = call.param("category_id")?.toIntOrNull()
            ok(mapOf("data" to goods.filter { it["category_id"].asInt == category }))
        }
        server.route("pay/v1/pay/new") { call ->
            signedIn(call) { user, account ->
                val good = goods.firstOrNull { it["id"].asString == call.param("good_id") }
                    ?: return@signedIn fail("商品不存在")
                val payType = call.param("pay_type")
                if (payType != "1" && payType != "2") return@signedIn fail("不支持的支付方式")
                val sn = "C%s%04d".format(SimpleDateFormat("yyyyMMddHHmmss").format(Date()), ++orderCount)
                account.orders += JsonObject().apply {
                    addProperty("id", orderCount)
                    addProperty("order_sn", sn)
                    add("goods", good)
                    addProperty("status", "WAIT_BUYER_PAY")
                    addProperty("account_id", user.user_id.toString())
                    addProperty("created_at", now())
                    add("tickets", good["tickets"])
                    addProperty("pay_type", payType)
                    addProperty("mobile", call.param("mobile").orEmpty())
                }
                val amount = good["shop_price"].asString
                // The payment parameters are left unsigned: sign_info is empty, ali_pay_param
                // holds only out_trade_no, total_amount and subject, and the WeChat map has no
                // appid, partnerid or sign. Real Alipay and WeChat Pay app payments expect a
                // signed request carrying those fields, so their SDKs would reject these answers.
                ok(mapOf(
                    "order_sn" to sn, "pay_type" to payType, "sign_info" to "",
                    "ali_pay_param" to if (payType == "1") "out_trade_no=$sn&total_amount=$amount&subject=${good["name"].asString}" else "",
                    "data" to if (payType == "2") mapOf("prepayid" to sn, "noncestr" to sn.takeLast(8),
                        "timestamp" to (System.currentTimeMillis() / 1000).toString(), "packageValue" to "Sign=WXPay") else null,
                ))
            }
        }
        server.route("pay/v1/pay/alipay/app_notify") { call ->
            signedIn(call) { _, account ->
                val order = account.orders.firstOrNull { it["order_sn"].asString == call.param("order_sn") }
                    ?: return@signedIn fail("订单不存在")
                order.addProperty("pay_msg", call.param("pay_msg").orEmpty())
                ok(mapOf("order_sn" to order["order_sn"].asString, "status" to order["status"].asString))
            }
        }
        server.route("pay/v1/pay/list") { call -> signedIn(call) { _, account -> page(call, account.orders) } }
        server.route("pay/v1/tickets") { call -> signedIn(call) { _, account -> page(call, account.gains) } }
        server.route("pay/v1/tickets/records") { call -> signedIn(call) { _, account -> page(call, account.spends) } }
        server.route("user/info") { call ->
            signedIn(call) { user, _ ->
                val figures = figures(user.user_id)
                ok(mapOf(
                    "user_id" to user.user_id.toString(), "link_id" to user.link_id, "register_time" to user.register_time,
                    "totalMoney" to figures["ticket_total"],
                ) + figures)
            }
        }
    }
}
