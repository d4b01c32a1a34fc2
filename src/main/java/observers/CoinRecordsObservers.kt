/*
 * Passes each coin-records page that arrives to its fragment's list through showPage. The
 * fragment's pageNumber decides whether the page replaces the list (page 1) or is added to it, and
 * a page of fewer than 10 items ends the loading of more.
 */
package observers

import androidx.lifecycle.Observer
import com.jz.jzdj.data.response.member.CoinAddListBean
import com.jz.jzdj.data.response.member.CoinListBean
import com.jz.jzdj.ui.fragment.CoinAddRecordsFragment
import com.jz.jzdj.ui.fragment.CoinReduceRecordsFragment
import observer.showPage

class CoinAddRecordsObserver(private val fragment: CoinAddRecordsFragment, private val type: Int) :
    Observer<CoinAddListBean?> {
    /**
     * A null bean gives a null list, which counts as size 0, so it ends the loading of more.
     */
    override fun onChanged(value: CoinAddListBean?) = fragment.adapter.showPage(fragment.pageNumber, value?.data)
}

class CoinReduceRecordsObserver(private val fragment: CoinReduceRecordsFragment, private val type: Int) :
    Observer<CoinListBean?> {
    override fun onChanged(value: CoinListBean?) = fragment.adapter.showPage(fragment.pageNumber, value?.data)
}
