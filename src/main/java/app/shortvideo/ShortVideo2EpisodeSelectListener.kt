package app.shortvideo

import com.jz.jzdj.data.response.TheaterDetailItemBean
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import dialogs.TheaterDetailDialog

class ShortVideo2EpisodeSelectListener(private val activity: ShortVideoActivity2) :
    TheaterDetailDialog.ItemSelectListener {
    override fun onItemSelected(p: Int, theaterDetailItemBean: TheaterDetailItemBean?) {
        if (p > (activity.theaterDetail?.getUnlock() ?: 0)) {
            activity.showUnlockDialog()
        } else {
            if (activity.currentPosition < p) {
                activity.binding.recyclerView.scrollToPosition(p - 1)
                activity.binding.recyclerView.smoothScrollToPosition(p)
            } else {
                activity.binding.recyclerView.scrollToPosition(p + 1)
                activity.binding.recyclerView.smoothScrollToPosition(p)
            }
        }
    }
}
