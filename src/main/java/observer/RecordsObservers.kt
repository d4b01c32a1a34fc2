package observer

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.jz.jzdj.data.response.member.OrderListBean
import com.jz.jzdj.ui.activity.MineOrderListActivity

/** The recharge orders list, a page of 10 at a time. */
class CoinReduceRecordsObserver(private val activity: MineOrderListActivity, private val type: Int) :
    Observer<OrderListBean?> {
    override fun onChanged(value: OrderListBean?) = activity.adapter.showPage(activity.page, value?.data)
}

/** Page 1 replaces the list, later pages add to it; a short page ends the loading of more. */
fun <T, A> A.showPage(page: Int, list: List<T>?) where A : BaseQuickAdapter<T, *>, A : LoadMoreModule {
    if (page == 1) setList(list) else if (list != null) addData(list)
    if ((list?.size ?: 0) < 10) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}
