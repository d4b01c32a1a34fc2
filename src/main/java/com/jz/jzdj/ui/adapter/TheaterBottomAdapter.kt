/*
 * Binds the two-column theater grid shown in TheaterAllAdapter's type 2 sections: type 0 cells
 * show a cover, title and episode count, and type 1 cells host an express ad view. Every cell is
 * sized to half the screen width minus 12 dp before the branch, and covers get a height of 1.3
 * times that width.
 */
package com.jz.jzdj.ui.adapter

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
import app.util.CommonUtils
import util.ImageLoader

class TheaterBottomAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_recommend_view)
        addItemType(1, R.layout.item_recmd_ad_view)
    }
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val data = item as TheaterParent
        val layoutParams = holder.itemView.layoutParams
        // Example: with a 720 px screen and dpToPx(12) returning 24, the width is (720 - 24) / 2 =
        // 348 px and the cover height is 348 * 1.3 = 452.4, truncated to 452.
        val screenWidth =(ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(12)) / 2
        layoutParams.width = screenWidth
        holder.itemView.layoutParams = layoutParams
        when (holder.itemViewType) {
            1 -> {
                // 拿到广告容器
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                val ttFeedAd = data.tTNativeExpressAd
                val mAdView: View? = ttFeedAd?.expressAdView
                if (mAdView != null) {
                    // Clearing first drops an ad left over from a recycled cell; when the ad view
                    // already has a parent, it is neither attached nor rendered.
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
                coverLayoutParams.height = (screenWidth * (1.3).toDouble()).toInt()
                imgCover.layoutParams = coverLayoutParams
            }
        }

    }

}
