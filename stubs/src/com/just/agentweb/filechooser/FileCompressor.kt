/*
 * Stand-in for AgentWeb's file chooser (io.github.justson:agentweb-filechooser, not served here): keeps the
 * compression engine the screen registers. Called members only.
 */
package com.just.agentweb.filechooser

import android.net.Uri
import android.webkit.ValueCallback

class FileCompressor private constructor() {
    var engine: FileCompressEngine? = null
        private set

    fun registerFileCompressEngine(engine: FileCompressEngine) {
        this.engine = engine
    }

    interface FileCompressEngine {
        fun compressFile(type: String?, uri: Array<Uri>?, callback: ValueCallback<Array<Uri>>?)
    }

    companion object {
        private val instance = FileCompressor()

        @JvmStatic
        fun getInstance() = instance
    }
}
