/*
 * Defines the state a paged list exposes: refresh flag, items, emptiness and whether more pages
 * remain.
 */
package paging

import java.util.ArrayList

abstract class PageData<T> {

    /**
     * 是否在刷新中
     */
    abstract val isRefresh: Boolean

    /**
     * 列表数据
     */
    abstract val pageData: ArrayList<T>

    /**
     * 是否为空数据
     */
    abstract val isEmpty: Boolean

    /**
     * 是否还有更多数据
     */
    abstract fun hasMore(): Boolean

}
