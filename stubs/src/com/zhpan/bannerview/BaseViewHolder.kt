/*
 * Stand-in for BannerViewPager's page holder (io.github.zhpanvip:bannerviewpager, not served here): one page
 * view, with a lookup of the views in it.
 */
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)
}
