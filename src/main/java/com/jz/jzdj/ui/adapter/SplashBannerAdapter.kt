/*
 * Banner adapter for the splash pages: items with itemType 1 use the ad layout, and every other
 * value uses the image layout. Binding loads the banner image for type 0; for any other type it
 * moves the item's express ad view into the ad container and renders it.
 */
package com.jz.jzdj.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.jz.jzdj.R
import com.jz.jzdj.data.response.BannerBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import util.ImageLoader

class SplashBannerAdapter : BaseBannerAdapter<BannerBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) R.layout.item_splash_ad else R.layout.item_splash_view
    }

    override fun getViewType(position: Int): Int {
        return mList[position].itemType
    }

    override fun bindData(holder: BaseViewHolder?, bean: BannerBean?, position: Int) {
        val itemType = mList[position].itemType
        if (itemType == 0) {
            val ivBanner = holder?.findViewById<ImageView>(R.id.ivBanner)
            if (ivBanner != null) {
                ImageLoader.loadImage(bean?.image, ivBanner)
            }
        } else {
            val container = holder?.findViewById<FrameLayout>(R.id.adContainer)
            val mAdView: View? = bean?.tTNativeExpressAd?.expressAdView
            if (mAdView != null) {
                container?.removeAllViews()
                // An ad view still attached elsewhere is first detached from its parent and then
                // added here, so render runs every time an ad view exists.
                if (mAdView.parent == null) {
                    container?.addView(mAdView)
                } else {
                    (mAdView.parent as? ViewGroup)?.removeView(mAdView)
                    container?.addView(mAdView)
                }
                bean?.tTNativeExpressAd?.render()
            }
        }
    }
}
