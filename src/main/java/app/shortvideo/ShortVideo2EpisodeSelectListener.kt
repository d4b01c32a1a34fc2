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
            } else {
                activity.binding.recyclerView.scrollToPosition(p + 1)
            }
            // the jump is laid out in the next frame, after that frame's animation step: smooth-scroll from the new page, not the old one
            activity.binding.recyclerView.post { activity.binding.recyclerView.smoothScrollToPosition(p) }
        }
    }
}
