/*
 * Holds a player media model with its id and current list position.
 */
package app.shortvideo

import com.qiniu.qmedia.component.player.QMediaModel

class MediaItemHolder(
    val id: Int,
    val mediaModel: QMediaModel,
    coverUrl: String,
    var position: Int
)
