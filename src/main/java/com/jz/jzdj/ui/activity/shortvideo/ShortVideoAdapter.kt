/*
 * Binds each MediaItemHolder to an item_short_video row by setting up the row's QSurfacePlayerView
 * and handing its control handler to the row's seek bar and play button. The player is loaded with
 * the item's media model but set to start paused, so ShortVideoActivity decides which row actually
 * renders. Every bind repeats init and playMediaModel on the row's player.
 */
package com.jz.jzdj.ui.activity.shortvideo

import android.widget.FrameLayout
import android.widget.ImageView
import app.shortvideo.MediaItemHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.qiniu.widget.PlayerFullScreenPlayClickWidget
import com.jz.jzdj.qiniu.widget.PlayerPlayWidget
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget
import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QPlayerSetting
import com.qiniu.qmedia.ui.QSurfacePlayerView

class ShortVideoAdapter(data: MutableList<MediaItemHolder>) :
    BaseQuickAdapter<MediaItemHolder, BaseViewHolder>(R.layout.item_short_video, data) {

    init {
        // Registering the full-screen click view lets the adapter's child click listener receive
        // its taps.
        addChildClickViewIds(R.id.player_play_click_FL)
    }

    override fun convert(holder: BaseViewHolder, item: MediaItemHolder) {
        val playerView = holder.getView<QSurfacePlayerView>(R.id.player)
        // 初始化播放器和播放控制层

        playerView.getPlayerControlHandler().init(context)
        playerView.getPlayerRenderHandler().setRenderRatio(QPlayerSetting.QPlayerRenderRatio.QPLAYER_RATIO_SETTING_FULL_SCREEN)
        playerView.getPlayerControlHandler().setDecodeType(
            QPlayerSetting.QPlayerDecoder.QPLAYER_DECODER_SETTING_AUTO
        );
        // The pause start action keeps a freshly bound row from playing on its own after
        // playMediaModel.
        playerView.getPlayerControlHandler().setStartAction(
            QPlayerSetting.QPlayerStart.QPLAYER_START_SETTING_PAUSE
        );
        playerView.getPlayerControlHandler().setLogLevel(QLogLevel.LOG_INFO);
        playerView.getPlayerControlHandler().playMediaModel(item.mediaModel, 0L)

        val videoContainer = holder.getView<FrameLayout>(R.id.video_container_FL)
        val coverView = holder.getView<ImageView>(R.id.cover_IV)
        val seekBar = holder.getView<PlayerSeekWidget>(R.id.seek_bar)
        val playButton = holder.getView<PlayerPlayWidget>(R.id.player_play_IV)
        val fullScreenClick = holder.getView<PlayerFullScreenPlayClickWidget>(R.id.player_play_click_FL)
        // Both widgets share this row's control handler, so seeking and play or pause act on the
        // row's own player.
        seekBar.setPlayerControlHandler(playerView.getPlayerControlHandler())
        playButton.setPlayerControlHandler(playerView.getPlayerControlHandler())
    }
}
