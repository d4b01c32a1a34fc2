package app.header

import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoAdapter

/**
 * Work posted to the main thread; [type] picks the target: 1 a ShortVideoActivity, 2 a ShortVideoActivity2,
 * each after its episodes were added to its list.
 */
class UiRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as ShortVideoActivity).run {
                // The episodes go into the pager, which switches videos on first attach and when a scroll settles.
                mShortVideoListAdapter = ShortVideoAdapter(mediaItems)
                binding.recyclerView.adapter = mShortVideoListAdapter
                binding.recyclerView.addOnScrollListener(mOnScrollListener)
                binding.recyclerView.addOnChildAttachStateChangeListener(mOnChildAttachStateChangeListener)
            }
            2 -> (target as ShortVideoActivity2).adapter?.notifyDataSetChanged()
        }
    }
}
