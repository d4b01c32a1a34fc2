package unnamed

import com.chad.library.adapter.base.module.BaseLoadMoreModule

/** The end states a list page leaves its load-more footer in. */
enum class LoadMoreStatus { COMPLETED, END, FAIL }

fun BaseLoadMoreModule.setLoadMoreStatus(status: LoadMoreStatus) {
    when (status) {
        LoadMoreStatus.COMPLETED -> loadMoreComplete()
        LoadMoreStatus.END -> loadMoreEnd()
        LoadMoreStatus.FAIL -> loadMoreFail()
    }
}
