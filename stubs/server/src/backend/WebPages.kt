/*
 * Line C's web part: the page that WebActivity opens, which calls the app's JS bridge (share to Douyin, pick and
 * upload an image), and the upload endpoint (client/upload) that stores the image and answers its address.
 */
package backend

import java.util.UUID

class WebPages : Module {
    class Upload(val name: String, val contentType: String, val bytes: ByteArray)

    /** The stored files, by the path of their address. */
    val uploads = LinkedHashMap<String, Upload>()

    private val page = WebPages::class.java.getResourceAsStream("/backend/web_bridge.html")!!.readBytes()

    override fun install(server: BackendServer) {
        server.route("web/bridge.html") { Reply(200, page, "text/html; charset=utf-8") }
        server.route("api/v1/client/upload") { call ->
            val file = multipart(call)["file"] ?: return@route ShortDrama.fail("没有上传文件")
            val path = "uploads/${UUID.randomUUID()}-${file.name}"
            uploads[path] = file
            server.route(path) { Reply(200, file.bytes, file.contentType) }
            ShortDrama.ok(server.url + path)
        }
    }

    /** The parts of a multipart/form-data body that carry a file, by field name. */
    private fun multipart(call: Call): Map<String, Upload> {
        val boundary = call.header("content-type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyMap()
        val text = String(call.bytes, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val field = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (field == null || name == null) return@mapNotNull null
            val type = Regex("Content-Type: *(.+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)?.trim()
            val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            field to Upload(name, type ?: "application/octet-stream", body.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}
