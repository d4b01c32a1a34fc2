/*
 * Binds venue cards for a paged list, each with an image, name, address, a horizontal strip of
 * sport types and a join button whose label depends on channel_id.
 */
package com.jz.jzdj.adapter.venue

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingBean
import com.jz.jzdj.model.bean.venue.VenueBookingTypeBean
import com.jz.jzdj.util.GlideImageLoader

/**
 * A different layout can be passed in, as long as it keeps the same view ids.
 */
class VenueBookingAdapter(layoutResId : Int = R.layout.item_venue_booking) : BaseQuickAdapter<VenueBookingBean, BaseViewHolder>(layoutResId), LoadMoreModule {

    init {
        // Registering the button lets the adapter's child-click listener report taps on it.
        addChildClickViewIds(R.id.btn_join)
    }

    override fun convert(holder: BaseViewHolder, item: VenueBookingBean) {
        val img = holder.getView<ImageView>(R.id.iv_img)
        val name = holder.getView<TextView>(R.id.tv_name)
        name.text = item.store_name
        GlideImageLoader.displayImage(item.store_image,img)
        holder.setText(R.id.tv_location,item.address)
        val view = holder.getView<RecyclerView>(R.id.rv_type)
        view.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        view.adapter = VenueBookingTypeAdapter(item.sport_list as MutableList<VenueBookingTypeBean>)
        val channel_id = item.channel_id
        // Only channel ids "1" and "2" set a label; any other value leaves whatever text the
        // recycled view already held.
        when (channel_id) {
            "1" -> {
                holder.setText(R.id.btn_join,"我要订场")
            }
            "2" -> {
                holder.setText(R.id.btn_join,"查看场馆")
            }
        }
    }
}
