/*
 * Builds a bottom sheet for one show: a header line from detail, a horizontal row of episode-range
 * tabs, and a three-column grid of the episodes in detail.theaters. VideoTitleClickListener reads
 * the tab row and the grid through the public fields and scrolls them, and a Ref.IntRef created in
 * onCreate carries the last tapped tab from one click to the next. Tapping an episode dismisses
 * the sheet and then passes its position and item to selectListener. The header and tabs tolerate
 * a null detail, but onCreate force-unwraps it for the grid adapter.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup.InitTaskFactory
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jz.jzdj.R
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.TheaterDetailItemBean
import com.jz.jzdj.ui.adapter.TheaterDetailAdapter
import com.jz.jzdj.ui.adapter.VideoTitleAdapter
import kotlin.jvm.internal.Ref

//TheaterDetail 详情弹窗
class TheaterDetailDialog(context: Context, var detail: TheaterDetailBean?) :
    AlertDialog(context,R.style.BottomDialog) {
    companion object {
        const val DEFAULT_FLAG: Int = 0x0
    }


    var titleView: TextView? = null
    var episodeList: RecyclerView? = null
    var  episodeGrid: RecyclerView? = null
    //顶部标题切换按钮
    var  titleAdapter: VideoTitleAdapter? = null
    var  theaterAdapter: TheaterDetailAdapter? = null
    @JvmField var selectListener: ItemSelectListener? = null

    interface ItemSelectListener {
        fun onItemSelected(position: Int, item: TheaterDetailItemBean?)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_detail_video)
        // 设置窗口位置和宽度
        window?.setGravity(Gravity.BOTTOM)
        // The window must exist here or this throws; the width change only takes effect once the
        // attributes are written back.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes

        // 初始化基础视图（标题栏）
        titleView = findViewById(R.id.video_total_title)
        episodeList = findViewById<RecyclerView>(R.id.rvTabTitle)
        episodeGrid = findViewById<RecyclerView>(R.id.rvEpisodeGrid)
        findViewById<View>(R.id.flMe)?.setOnClickListener {
            dismiss()
        }

        titleView?.let {
            val formatBuilder =  StringBuilder().append(detail?.title).append("  ·  ")
            // An is_over of exactly 2 picks the first status label; any other value, or a null
            // detail, picks the second.
            val formatStr: String = if (detail?.is_over == 2) {
                "已完结"
            } else {
                "更新中"
            }
            // The header joins title, status and total with separators; a null title or total is
            // appended as the text null.
            it.text =( formatBuilder.append(formatStr).append(" · 共").append(detail?.total).append("集")).toString()
        }


        //顶部条目
        val tabCount: Int = (detail?.total ?: 0) / 30
        val sumTab: Int = detail?.total ?: 0
        // 创建空列表
        val tabList: MutableList<String> = mutableListOf()
        // 添加前 tabCount 组数据
        for (i in 0 until tabCount) {
            // Each full tab covers 30 episodes, numbered from 1: a total of 65 gives tabCount 2,
            // hence 1-30 and 31-60.
            val startNum = i * 30 + 1
            val endNum = ((i + 1) * 30)
            tabList.add("${startNum}-${endNum}")
        }

        val remainder: Int = (detail?.total ?: 0) % 30
        // A leftover tab covers the rest: 65 % 30 = 5 adds 61-65; a total of exactly 30 adds
        // nothing, and 0 or null leaves the list empty.
        if (remainder > 0) {
            val startNum = tabCount * 30
            val endNum = startNum + remainder
            tabList.add("${startNum + 1}-${endNum}")
        }
        InitTaskFactory.logError("count$tabCount"+ "d$sumTab" + "size${tabList.size}", "theaterDetailBean" + "tota")
        // Index of the last tapped tab, starting at 0; VideoTitleClickListener compares each new
        // tap against it and then overwrites it.
        val selectedPosition = Ref.IntRef()
        selectedPosition.element=0
        // 创建适配器
        titleAdapter = VideoTitleAdapter()
        episodeList?.layoutManager =LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        episodeList?.adapter = titleAdapter
        titleAdapter?.setList(tabList)
        // 设置点击监听
        titleAdapter?.setOnItemClickListener(VideoTitleClickListener(this,selectedPosition))

        theaterAdapter = TheaterDetailAdapter()
        episodeGrid?.adapter = theaterAdapter
        episodeGrid?.layoutManager = GridLayoutManager(context, 3)
        //条目点击事件
        theaterAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val detailItem =  theaterAdapter?.getItem(position)
                // Nothing happens unless both selectListener and the tapped item are non-null, and
                // the sheet is dismissed before the listener is called.
                selectListener?.let {
                    detailItem?.let { item ->
                        dismiss()
                        it.onItemSelected(position, item as TheaterDetailItemBean)
                    }
                }
            }
        })

        // Fills the grid, after which the scroll below turns the 1-based currentPlayVideo into a
        // 0-based position, e.g. 5 to 4, with null going to 0; a null detail makes the
        // force-unwrap throw NullPointerException.
        theaterAdapter?.let {
            val list = detail?.theaters
            it.theaterDetail = detail!!
            it.setList(list)
        }
        // 滚动到当前播放的剧集
        episodeGrid?.scrollToPosition((detail?.currentPlayVideo?:1) - 1)

    }
}
