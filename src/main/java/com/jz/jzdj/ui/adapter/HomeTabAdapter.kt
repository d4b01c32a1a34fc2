/*
 * Binds home-tab grid cells of two view types: type 0 shows a cover, title and episode count, and
 * type 1 hosts an express ad view taken from the item. Every cell is first sized to half the
 * screen width minus 12 dp, and type 0 covers get a height 1.3 times that width. Load-more support
 * comes from the BaseLoadMoreModule built in addLoadMoreModule.
 */
package com.jz.jzdj.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.HomeTabItemBean
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import app.util.CommonUtils
import util.ImageLoader

class HomeTabAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
    /**
     * Each item's item type picks one of these two layouts.
     */
    init {
        addItemType(0, R.layout.item_recommend_view)
        addItemType(1, R.layout.item_recmd_ad_view)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items of both view types are cast to HomeTabItemBean.
        val data = item as HomeTabItemBean
        val layoutParams = holder.itemView.layoutParams
        // Example: a 1080 px screen with dpToPx(12) returning 36 gives (1080 - 36) / 2 = 522 px,
        // and the cover below becomes 522 * 1.3 = 678.6, truncated to 678 px tall.
        val screenWidth = (ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(12)) / 2
        layoutParams.width = screenWidth
        holder.itemView.layoutParams = layoutParams
        when (holder.itemViewType) {
            1 -> {
                // 拿到广告容器
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                val ttFeedAd = data.tTNativeExpressAd
                val mAdView: View? = ttFeedAd?.expressAdView
                if (mAdView != null) {
                    // The container is cleared first so a recycled cell never shows an earlier
                    // item's ad; if the ad view still has a parent, nothing is attached and render
                    // is skipped.
                    adContainer.removeAllViews()
                    if (mAdView.parent == null) {
                        adContainer.addView(mAdView)
                        data.tTNativeExpressAd?.render()
                    }
                }
            }
            0 -> {
                val imgCover = holder.getView<ImageView>(R.id.img_cover)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvNum = holder.getView<TextView>(R.id.tv_num)
                tvTitle.text = data.title
                tvNum.text = "更新至第${data.total}集"
                ImageLoader.loadImage(data.cover_url, imgCover)
                val coverLayoutParams = imgCover.layoutParams
                coverLayoutParams.width = screenWidth
                coverLayoutParams.height = (screenWidth * 1.3).toInt()
                imgCover.layoutParams = coverLayoutParams
            }
        }
    }
}
