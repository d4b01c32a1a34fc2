/*
 * Shows coin goods two cells per screen width with a single selection, as the VIP goods list does,
 * and also reports each click to an optional listener. The selection is held on the beans, and
 * convert mirrors it into the row and into selectedGoodsBean.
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

class MemberPayVipCoinAdapter() :
    BaseQuickAdapter<MemberGoodsBean, BaseViewHolder>(R.layout.item_member_pay_vip_coin_layout) {

    private lateinit var selectedGoodsBean: MemberGoodsBean

    /**
     * Throws if no bound row has yet carried a selected bean, because the backing field is
     * lateinit.
     */
    fun getSelectedGoods() = selectedGoodsBean

    var onSelectListener: GoodsSelectListener? = null

    /**
     * On a 1080px screen at density 3, (1080 - 108) / 2 gives 486px per cell.
     */
    private var itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36f))/2

    fun interface GoodsSelectListener {
        fun onGoodsSelected(goods: MemberGoodsBean)
    }

    override fun convert(holder: BaseViewHolder, bean: MemberGoodsBean) {
        val rl = holder.getView<RelativeLayout>(R.id.rl_content)
        val price = holder.getView<TextView>(R.id.tv_goods_price)
        val goodsName = holder.getView<TextView>(R.id.tv_name)
        val goodsTag = holder.getView<TextView>(R.id.tv_goods_tag)
        price.text = "${bean.shop_price}元"
        goodsName.text = bean.name
        if (TextUtils.isEmpty(bean.goods_tag)) {
            goodsTag.visibility = View.INVISIBLE
        } else {
            goodsTag.visibility = View.VISIBLE
            goodsTag.text = bean.goods_tag
        }
        rl.isSelected = bean.isSelected
        if (bean.isSelected) {
            selectedGoodsBean = bean
        }
        rl.setOnClickListener {
            bean.isSelected = true
            data.filter { it != bean }.forEach { it.isSelected = false }
            notifyDataSetChanged()
            // Rows are rebound on a later layout pass, so at this point selectedGoodsBean may
            // still hold the previous bean; the listener receives the clicked bean directly.
            onSelectListener?.onGoodsSelected(bean)
        }
        val lp: ViewGroup.LayoutParams = holder.itemView.layoutParams
        lp.width = itemWidth
        holder.itemView.layoutParams = lp
    }
}
