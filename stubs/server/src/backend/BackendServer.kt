/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (JDK HttpServer + Gson) on
 * 127.0.0.1 with the endpoints the app calls. Each [Module] serves one part of the app, keeps its state in
 * memory and loads its starting data from a file under data/backend/. Nothing is canned: every reply is
 * computed from the request and the state.
 * Standalone: java -cp <test classpath> backend.BackendServer [port]
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = HashMap<String, (Call) -> Reply>()
    var modules: List<Module> = emptyList()
        private set

    val url: String
        get() = "http://127.0.0.1:${http.address.port}/"

    /** [handler] answers requests for [path] (no leading slash), whatever their method; one module a path. */
    fun route(path: String, handler: (Call) -> Reply) {
        check(routes.put(path.trimStart('/'), handler) == null) { "two modules serve $path" }
    }

    inline fun <reified T : Module> module(): T = modules.filterIsInstance<T>().first()

    fun start(): BackendServer {
        reset()
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        return this
    }

    /** Forgets all state: the modules start again from their data files. */
    fun reset() = synchronized(routes) {
        routes.clear()
        modules = MODULES.map { it() }
        modules.forEach { it.install(this) }
    }

    fun stop() = http.stop(0)

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange)
            val handler = synchronized(routes) { routes[call.path] }
            handler?.let { synchronized(this) { it(call) } } ?: Reply(404, "no endpoint ${call.path}")
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    companion object {
        /** The parts of the backend, each made fresh on start and on reset. */
        val MODULES: List<() -> Module> = listOf(
            ::ShortDrama,
            ::LifeService,
            ::LifeWallet,
            ::ShortDramaUser,
            ::ShortDramaPlayer,
            ::PayFront,
            ::LifeMember,
            ::WebPages,
            ::Venues,
            ::RideCode,
            ::LifeAccount,
        )

        val gson = Gson()

        fun data(name: String): JsonElement =
            BackendServer::class.java.getResourceAsStream("/backend/$name")!!.reader(Charsets.UTF_8)
                .use { JsonParser.parseReader(it) }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 18081).start()
            println("backend: ${server.url}")
        }
    }
}

/** One part of the backend: registers its routes and keeps its own state. */
interface Module {
    fun install(server: BackendServer)
}

/** A request: its path without the leading slash, query and form parameters, body and headers. */
class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path.trimStart('/')
    val headers: Map<String, String> = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        .mapKeys { it.key.lowercase() }
    val bytes: ByteArray = exchange.requestBody.readBytes()
    val body: String get() = String(bytes, Charsets.UTF_8)
    val query: Map<String, String> = parse(exchange.requestURI.rawQuery)
    val form: Map<String, String> =
        if (header("content-type").orEmpty().startsWith("application/x-www-form-urlencoded")) parse(body) else emptyMap()

    fun header(name: String): String? = headers[name.lowercase()]

    /** A form field, else a query parameter. */
    fun param(name: String): String? = form[name] ?: query[name]

    fun json(): JsonElement = JsonParser.parseString(body.ifEmpty { "{}" })

    private fun parse(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
}

class Reply(val status: Int, val body: ByteArray, val contentType: String) {
    constructor(status: Int, text: String) : this(status, text.toByteArray(), "text/plain; charset=utf-8")

    companion object {
        fun json(value: Any?, status: Int = 200) =
            Reply(status, BackendServer.gson.toJson(value).toByteArray(), "application/json; charset=utf-8")

        /** A web page of the given HTML. */
        fun html(body: String) = Reply(200, body.toByteArray(), "text/html; charset=utf-8")

        /** A web page in its plainest form: [title] and one paragraph of [text]. */
        fun page(title: String, text: String) = html("<html><head><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>")
    }
}
