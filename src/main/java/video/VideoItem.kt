package video

/** The observers' name for one episode of the player's pager: the player's own MediaItemHolder. */
typealias VideoItem = app.shortvideo.MediaItemHolder
