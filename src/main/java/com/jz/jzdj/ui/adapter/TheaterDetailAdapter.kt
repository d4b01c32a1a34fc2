/*
 * Lists the episodes of one theater, drawing each row from the shared theaterDetail. Every row
 * uses the theater's cover, a lock overlay shows on episodes past the unlocked count, and a
 * playing marker shows on the current episode. Until theaterDetail is set, no row shows the
 * marker.
 */
package com.jz.jzdj.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.TheaterDetailItemBean
import util.ImageLoader

class TheaterDetailAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_simple_ep_view, null) {
    /**
     * This is read on every bind, so after a change only rows that are re-bound reflect it.
     */
    var theaterDetail: TheaterDetailBean? = null
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as TheaterDetailItemBean
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        val layoutLock = holder.getView<RelativeLayout>(R.id.layoutLock)
        val layoutTitle = holder.getView<LinearLayout>(R.id.layoutTitle)
        val imgPlaying = holder.getView<ImageView>(R.id.imgPlaying)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        ImageLoader.loadImage(theaterDetail?.cover_url, imgCover)
        //解锁集数
        val unlock = theaterDetail?.getUnlock() ?: 0
        tvTitle.text = "第${data.num}集"
        if (data.num <= unlock) {
            layoutLock.visibility = View.GONE
        } else {
            layoutLock.visibility = View.VISIBLE
        }
        //当前播放下标
        theaterDetail?.let { theaterDetail ->
            if (data.num == theaterDetail.currentPlayVideo) {
                layoutTitle.visibility = View.VISIBLE
                ImageLoader.loadImage(R.drawable.playing, imgPlaying)
            } else {
                layoutTitle.visibility = View.GONE
            }
        } ?: run {
            layoutTitle.visibility = View.GONE
        }
    }
}
