/*
 * The venue-booking part of the backend replacement (line A, VenueService): the stores, their venues and grounds
 * from data/backend/venues.json; the hour slots of each ground, which a booking takes and a cancellation, an
 * unpaid order's expiry or a refund frees; orders paid from the life-service balance (LifeUser.balance); and each
 * paid slot's entry code (its order_id). Arena stores (channel 2) show their sites' slots the same way.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Serves the venue-booking endpoints from the seed JSON, with orders kept only in memory. Each
 * route runs through LifeService's sealed or sealedUser wrapper and calls expire() before
 * answering, so unpaid orders past wait_pay_minutes turn cancelled. Whether a slot is free is
 * worked out on every request from the orders: a ground's hour is free if it starts in the future
 * and no item with status 1 or 2 holds it. An order's status comes from its items: 2 if any item
 * is paid, otherwise the first item's status. Pay way 4 takes the amount from LifeUser.balance,
 * and a refund adds each item's price back.
 */
class Venues : Module {
    private val data = BackendServer.data("venues.json").asJsonObject
    private val stores = data["stores"].asJsonArray.map { it.asJsonObject }
    private val waitMillis = data["wait_pay_minutes"].asLong * 60_000
    private lateinit var life: LifeService

    /** One booked hour of a ground; [orderId] is its entry code. Status: 1 unpaid, 2 paid, 3 cancelled, -1 refunded. */
    class Item(val orderId: String, val ground: JsonObject, val start: Long) {
        var status = "1"
        val price: BigDecimal get() = BigDecimal(ground["price"].asString)
    }

    class Order(
        val tradeId: String, val user: LifeService.LifeUser, val venue: JsonObject,
        val userName: String, val userPhone: String, val items: List<Item>, val created: Long,
    ) {
        var payTime = 0L
        val status get() = if (items.any { it.status == "2" }) "2" else items.first().status
        val amount: BigDecimal get() = items.fold(BigDecimal("0.00")) { sum, it -> sum + it.price }
    }

    val orders = ArrayList<Order>()

    override fun install(server: BackendServer) {
        life = server.module()
        fun user(path: String, answer: (LifeService.LifeUser, JsonObject) -> Any?) =
            server.route("api/$path") { call -> life.sealedUser(call) { u, p -> expire(); tree(answer(u, p)) } }
        fun open(path: String, answer: (JsonObject) -> Any?) =
            server.route("api/$path") { call -> life.sealed(call) { p -> expire(); tree(answer(p)) } }
        open("getVenueList") { p -> page(p, stores.map(::storeItem)) }
        open("getVenueDetail") { p -> storeDetail(store(p)) }
        open("getVenueGroundDetail") { p -> groundDetail(store(p), venue(p)) }
        open("getVenueGroundApplyConfig") { p -> applyConfig(store(p)) }
        open("getVenueGroundBlockList") { p -> blockList(venue(p), day(p.str("start_time"))) }
        open("getArenaDetail") { p -> arenaDetail(store(p)) }
        open("getArenaSiteApplyConfig") { p -> siteConfig(venueOf(p.str("site_id")), day(p.str("date"))) }
        user("getVenueOrderConfirm") { u, p -> confirm(u, p) }
        user("createVenueOrder") { u, p -> create(u, p) }
        user("venueOrderPay") { u, p -> pay(u, p) }
        user("getVenueOrderList") { u, p -> page(p, orders.filter { it.user === u }.reversed().map(::orderItem)) }
        user("getVenueOrderDetail") { u, p -> orderDetail(order(u, p)) }
        user("cancelVenueOrder") { u, p -> cancel(order(u, p)) }
        user("applyVenueOrderRefund") { u, p -> refund(u, p) }
    }

