package observer

import androidx.lifecycle.Observer
import com.jz.jzdj.app.ext.readRecords
import com.jz.jzdj.ui.fragment.HomeVideoHistoryFragment

/** The server's copy of the records has been put back: the recent list shows the watch history. */
class HistoryObserver(private val fragment: HomeVideoHistoryFragment, private val type: Int) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.adapter?.setList(readRecords()?.list)
    }
}
