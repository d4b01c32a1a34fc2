/*
 * Shows one venue facility as an icon with its name, where the icon is chosen from the name text
 * by getResId.
 */
package com.jz.jzdj.adapter.venue

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueGroundDetailBean

class VenueTypeAdapter() :
    BaseQuickAdapter<VenueGroundDetailBean.VenueInstallationBean, BaseViewHolder>(R.layout.item_venue_type) {

    /**
     * Matches the exact name string, and any name not listed falls back to R.mipmap.i_trunnion.
     * For example, "WIFI" maps to R.mipmap.i_wifi, but "wifi" gets the fallback icon.
     */
    fun getResId(name: String): Int {

        return when (name) {
            "厕所" -> R.mipmap.i_toilet
            "租球" -> R.mipmap.i_contest_rental
            "WIFI" -> R.mipmap.i_wifi
            "便利店" -> R.mipmap.i_convenience_store
            "贩卖机" -> R.mipmap.i_vending_machine
            "夜间有灯光" -> R.mipmap.i_detour
            "紧急呼叫" -> R.mipmap.i_emergency_call
            else -> R.mipmap.i_trunnion
        }
    }

    override fun convert(holder: BaseViewHolder, item: VenueGroundDetailBean.VenueInstallationBean) {
        val img = holder.getView<ImageView>(R.id.img)
        val tvName = holder.getView<TextView>(R.id.tv_type)
        tvName.text = item.name
        // The icon is set on every bind, so a reused row always matches its current name.
        img.setImageResource(getResId(item.name))

    }


}
