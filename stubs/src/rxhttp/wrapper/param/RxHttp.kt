/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp, JitPack only) and for the RxHttp class that its annotation
 * processor generates: a request builder over OkHttp. Relative paths go to the default domain, the app's
 * server setting (what @DefaultDomain names in a real build); requests run through RxHttpPlugins' client.
 */
package rxhttp.wrapper.param

import com.google.gson.Gson
import com.jz.jzdj.config.ServerSetting
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.RxHttpPlugins

class RxHttp private constructor(private val method: String, private val path: String) {
    private val params = LinkedHashMap<String, Any?>()
    private val headers = LinkedHashMap<String, String>()
    private var json: String? = null
    private var domain: String? = null
    private var parts: MutableList<MultipartBody.Part>? = null

    fun add(key: String, value: Any?): RxHttp = apply { params[key] = value }

    fun addAll(map: Map<String, Any?>): RxHttp = apply { params.putAll(map) }

    /**
     * A repeated key replaces the earlier value in this stub, whereas RxHttp adds headers through
     * OkHttp's Headers.Builder, which keeps both.
     */
    fun addHeader(key: String, value: String): RxHttp = apply { headers[key] = value }

    fun setJson(json: String): RxHttp = apply { this.json = json }

    fun setDomainIfAbsent(domain: String): RxHttp = apply { if (this.domain == null) this.domain = domain }

    fun setBaseUrl(url: String): RxHttp = apply { domain = url }

    /** The form goes as multipart/form-data, with the parts that [addPart] adds. */
    fun setMultiPart(): RxHttp = apply { parts = parts ?: ArrayList() }

    fun addPart(part: MultipartBody.Part): RxHttp = apply { parts!!.add(part) }

    fun buildRequest(): Request {
        val base = if (path.startsWith("http://") || path.startsWith("https://")) path.toHttpUrl()
        else (domain ?: ServerSetting.url.toString()).toHttpUrl().resolve(path.trimStart('/'))!!
        val builder = Request.Builder()
        headers.forEach { (k, v) -> builder.addHeader(k, v) }
        when (method) {
            "GET" -> builder.url(base.newBuilder().apply {
                params.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
            }.build())
            "FORM" -> if (parts != null) builder.url(base).post(MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) -> if (v != null) addFormDataPart(k, v.toString()) }
                parts!!.forEach { addPart(it) }
            }.build()) else builder.url(base).post(FormBody.Builder().apply {
                params.forEach { (k, v) -> if (v != null) add(k, v.toString()) }
            }.build())
            else -> builder.url(base).post(
                (json ?: gson.toJson(params)).toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
        return builder.build()
    }

    fun newCall() = RxHttpPlugins.getOkHttpClient().newCall(buildRequest())

    companion object {
        private val gson = Gson()

        /** [formatArgs] fill the %s of [url], as String.format does. */
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) = RxHttp("GET", format(url, formatArgs))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) = RxHttp("FORM", format(url, formatArgs))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?) = RxHttp("JSON", format(url, formatArgs))

        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)
    }
}
