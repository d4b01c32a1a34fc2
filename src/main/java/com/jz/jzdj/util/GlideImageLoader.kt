/*
 * Builds Glide requests for an ImageView. One is a plain load with optional cache skipping, circle
 * crop and placeholder; the others are center-cropped loads with 16-pixel corners, rounding either
 * all four corners or only the top two.
 */
package com.jz.jzdj.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads the screens' images with Glide. */
object GlideImageLoader {
    /**
     * In pixels, as RoundedCorners and GranularRoundedCorners take it.
     */
    private const val RADIUS = 16

    fun displayImage(
        url: String?, imageView: ImageView, skipCache: Boolean = false, circleCrop: Boolean = false, placeholderImg: Int = 0
    ) {
        var request = Glide.with(imageView.context).load(url).skipMemoryCache(skipCache)
        // Skipping the cache leaves out both memory and disk caching, so the image loads fresh
        // each time.
        if (skipCache) request = request.diskCacheStrategy(DiskCacheStrategy.NONE)
        if (circleCrop) request = request.transform(CircleCrop())
        // 0 means no placeholder; otherwise the same image stands for both loading and failure.
        if (placeholderImg != 0) request = request.placeholder(placeholderImg).error(placeholderImg)
        request.into(imageView)
    }

    fun displayRoundedImage(context: Context, url: String?, imageView: ImageView, skipCache: Boolean = false) {
        Glide.with(context).load(url).skipMemoryCache(skipCache).transform(CenterCrop(), RoundedCorners(RADIUS)).into(imageView)
    }

    fun displayRoundedTopImage(context: Context, url: String?, imageView: ImageView, skipCache: Boolean = false) {
        // Only the top-left and top-right corners are rounded; the bottom corners stay square.
        Glide.with(context).load(url).skipMemoryCache(skipCache)
            .transform(CenterCrop(), GranularRoundedCorners(RADIUS.toFloat(), RADIUS.toFloat(), 0f, 0f)).into(imageView)
    }
}
