/*
 * Reacts to a tab tap in TheaterDetailDialog: it marks the tab selected on titleAdapter and
 * redraws every tab, scrolls the tab row to it, then scrolls the episode grid to a position
 * derived from the tab index and the previously tapped tab held in the shared IntRef.
 */
package dialogs

import android.view.View
import app.startup.InitTaskFactory
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.Ref

// 标题点击事件
class VideoTitleClickListener(private val dialog: TheaterDetailDialog,
                              private val selectedPosition: Ref.IntRef
                               ) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 处理标题点击逻辑
        val item = dialog.titleAdapter
        item?.let {
            it.selectedPosition = position
            it.notifyDataSetChanged()
        }
        //当前选择位置
        dialog.episodeList?.scrollToPosition(position)
        //计算跳转位置
        val selectPosition = when {
            // Tapping the same tab or an earlier one gives tab*30+1, a later tab gives tab*30+4:
            // starting from tab 0, tapping tab 2 gives 64, and then tab 1 gives 31.
            position <= selectedPosition.element -> {
                (position * 30) + 1
            }
            else -> {
                (position * 30) + 4
            }
        }
        InitTaskFactory.logError(selectPosition, "selectPosition")
        dialog.episodeGrid?.scrollToPosition(selectPosition)
        // Stored last, so the comparison above always sees the previous tap.
        selectedPosition.element = position
    }
}
