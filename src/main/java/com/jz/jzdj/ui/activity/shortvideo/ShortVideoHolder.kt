/*
 * Holds the views of one short-video row together with the player passed in, looking each widget
 * up once by id when the holder is built. The !! lookups throw if the row layout lacks any of
 * these ids.
 */
package com.jz.jzdj.ui.activity.shortvideo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.shortvideo.MediaItemHolder
import com.jz.jzdj.R
import com.jz.jzdj.qiniu.widget.PlayerFullScreenPlayClickWidget
import com.jz.jzdj.qiniu.widget.PlayerPlayWidget
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget
import com.qiniu.qmedia.component.player.QIPlayerRenderListener
import com.qiniu.qmedia.ui.QSurfacePlayerView

class ShortVideoHolder(val mItemView: View, mVideoPlayerView: QSurfacePlayerView) : RecyclerView.ViewHolder(mItemView) {
    var mediaItem: MediaItemHolder? = null
    val playerView: QSurfacePlayerView = mVideoPlayerView  // 在 ViewHolder 中存储 player
    val videoContainer: FrameLayout = mItemView.findViewById<FrameLayout>(R.id.video_container_FL)!!
    val coverView: ImageView = mItemView.findViewById<ImageView>(R.id.cover_IV)!!
    var seekBar: PlayerSeekWidget = mItemView.findViewById<PlayerSeekWidget>(R.id.seek_bar)!!
    var playButton: PlayerPlayWidget = mItemView.findViewById<PlayerPlayWidget>(R.id.player_play_IV)!!
    var fullScreenClick: PlayerFullScreenPlayClickWidget = mItemView.findViewById<PlayerFullScreenPlayClickWidget>(R.id.player_play_click_FL)!!
    /**
     * Once registered on a player's render handler, this hides the cover image as soon as the
     * first frame is rendered, so the cover shows only until video appears.
     */
    val renderListener = object : QIPlayerRenderListener {
        override fun onFirstFrameRendered(elapsedTime: Long) {
            coverView.visibility = View.GONE
        }
    }
}
