/*
 * Binds membership goods into fixed-width cells, each a third of the screen width less 36dp, and
 * keeps one selection across the list. The selection is stored on each MemberGoodsBean rather than
 * on the views. A click changes the flags on the beans and rebinds every row, and convert then
 * copies the flag onto the row background and into selectedGoods.
 */
package com.jz.jzdj.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.member.MemberGoodsBean
import com.jz.jzdj.ui.view.DrawLineTextView
import tracker.ViewTypeTracker

class MemberPayVipAdapter : BaseQuickAdapter<MemberGoodsBean, BaseViewHolder>(R.layout.item_member_pay_vip_layout) {
    /**
     * Set only while binding a row whose bean is selected, so reading it before any such row has
     * been bound throws.
     */
    lateinit var selectedGoods: MemberGoodsBean
    /**
     * Computed once at construction: on a 1080px screen at density 3, (1080 - 108) / 3 gives
     * 324px.
     */
    private var itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36f))/3

    override fun convert(holder: BaseViewHolder, bean: MemberGoodsBean) {
        ViewTypeTracker.track(holder.itemViewType, "MemberPayVipAdapter")
        val rl = holder.getView<RelativeLayout>(R.id.rl_content)
        val price = holder.getView<TextView>(R.id.tv_goods_price)
        val goodsPriceOrigin = holder.getView<DrawLineTextView>(R.id.tv_goods_price_origin)
        val goodsName = holder.getView<TextView>(R.id.tv_goods_name)
        val goodsTag = holder.getView<TextView>(R.id.tv_goods_tag)
        goodsName.text = bean.name
        price.text = "￥" + bean.shop_price
        goodsPriceOrigin.text = "￥" + bean.market_price
        if (TextUtils.isEmpty(bean.goods_tag)) {
            // INVISIBLE rather than GONE keeps the tag's space, so cells with and without a tag
            // share the same layout.
            goodsTag.visibility = View.INVISIBLE
        } else {
            goodsTag.visibility = View.VISIBLE
            goodsTag.text = bean.goods_tag
        }
        rl.isSelected = bean.isSelected
        if (bean.isSelected) {
            selectedGoods = bean
        }
        // Select the clicked goods and clear the selection of all others
        rl.setOnClickListener {
            bean.isSelected = true
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val goods = iterator.next()
                if (goods != bean) {
                    goods.isSelected = false
                }
            }
            // Rebinding every row lets each convert call refresh its background and point
            // selectedGoods at the clicked bean.
            notifyDataSetChanged()
        }
        val lp: ViewGroup.LayoutParams = holder.itemView.layoutParams
        lp.width = itemWidth
        holder.itemView.layoutParams = lp
    }
}