    private fun tree(value: Any?): JsonElement = BackendServer.gson.toJsonTree(value ?: emptyMap<String, Any>())

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else null }.orEmpty()

    private fun JsonObject.list(name: String) = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    private fun venues(store: JsonObject) = store.list("venues")
    private fun grounds(venue: JsonObject) = venue.list("grounds")

    private fun store(p: JsonObject) = stores.firstOrNull { it.str("store_id") == p.str("store_id") } ?: life.refuse("场馆不存在")
    private fun venueOf(id: String) = stores.flatMap(::venues).firstOrNull { it.str("venue_id") == id } ?: life.refuse("场地不存在")
    private fun venue(p: JsonObject) = venueOf(p.str("venue_id"))
    private fun storeOf(venue: JsonObject) = stores.first { venue in venues(it) }

    /** Orders that weren't paid in time are cancelled, which frees their slots. */
    private fun expire() {
        val now = System.currentTimeMillis()
        orders.filter { it.status == "1" && now > it.created + waitMillis }.forEach { o -> o.items.forEach { it.status = "3" } }
    }

    private fun page(p: JsonObject, all: List<Any>): Any {
        val index = p.str("page_index").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = p.str("page_size").toIntOrNull()?.coerceAtLeast(1) ?: 20
        return mapOf("list" to all.drop((index - 1) * size).take(size), "page_index" to index, "page_size" to size, "total" to all.size)
    }

    private fun priceRange(grounds: List<JsonObject>): String {
        val prices = grounds.map { BigDecimal(it.str("price")).stripTrailingZeros().toPlainString() }.distinct()
        return if (prices.size > 1) "${prices.minBy(::BigDecimal)}-${prices.maxBy(::BigDecimal)}" else prices.firstOrNull().orEmpty()
    }

    private fun sports(store: JsonObject) = venues(store).distinctBy { it.str("sport_name") }
        .map { mapOf("name" to it.str("sport_name"), "type" to it["sports_type"].asInt) }

    private fun storeItem(s: JsonObject) = mapOf(
        "store_id" to s["store_id"].asInt, "store_name" to s.str("store_name"), "store_image" to s.str("store_image"),
        "address" to s.str("address"), "latitude" to s.str("latitude"), "longitude" to s.str("longitude"),
        "price_range" to priceRange(venues(s).flatMap(::grounds)), "price_unit" to s.str("price_unit"), "distance" to "",
        "channel_id" to s.str("channel_id"), "sport_list" to sports(s),
    )

    private fun venueItem(v: JsonObject) = mapOf(
        "venue_id" to v["venue_id"].asInt, "venue_name" to v.str("venue_name"),
        "venue_image" to v.str("venue_image"), "sport_name" to v.str("sport_name"),
    )

    private fun storeDetail(s: JsonObject) = storeItem(s) + mapOf("venue_list" to venues(s).map(::venueItem), "phone" to s.str("phone"))

    private fun groundDetail(s: JsonObject, v: JsonObject) = venueItem(v) + listOf("city", "province", "district", "address", "phone", "latitude", "longitude", "price_unit")
        .associateWith { s.str(it) } + mapOf(
        "plane_image" to v["plane_image"], "introduce" to v.str("introduce"), "price_range" to priceRange(grounds(v)),
        "work_time" to "%02d:00-%02d:00".format(v["open"].asInt, v["close"].asInt),
        "installation" to v["installation"], "service_list" to v["service_list"],
    )

    private fun applyConfig(s: JsonObject): Any {
        val today = LocalDate.now()
        val dates = (0L until 7L).map { today.plusDays(it) }.map { d ->
            mapOf("date" to d.toString(), "week" to if (d == today) "今天" else week(d), "date_str" to d.toString(), "date_format" to d.format(MONTH_DAY))
        }
        return mapOf("store_id" to s["store_id"].asInt, "sport_list" to sports(s), "venue_list" to venues(s).map(::venueItem), "date_list" to dates)
    }

    private fun week(d: LocalDate) = WEEK[d.dayOfWeek.value % 7]

    private fun day(text: String): LocalDate = if (text.isEmpty()) LocalDate.now() else
        runCatching { LocalDate.parse(text) }.getOrElse { life.refuse("日期有误") }

    private fun millis(d: LocalDate, hour: Int) = d.atTime(hour, 0).atZone(ZONE).toInstant().toEpochMilli()
    private fun time(ms: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE)
    private fun hhmm(ms: Long) = time(ms).format(HOUR)

    /** The hour slots of [v] on [d], by their start. */
    private fun slots(v: JsonObject, d: LocalDate) = (v["open"].asInt until v["close"].asInt).map { millis(d, it) }

    /** Whether a live booking (unpaid or paid) holds the slot of [ground] that starts at [start]. */
    private fun taken(ground: JsonObject, start: Long) =
        orders.any { o -> o.items.any { it.ground === ground && it.start == start && (it.status == "1" || it.status == "2") } }

    private fun free(ground: JsonObject, start: Long) = start > System.currentTimeMillis() && !taken(ground, start)

    private fun timeList(v: JsonObject) = (v["open"].asInt..v["close"].asInt).map { "%02d:00".format(it) }

    private fun blockList(v: JsonObject, d: LocalDate): Any {
        val grounds = grounds(v)
        val blocks = slots(v, d).map { start ->
            mapOf(
                "min_hour" to 1, "start_time" to "$start", "end_time" to "${start + HOUR_MS}", "start_hour" to hhmm(start),
                "end_hour" to hhmm(start + HOUR_MS), "type" to 0,
                "list" to grounds.map { g ->
                    mapOf("ground_id" to g["ground_id"].asInt, "status" to if (free(g, start)) 1 else 0, "price" to g.str("price"),
                        "sports_type" to v["sports_type"].asInt, "ground_name" to g.str("ground_name"))
                },
            )
        }
        val header = grounds.map { mapOf("ground_id" to it["ground_id"].asInt, "ground_name" to it.str("ground_name")) }
        return mapOf("block_list" to blocks, "ground_list" to header, "time_list" to timeList(v))
    }

    private fun arenaDetail(s: JsonObject) = mapOf(
        "address" to s.str("address"), "channel_id" to s.str("channel_id"), "installation" to s["installation"],
        "store_id" to s["store_id"].asInt, "store_image" to s.str("store_image"), "store_name" to s.str("store_name"),
        "sport_list" to venues(s).groupBy { it.str("sport_name") }.map { (name, sites) ->
            mapOf("type" to sites.first()["sports_type"].asInt, "type_name" to name,
                "site_list" to sites.map { mapOf("site_id" to it["venue_id"].asInt, "site_name" to it.str("venue_name")) })
        },
    )

    private fun siteConfig(v: JsonObject, d: LocalDate): Any {
        val fields = grounds(v)
        val blocks = slots(v, d).map { start ->
            mapOf("start_time" to hhmm(start), "end_time" to hhmm(start + HOUR_MS), "type" to 0, "list" to fields.map { f ->
                mapOf("field_id" to f["ground_id"].asInt, "field_name" to f.str("ground_name"), "price" to f.str("price"),
                    "status" to if (free(f, start)) "1" else "0")
            })
        }
        val header = fields.map { mapOf("field_id" to it["ground_id"].asInt, "field_name" to it.str("ground_name")) }
        return mapOf("block_list" to blocks, "field_list" to header, "site_id" to v["venue_id"].asInt, "time_list" to timeList(v))
    }

    /** The slots that [p]'s list names, each a free hour of a ground of its venue; refused otherwise. */
    private fun picked(v: JsonObject, p: JsonObject): List<Pair<JsonObject, Long>> {
        val picked = p.list("list").map { item ->
            val ground = grounds(v).firstOrNull { it.str("ground_id") == item.str("ground_id") } ?: life.refuse("场地不存在")
            val start = item.str("start_time").toLongOrNull() ?: life.refuse("场次有误")
            if (start !in slots(v, time(start).toLocalDate())) life.refuse("场次有误")
            if (!free(ground, start)) life.refuse("${ground.str("ground_name")} ${hhmm(start)} 已被预订")
            ground to start
        }.distinct()
        if (picked.isEmpty()) life.refuse("请选择场次")
        return picked
    }

    private fun session(v: JsonObject, ground: JsonObject, start: Long) = mapOf(
        "ground_id" to ground.str("ground_id"), "ground_name" to ground.str("ground_name"), "date" to time(start).toLocalDate().toString(),
        "start_time" to "$start", "end_time" to "${start + HOUR_MS}", "start_time_format" to hhmm(start),
        "end_time_format" to hhmm(start + HOUR_MS), "price" to ground.str("price"), "sports_type" to v.str("sports_type"),
        "sports_name" to v.str("sport_name"), "date_format" to time(start).toLocalDate().let { "${it.format(MONTH_DAY)} ${week(it)}" },
    )

    private fun venueInfo(v: JsonObject) =
        mapOf("venue_name" to v.str("venue_name"), "address" to storeOf(v).str("address"), "sport_name" to v.str("sport_name"))

    private fun confirm(u: LifeService.LifeUser, p: JsonObject): Any {
        val v = venue(p)
        val picked = picked(v, p)
        val amount = picked.fold(BigDecimal("0.00")) { sum, (g, _) -> sum + BigDecimal(g.str("price")) }
        return mapOf(
            "user_name" to u.realName.orEmpty(), "user_phone" to u.phone, "pay_amount" to amount.toPlainString(),
            "venue" to venueInfo(v) + mapOf("store_id" to storeOf(v).str("store_id"), "venue_id" to v.str("venue_id"),
                "list" to picked.map { (g, start) -> session(v, g, start) }),
        )
    }

    private fun create(u: LifeService.LifeUser, p: JsonObject): Any {
        val v = venue(p)
        val name = p.str("user_name").trim().ifEmpty { life.refuse("请输入预订人") }
        val picked = picked(v, p)
        val now = System.currentTimeMillis()
        val tradeId = "V" + time(now).format(STAMP_DIGITS) + "%04d".format(orders.size + 1)
        val items = picked.mapIndexed { i, (g, start) -> Item(tradeId + "%02d".format(i + 1), g, start) }
        val order = Order(tradeId, u, v, name, p.str("user_phone").ifEmpty { u.phone }, items, now)
        orders.add(order)
        return mapOf("pay_amount" to order.amount.toPlainString(), "trade_id" to tradeId)
    }

    private fun order(u: LifeService.LifeUser, p: JsonObject) =
        orders.firstOrNull { it.tradeId == p.str("trade_id") && it.user === u } ?: life.refuse("订单不存在")

    private fun pay(u: LifeService.LifeUser, p: JsonObject): Any {
        val order = order(u, p)
        if (order.status != "1") life.refuse(if (order.status == "2") "订单已支付" else "订单已失效")
        return when (p.str("pay_way")) {
            "4" -> {
                if (u.payPwd.isNullOrEmpty()) life.refuse("请先设置支付密码")
                if (u.payPwd != p.str("pay_pwd")) life.refuse("支付密码错误")
                if (u.balance < order.amount) life.refuse("申活账户余额不足")
                u.balance -= order.amount
                order.items.forEach { it.status = "2" }
                order.payTime = System.currentTimeMillis()
                mapOf("balance" to u.balance.toPlainString(), "serial_no" to "S${order.tradeId}", "pay_config" to null)
            }
            // The Sandpay cashier isn't rebuilt: the app gets its order to pay there, and the order stays unpaid.
            "1", "5" -> mapOf("balance" to u.balance.toPlainString(), "serial_no" to "", "pay_config" to mapOf(
                "mer_order_no" to order.tradeId, "order_amt" to order.amount.toPlainString(), "goods_name" to order.venue.str("venue_name")))
            else -> life.refuse("不支持的支付方式")
        }
    }

    private fun cancel(order: Order): Any? {
        if (order.status != "1") life.refuse("订单不能取消")
        order.items.forEach { it.status = "3" }
        return null
    }

    private fun refund(u: LifeService.LifeUser, p: JsonObject): Any? {
        val ids = p.list("list").map { it.str("order_id") }
        val items = orders.filter { it.user === u }.flatMap { it.items }.filter { it.orderId in ids }
        if (items.isEmpty() || items.size != ids.size) life.refuse("请选择退款场次")
        if (items.any { it.status != "2" }) life.refuse("该场次不能退款")
        items.forEach { it.status = "-1"; u.balance += it.price }
        return null
    }

    private fun slotTime(it: Item) = "${hhmm(it.start)}-${hhmm(it.start + HOUR_MS)}"

    private fun orderItem(o: Order) = mapOf(
        "venue_name" to o.venue.str("venue_name"), "trade_id" to o.tradeId, "pay_status" to o.status, "status_title" to TITLES[o.status],
        "total_amount" to o.amount.toPlainString(), "discount_price" to "0.00", "pay_amount" to o.amount.toPlainString(),
        "detail" to o.items.groupBy { it.ground }.map { (g, items) ->
            mapOf("sku_name" to g.str("ground_name"), "sports" to o.venue.str("sport_name"), "ground_name" to g.str("ground_name"),
                "time" to items.joinToString(" ", transform = ::slotTime),
                "block_list" to items.map {
                    mapOf("ground_name" to g.str("ground_name"), "price" to it.price.toPlainString(), "date" to time(it.start).toLocalDate().toString(),
                        "time" to slotTime(it), "refund_status" to if (it.status == "-1") "1" else "0")
                })
        },
    )

    private fun orderDetail(o: Order): Any {
        val wait = if (o.status == "1") ((o.created + waitMillis - System.currentTimeMillis()) / 1000).toInt() else 0
        val format = { ms: Long -> if (ms == 0L) "" else time(ms).format(STAMP) }
        return mapOf(
            "user_info" to mapOf("user_name" to o.userName, "user_phone" to o.userPhone),
            "pay_info" to mapOf("create_time" to format(o.created), "pay_time" to format(o.payTime), "pay_status" to o.status,
                "status_title" to TITLES[o.status], "pay_amount" to o.amount.toPlainString(), "total_amount" to o.amount.toPlainString(),
                "wait_pay_time" to wait),
            "venue_info" to venueInfo(o.venue) + mapOf("list" to o.items.map {
                val date = time(it.start).toLocalDate().toString()
                mapOf("trade_status" to it.status, "order_id" to it.orderId, "ground_name" to it.ground.str("ground_name"),
                    "pay_amount" to it.price.toPlainString(), "date" to date, "time" to slotTime(it),
                    "qcode_info" to if (it.status == "2") mapOf("user_name" to o.userName, "user_phone" to o.userPhone, "qcode_url" to it.orderId,
                        "ground_name" to it.ground.str("ground_name"), "date" to date, "time" to slotTime(it)) else null)
            }),
        )
    }

    companion object {
        private const val HOUR_MS = 3_600_000L
        private val ZONE = ZoneId.systemDefault()
        private val HOUR = DateTimeFormatter.ofPattern("HH:mm")
        private val MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd")
        private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val STAMP_DIGITS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        private val TITLES = mapOf("1" to "待支付", "2" to "已支付", "3" to "已取消", "-1" to "已退款")
    }
}
