package ext

import app.startup.InitTaskFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jz.jzdj.data.response.ApiPagerResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import state.LoadStatus

/**
 * Shows a page of a paged list: the first page (a refresh or the first load) replaces the items, a page
 * loaded by load-more is appended; an empty later page ends load-more.
 */
fun loadListData(adapter: BaseQuickAdapter<Any, *>, data: ApiPagerResponse<*>, refreshLayout: SmartRefreshLayout) {
    val items: List<Any> = data.list.orEmpty().filterNotNull()
    if (refreshLayout.isLoading) {
        adapter.addData(items)
        if (items.isEmpty()) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore(true)
    } else {
        adapter.setList(items)
        refreshLayout.finishRefresh(true)
    }
}

/** A page that failed to load: its refresh or load-more ends as failed and the message is shown. */
fun BaseQuickAdapter<*, *>.loadListError(loadStatus: LoadStatus, refreshLayout: SmartRefreshLayout) {
    if (loadStatus.isRefresh) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMore(false)
    InitTaskFactory.showToast(loadStatus.errMessage)
}

/** Runs [block] when the list is pulled up for its next page. */
fun SmartRefreshLayout.loadMore(block: () -> Unit) {
    setOnLoadMoreListener { block() }
}
