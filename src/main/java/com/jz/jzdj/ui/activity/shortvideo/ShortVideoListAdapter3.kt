package com.jz.jzdj.ui.activity.shortvideo

import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.qiniu.qmedia.component.player.QMediaItemContext
import com.qiniu.qmedia.ui.QSurfacePlayerView
import feed.VideoItem

/**
 * The recommended feed's pages: episodes (type 0), into whose container the one shared [player] moves when
 * the page plays, and draw-ad pages (type 1) with their ad container. Each page's view carries its position
 * as its tag.
 */
class ShortVideoListAdapter3(private val player: QSurfacePlayerView) :
    BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(), LoadMoreModule {

    init {
        addItemType(0, R.layout.item_video_feed)
        addItemType(1, R.layout.item_video_draw_ad)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.tag = if (position < data.size) position else null
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {}

    /** Plays the page at [position] in [holder]: the preloaded [context] if there is one, else its model. */
    fun playItem(context: QMediaItemContext?, holder: BaseViewHolder?, position: Int) {
        val item = getItemOrNull(position) ?: return
        val container = holder?.getView<FrameLayout>(R.id.video_container_FL) ?: return
        (player.parent as? ViewGroup)?.removeView(player)
        container.addView(player, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (context != null) player.playerControlHandler.playMediaItem(context)
        else player.playerControlHandler.playMediaModel(item.model, 0L)
    }

    /** Stops the player and takes it out of the page [holder] shows. */
    fun releaseItem(holder: BaseViewHolder) {
        val container = holder.getViewOrNull<FrameLayout>(R.id.video_container_FL)
        if (container != null && player.parent == container) {
            player.playerControlHandler.stop()
            container.removeView(player)
        }
    }
}
