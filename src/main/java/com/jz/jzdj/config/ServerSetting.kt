package com.jz.jzdj.config

import me.hgj.mvvmhelper.base.appContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import java.util.Properties

/**
 * The one setting that says where the app's servers are (assets/server.properties, each value overridable by
 * the system property of the same name), and the interceptor that sends the addresses the code names there.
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

    /** Rewrites a request for one of the code's server addresses to the configured server, path kept. */
    val redirect = Interceptor { chain ->
        val request = chain.request()
        val old = request.url
        if ("${old.host}:${old.port}" !in hosts && old.host !in hosts) return@Interceptor chain.proceed(request)
        val target = url
        val moved: HttpUrl = old.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(request.newBuilder().url(moved).build())
    }
}
