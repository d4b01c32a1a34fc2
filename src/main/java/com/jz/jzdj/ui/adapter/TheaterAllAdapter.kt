/*
 * Binds the theater page as sections. Types 0 and 1 share one layout and show a tag title over a
 * horizontal TheaterAdapter list. Type 2 shows a tag title over a TheaterBottomAdapter list laid
 * out by ExpandStaggeredManager, and type 3 hosts an express ad view. Each section's
 * theater_parent list feeds its nested adapter.
 */
package com.jz.jzdj.ui.adapter

import kotlin.jvm.internal.Ref
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.TheaterBingBean
import com.jz.jzdj.ui.view.ExpandStaggeredManager
import welmenix.TheaterBottomItemClickListener
import welmenix.TheaterItemClickListener

class TheaterAllAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_theater_bing_start)
        addItemType(1, R.layout.item_theater_bing_start)
        addItemType(2, R.layout.item_theater_bing_view)
        addItemType(3, R.layout.item_recm_all_ad_view)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val data = item as TheaterBingBean

        when (holder.itemViewType) {
            0, 1 -> {
                holder.setText(R.id.tvTitle, data.tag.tag_name)
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                // A new adapter, click listener and layout manager are created on every bind, so
                // nothing from a recycled row's nested list carries over. The listener receives
                // the adapter wrapped in an ObjectRef whose element is set before the listener is
                // built.
                var adapter = TheaterAdapter()
                adapter.setOnItemClickListener(TheaterItemClickListener(Ref.ObjectRef<TheaterAdapter>().also { it.element = adapter }))
                recyclerView.setAdapter(adapter)
                recyclerView.setLayoutManager(
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                adapter.setList(data.theater_parent)
            }

            2 -> {
                holder.setText(R.id.tvTitle, data.tag.tag_name)
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                var adapter = TheaterBottomAdapter()
                recyclerView.setAdapter(adapter)
                recyclerView.setLayoutManager(ExpandStaggeredManager())
                adapter.setList(data.theater_parent)
                adapter.setOnItemClickListener(TheaterBottomItemClickListener(Ref.ObjectRef<TheaterBottomAdapter>().also { it.element = adapter }))
            }

            3 -> {
                // 拿到广告容器
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                val ttFeedAd = data.tTNativeExpressAd
                val mAdView: View? = ttFeedAd?.expressAdView
                if (mAdView != null) {
                    // The container is cleared first so a recycled row drops its old ad; an ad
                    // view that still has a parent is left out and not rendered.
                    adContainer.removeAllViews()
                    if (mAdView.parent == null) {
                        adContainer.addView(mAdView)
                        data.tTNativeExpressAd?.render()
                    }
                }
            }
        }
    }

    /**
     * The base adapter routes partial binds that carry payloads here rather than to the full
     * convert; each payload is cast to Int.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        val data = item as TheaterBingBean
        payloads.forEach {
            it as Int
        }
    }
}
