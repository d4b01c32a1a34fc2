/*
 * Stand-in for BannerViewPager's page adapter (io.github.zhpanvip:bannerviewpager, not served here): pages of
 * the layouts that getLayoutId gives for each view type, filled by bindData from the items in mList.
 */
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {
    protected val mList: MutableList<T> = ArrayList()

    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder?, data: T?, position: Int)

    open fun getViewType(position: Int): Int = 0

    fun getItem(position: Int): T = mList[position]

    internal fun setData(list: List<T>?) {
        mList.clear()
        list?.let { mList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int = getViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // a page fills the pager whatever its layout says
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.setOnClickListener { view ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) pageClickListener?.onPageClick(view, at)
        }
        bindData(holder, mList[position], position)
    }
}
