package listener

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jz.jzdj.data.response.UserTheaterRecordBean
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.fragment.HomeVideoHistoryFragment
import me.hgj.mvvmhelper.ext.f

/** A drama of the recent list opens in the player at the episode the user got to. */
class HistoryItemClickListener(private val fragment: HomeVideoHistoryFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record = adapter.getItem(position) as UserTheaterRecordBean
        f(ShortVideoActivity2::class.java, Bundle().apply {
            putInt("data", record.id)
            putInt("currentPlayVideo", record.currentPlayVideo)
        })
    }
}
