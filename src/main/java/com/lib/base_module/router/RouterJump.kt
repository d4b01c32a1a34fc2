package com.lib.base_module.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lib.dsbridge.ui.WebActivity

/** Opens a page by its address: web pages in the app's WebActivity, other addresses by whoever handles them. */
object RouterJump {
    @JvmStatic
    fun toAny(context: Context, url: String) {
        val uri = Uri.parse(url)
        context.startActivity(
            if (uri.scheme == "http" || uri.scheme == "https") Intent(context, WebActivity::class.java).putExtra("url", url)
            else Intent(Intent.ACTION_VIEW, uri)
        )
    }
}
