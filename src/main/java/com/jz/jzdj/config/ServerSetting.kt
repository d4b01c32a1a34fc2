package com.jz.jzdj.config

import me.hgj.mvvmhelper.base.appContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import java.util.Properties

/**
 * The one setting that says where the app's servers are (assets/server.properties, each value overridable by
 * the system property of the same name), and the interceptor that sends the addresses the code names there; the web
 * screens load their addresses moved the same way.
 */
object ServerSetting {
    private val file: Properties by lazy {
        Properties().apply { appContext.assets.open("server.properties").use { load(it) } }
    }

    fun value(name: String): String? = System.getProperty(name) ?: file.getProperty(name)

    val url: HttpUrl
        get() = value("server.url")!!.toHttpUrl()

    private val hosts: Set<String>
        get() = value("server.hosts").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    /** An address of one of the code's servers moved to the configured server, path kept; any other as it is. */
    fun moved(address: String): String = address.toHttpUrlOrNull()?.let { moved(it) }?.toString() ?: address

    /** [old] moved to the configured server, path kept, when it is one of the code's server addresses; else null. */
    private fun moved(old: HttpUrl): HttpUrl? {
        if ("${old.host}:${old.port}" !in hosts && old.host !in hosts) return null
        val target = url
        return old.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
    }

    /** Rewrites a request for one of the code's server addresses to the configured server (see [moved]). */
    val redirect = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(moved(request.url)?.let { request.newBuilder().url(it).build() } ?: request)
    }
}
