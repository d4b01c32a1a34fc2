/*
 * Binds horizontal theater cards of two view types: type 0 shows a cover, title and episode count,
 * and type 1 hosts an express ad view. After either branch, every card's width is set to a third
 * of the screen width minus 36 dp. TheaterAllAdapter creates one of these for each of its
 * horizontal sections.
 */
package com.jz.jzdj.ui.adapter

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.TheaterParent
import app.startup.InitTaskFactory.Companion.logVerbose
import util.ImageLoader

class TheaterAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_recommend_view2)
        addItemType(1, R.layout.item_recmd_ad_view2)
    }
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val data = item as TheaterParent
        logVerbose(holder.itemViewType,"TheaterAdapter")
        when (holder.itemViewType) {
            0 -> {
                val imgCover = holder.getView<ImageView>(R.id.img_cover)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvNum = holder.getView<TextView>(R.id.tv_num)
                tvTitle.text = data.title
                tvNum.text = "更新至第${data.total}集"
                ImageLoader.loadImage(data.cover_url, imgCover)
            }
              1-> {
                // 拿到广告容器
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                val ttFeedAd = data.tTNativeExpressAd
                val mAdView: View? = ttFeedAd?.expressAdView
                if (mAdView != null) {
                    // Clearing first keeps a recycled card from showing an earlier ad; an ad view
                    // that already has a parent is neither attached nor rendered.
                    adContainer.removeAllViews()
                    if (mAdView.parent == null) {
                        adContainer.addView(mAdView)
                        data.tTNativeExpressAd?.render()
                    }
                }
           }
        }
        // Example: at density 3, 36 * 3 + 0.5 = 108.5 truncates to 108, so on a 1080 px screen
        // each card is (1080 - 108) / 3 = 324 px wide.
        val layoutParams = holder.itemView.layoutParams
        // 36dp converted to px
        layoutParams.width = (ScreenUtils.getScreenWidth() -
                (Resources.getSystem().displayMetrics.density * 36f + 0.5f).toInt()) / 3
        holder.itemView.layoutParams = layoutParams
    }
}
