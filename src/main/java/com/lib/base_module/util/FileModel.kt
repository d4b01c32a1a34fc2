package com.lib.base_module.util

import android.content.Context
import androidx.annotation.Keep
import unnamed.showToast

/** The answer of a failed upload (UploadOSS), as the page gets it. */
@Keep
class FileModel {
    var code: String? = null
    var msg: String? = null
}

fun toast(context: Context, msg: String) = context.showToast(msg)
