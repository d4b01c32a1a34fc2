package com.jz.jzdj

import backend.BackendServer

/** The backend replacement, started once for the tests; the app's setting points at it. */
object TestBackend {
    private val server: BackendServer by lazy {
        BackendServer().start().also { System.setProperty("server.url", it.url) }
    }

    /** The running backend with its state reset to its data files. */
    fun fresh(): BackendServer = server.also { it.reset() }
}
