/*
 * Plays a single audio-and-video stream in the QSurfacePlayerView of its layout. onCreate hooks
 * state and first-frame listeners, initializes the control handler, applies decode, log and render
 * settings, then builds a one-element media model and plays it. onDestroy looks the view up again
 * and releases its control handler, so the player lives exactly as long as the activity.
 */
package com.jz.jzdj.ui.activity.shortvideo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jz.jzdj.R
import com.qiniu.qmedia.component.player.QIPlayerRenderListener
import com.qiniu.qmedia.component.player.QIPlayerStateChangeListener
import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QMediaModelBuilder
import com.qiniu.qmedia.component.player.QPlayerSetting
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qmedia.component.player.QURLType
import com.qiniu.qmedia.ui.QSurfacePlayerView

class PalyQiniuActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qiniu_play)
        val mediaModelBuilder = QMediaModelBuilder()
        // The !! makes onCreate fail at once if the layout has no view with this id.
        val qPlayerPlayer = findViewById<QSurfacePlayerView>(R.id.player)!!
        qPlayerPlayer.getPlayerControlHandler().addPlayerStateChangeListener(
            object  : QIPlayerStateChangeListener  {
                override fun onStateChanged(state: QPlayerState) {

                }
            }
        );
        qPlayerPlayer.getPlayerRenderHandler().addPlayerRenderListener(
            object : QIPlayerRenderListener {
                override fun onFirstFrameRendered(elapsedTime: Long) {

                }
            }
        );
        // The decode, log and render settings below go through the handlers after init(this) has
        // bound the control handler to this activity.
        qPlayerPlayer.getPlayerControlHandler().init(this)
        qPlayerPlayer.getPlayerControlHandler().setDecodeType(QPlayerSetting.QPlayerDecoder.QPLAYER_DECODER_SETTING_AUTO);
        qPlayerPlayer.getPlayerControlHandler().setLogLevel(QLogLevel.LOG_INFO);
        // Stretch fills the whole view, so the picture is distorted when its aspect differs from
        // the view's.
        qPlayerPlayer.getPlayerRenderHandler().setRenderRatio(QPlayerSetting.QPlayerRenderRatio.QPLAYER_RATIO_SETTING_STRETCH)
        //添加音视频流播放
        mediaModelBuilder.addElement(
            "",
            QURLType.QAUDIO_AND_VIDEO,
            0,
            "https://cdn.example/mp485huidang75.mp4",
            true
        )
        val mediaModel = mediaModelBuilder.build(false)
        // Playback of the built model begins at position 0L, the start of the stream.
        qPlayerPlayer.getPlayerControlHandler().playMediaModel(mediaModel, 0L)
    }

    override fun onDestroy() {
        // The lookup uses ?. so a missing view skips release instead of throwing, and release runs
        // before super.onDestroy.
        findViewById<QSurfacePlayerView>(R.id.player)?.getPlayerControlHandler()?.release()
        super.onDestroy()

    }
}
