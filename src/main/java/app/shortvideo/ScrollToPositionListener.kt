/*
 * Lets the episode dialog move the activity's list: selecting item p smooth-scrolls the recycler
 * view to position p, without any unlock check.
 */
package app.shortvideo

import com.jz.jzdj.data.response.TheaterDetailItemBean
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity
import dialogs.TheaterDetailDialog

class ScrollToPositionListener(private val activity: ShortVideoActivity) :
    TheaterDetailDialog.ItemSelectListener {
    override fun onItemSelected(p: Int, theaterDetailItemBean: TheaterDetailItemBean?) {
        activity.binding.recyclerView.smoothScrollToPosition(p)
    }
}
