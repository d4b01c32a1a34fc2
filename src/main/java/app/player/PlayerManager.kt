package app.player

import com.qiniu.qmedia.component.player.QPlayerControlHandler

/**
 * The players the older player screen (ShortVideoActivity) has switched to, in order.
 */
class PlayerManager {
    val players = ArrayList<QPlayerControlHandler>()

    fun addPlayer(player: QPlayerControlHandler) {
        players.add(player)
    }
}
