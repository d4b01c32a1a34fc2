/*
 * Shows one venue's detail screen: it reads a VenueBookingBean from the launch intent, asks
 * VenueBookingViewModel for the store's details, and fills the cover, text fields and two lists
 * when the result arrives. The lifecycle hooks run in this order: initData starts the request,
 * initView wires views and the scroll effect, and observe binds the LiveData. venueDetailBean is
 * written only by the result observer and read by setData and the click handlers, so every action
 * is a no-op or falls back until a result has arrived. Scrolling fades the toolbar and status bar
 * against the cover height measured after layout.
 */
package com.jz.jzdj.ui.venue

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.util.ArrayMap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueBookingDetailAdapter
import com.jz.jzdj.adapter.venue.VenueBookingDetailTypeAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueBookingBean
import com.jz.jzdj.model.bean.venue.VenueBookingDetailBean
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.viewmode.VenueBookingViewModel

import unnamed.ActivityHelper

class VenueBookingDetailActivity : BaseVmActivity<VenueBookingViewModel>() {
    /**
     * Parcelable passed under the "data" extra; only its store_id is read, to build the detail
     * request.
     */
    var venueBookingBean: VenueBookingBean? = null
    /**
     * Null until venueDetailResult first emits; each later emission replaces it.
     */
    var venueDetailBean: VenueBookingDetailBean? = null
    /**
     * Created in initView and only filled by setData through a safe call.
     */
    var venueBookingDetailTypeAdapter: VenueBookingDetailTypeAdapter? = null
    override fun layoutRes(): Int {
        return R.layout.activity_venue_booking_detail
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun initData() {
        super.initData()
        // The bean may be null; store_id then goes into the map as null.
        venueBookingBean = intent.getParcelableExtra("data")

        // 通过 VenueBookingViewModel 获取场馆信息
        val map = ArrayMap<String, Any?>()
        map["store_id"] = venueBookingBean?.store_id
        map["latitude"] = ""
        map["longitude"] = ""
        // The answer comes back asynchronously through venueDetailResult, handled in observe().
        mViewModel.getVenueDetail(map)
    }

    override fun initView() {
        super.initView()
        clickListener()
        setMarginTopForRl(findViewById<Toolbar>(R.id.tool_bar_top))

        findViewById<TextView>(R.id.tv_map).let {
            it.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
            it.getPaint().setAntiAlias(true)//抗锯齿
        }

        // Fade ratio is scrollY over the distance between the cover bottom and the toolbar bottom.
        // Example: cover 600 px, toolbar 150 px, scrollY 180 gives 0.4, so the close icon and
        // title show at opacity 0.6. scrollY 450 gives 1.0, which takes the other branch at full
        // opacity.
        findViewById<NestedScrollView>(R.id.nsv_detail).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var alpha =
                (scrollY.toFloat()) / (topHeight - findViewById<ViewGroup>(R.id.tool_bar_top).height);
            val drawable: Int
            val color: Int
            if (alpha < 0.8f) {
                val viewAlpha = 1 - alpha;
                drawable = 2131558413;
                color = R.color.white;
                findViewById<ImageView>(R.id.tool_bar_close_iv).alpha = viewAlpha
                findViewById<TextView>(R.id.tv_title).alpha = viewAlpha
            } else {
                drawable = 2131558410;
                color = 2131034184;
                // Only this branch clamps, so scrolling past the cover keeps the alpha at 1.
                if (alpha > 1) {
                    alpha = 1f;
                }
                findViewById<ImageView>(R.id.tool_bar_close_iv).alpha = alpha
                findViewById<TextView>(R.id.tv_title).alpha = alpha
            }

            findViewById<ImageView>(R.id.tool_bar_close_iv).setImageResource(drawable);

            findViewById<TextView>(R.id.tv_title).setTextColor(
                ContextCompat.getColor(
                    this,
                    color
                )
            );

            // Status bar settings are rebuilt on every scroll event. Dark font switches on once
            // alpha passes 0.8.
            var immersionBar = ImmersionBar.with(this, false)
            immersionBar.addViewSupportTransformColor(findViewById<Toolbar>(R.id.tool_bar_top), R.color.white)
            immersionBar.statusBarColorTransform(R.color.white)
            immersionBar.statusBarDarkFont(alpha > 0.8f, alpha)
            immersionBar.statusBarAlpha(alpha)
            immersionBar.init()
        }

        // Height is read in a posted runnable so the cover has been laid out. Until then topHeight
        // stays 0.
        findViewById<ImageView>(R.id.iv_cover).post(Runnable {
            topHeight = findViewById<ImageView>(R.id.iv_cover).height
        })

        venueBookingDetailTypeAdapter = VenueBookingDetailTypeAdapter()
        findViewById<RecyclerView>(R.id.rv_venue_type).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_venue_type).adapter = venueBookingDetailTypeAdapter
        venueBookingDetailTypeAdapter?.setOnItemClickListener { _, _, _ ->
        }
    }

    /**
     * Starts with a transparent status bar so the cover shows beneath it; the scroll listener
     * later blends in white.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        showStatusBar()
        immersionBar.init()
    }

    override fun observe() {
        super.observe()
        // Shows the progress dialog while a request is in flight and dismisses it when the flag
        // turns false.
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        }
        // Each result rebinds the whole screen.
        mViewModel.venueDetailResult.observe(this) { bean ->
            this.venueDetailBean = bean
            setData()
        }
    }

    private fun setData() {
        // Guards the whole bind, so a null result leaves the previous content on screen.
        if (venueDetailBean == null) return;
        GlideImageLoader.displayImage(venueDetailBean?.store_image, findViewById<ImageView>(R.id.iv_cover))

        findViewById<TextView>(R.id.tv_name).text = venueDetailBean?.store_name
        findViewById<TextView>(R.id.tv_distance).text = venueDetailBean?.distance
        findViewById<TextView>(R.id.tv_price).text = "¥" + venueDetailBean?.price_range
        findViewById<TextView>(R.id.tv_price_type).text = venueDetailBean?.price_unit
        findViewById<TextView>(R.id.tv_address).text = venueDetailBean?.address

        findViewById<TextView>(R.id.tv_info).apply {
            text = ""
        }

        // A null list counts as 0. Two or more venues use a two-column grid; zero or one use a
        // single column. Both managers refuse to scroll, leaving scrolling to the enclosing
        // NestedScrollView.
        val venueSize = venueDetailBean?.venue_list?.size?:0
        if (venueSize > 1) {
            findViewById<RecyclerView>(R.id.rv_venue).layoutManager =
                object : GridLayoutManager(this, 2) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
        } else {
            findViewById<RecyclerView>(R.id.rv_venue).layoutManager =
                object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
        }
        // A new adapter is built on each bind, and the click listener below is attached to it.
        val venueBookingDetailAdapter = VenueBookingDetailAdapter(venueDetailBean?.venue_list)
        findViewById<RecyclerView>(R.id.rv_venue).adapter = venueBookingDetailAdapter
        venueBookingDetailAdapter.setOnItemClickListener { _, _, position ->
            val item = venueBookingDetailAdapter.getItem(position)
            // Missing store or venue ids fall back to 0.
            VenueDetailActivity.goPage(venueDetailBean?.store_id ?: 0, item?.venue_id ?: 0)
        }

        venueBookingDetailTypeAdapter?.setList(venueDetailBean?.sport_list)
    }

    /**
     * Cover height in pixels, set after layout; the scroll listener divides by it minus the
     * toolbar height.
     */
    private var topHeight = 0;
    private fun clickListener() {
        findViewById<ImageView>(R.id.tool_bar_close_iv).setOnClickListener {
            ActivityHelper.finishTopStackActivity()
        }
        findViewById<TextView>(R.id.tv_map).setOnClickListener {
        }
        findViewById<ImageView>(R.id.tv_phone).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            val intent = Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:${ venueDetailBean?.phone}")
            )
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            // Returns before the non-null assertion below, so tapping before the details load does
            // nothing.
            if(venueDetailBean==null){
                return@setOnClickListener
            }
            BookingAppointmentsActivity.goPage(venueDetailBean!!.store_id)
        }
    }
}
