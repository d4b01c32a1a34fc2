/*
 * Binds a list of MediaItemHolder entries to short-video rows, inflating each row from
 * item_short_video and giving every row the same QSurfacePlayerView passed into the adapter; the
 * list is held as the same ArrayList object, so changes to it show on the next bind.
 */
package com.jz.jzdj.ui.activity.shortvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.jzdj.R
import com.qiniu.qmedia.ui.QSurfacePlayerView
import app.shortvideo.MediaItemHolder

class ShortVideoListAdapter(
    val mPlayItemList: ArrayList<MediaItemHolder>,
    val player: QSurfacePlayerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ShortVideoHolder
        // Binding past the list's end leaves the holder's previous media item and tag untouched.
        if (mPlayItemList.size > position) {
            val mediaItem = mPlayItemList[position]
            item.mediaItem = mediaItem
            item.itemView.tag = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_short_video, parent, false)
        return ShortVideoHolder(view, player)
    }

    override fun getItemCount(): Int {
        return mPlayItemList.size
    }
}
