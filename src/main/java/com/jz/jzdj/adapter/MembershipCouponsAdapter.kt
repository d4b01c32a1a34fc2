/*
 * Renders one coupon card per CouponItemBean in a paged list. Each card gets a circular logo, HTML
 * rules in a WebView and a look chosen by status. Visibility, rotation and alpha are set in both
 * branches because a recycled holder keeps what the previous item left.
 */
package com.jz.jzdj.adapter

import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.common.loadmore.BaseLoadMoreAdapter
import com.jz.jzdj.model.bean.CouponItemBean
import com.jz.jzdj.util.GlideImageLoader
import unnamed.color

class MembershipCouponsAdapter(layoutResId: Int) :
    BaseLoadMoreAdapter<CouponItemBean, BaseViewHolder>(layoutResId) {
    constructor() : this(R.layout.item_membership_coupons)

    override fun convert(holder: BaseViewHolder, item: CouponItemBean) {
        GlideImageLoader.displayImage(item.logo, holder.getView(R.id.logo),circleCrop = true, placeholderImg = R.mipmap.icon_mscoupons_default)
        holder.setText(R.id.couponstitle, item.sku_name)
        // Every dash in end_time becomes a dot after the prefix.
        holder.setText(R.id.information, "有效期至" + item.end_time.replace("-", "."))
        if (item.rules.isNotEmpty()) {
            holder.setGone(R.id.line, false)
            val wv = holder.getView<WebView>(R.id.rule)
            wv.loadDataWithBaseURL(null, item.rules, "text/html", "utf-8", null)
        } else {
            holder.setGone(R.id.line, true)
            // Loading an empty page clears rules HTML that a recycled WebView may still show from
            // an earlier item.
            holder.getView<WebView>(R.id.rule).loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        }
        val click = holder.getView<ImageView>(R.id.click)
        // When expanded, rule and describe show and the arrow sits at -90 degrees; when collapsed,
        // they hide at 90 degrees. A change to showRules shows only after the row is bound again.
        if (item.showRules) {
            holder.setGone(R.id.rule, false)
            holder.setGone(R.id.describe, false)
            click.rotation = -90f
        } else {
            holder.setGone(R.id.rule, true)
            holder.setGone(R.id.describe, true)
            click.rotation = 90f
        }
        // Only statuses 0, 1 and 3 are handled; any other value leaves the buttons, background and
        // alpha as the recycled holder had them.
        when (item.status) {
            0 -> {
                holder.setVisible(R.id.use, true)
                holder.setVisible(R.id.statu, false)
                holder.setText(R.id.use, "去使用")
                holder.setBackgroundResource(R.id.layout, R.drawable.bg_1b1919_10)
                holder.getView<LinearLayout>(R.id.layout).alpha=1f
            }
            1 -> {
                holder.setVisible(R.id.use, false)
                holder.setVisible(R.id.statu, true)
                holder.setImageResource(R.id.statu, R.mipmap.icon_no_use)
                holder.setBackgroundResource(R.id.layout, R.drawable.bg_1b1919_10)
                holder.getView<LinearLayout>(R.id.layout).alpha=1f
            }
            // Status 3 sets the card to half opacity, uses the other background and recolors the
            // title and date text.
            3 -> {
                holder.setVisible(R.id.use, false)
                holder.setVisible(R.id.statu, true)
                holder.setImageResource(R.id.statu, R.mipmap.icon_failure)
                holder.setTextColor(R.id.couponstitle, color(context, R.color.ffffff))
                holder.setTextColor(R.id.information, color(context, R.color.ffffff))
                holder.setBackgroundResource(
                    R.id.layout,
                    R.drawable.bg_1b1919_10_
                )
                holder.getView<LinearLayout>(R.id.layout).alpha=0.5f
            }
        }
    }
}
