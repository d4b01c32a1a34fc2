package util

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /** Shows the image at [url] (or the resource id) in [view]. */
    @JvmStatic
    fun loadImage(url: Any?, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }
}
