/*
 * Shows one venue's details: reads a store id and venue id from the launch intent, asks
 * VenueBookingViewModel for the venue detail, and fills the page when venueGroundDetailResult
 * delivers the bean. The loaded bean is kept in venueDetailBean, and the map and booking tap
 * handlers ignore taps until it is set. As the page scrolls, the close icon, the title and the
 * status bar change in step with how far the user has scrolled past the cover image. Two
 * horizontal lists show the venue's installation and service_list entries.
 */
package com.jz.jzdj.ui.venue

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.just.agentweb.R as AgentwebR
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueTypeAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueGroundDetailBean
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.viewmode.VenueBookingViewModel
import unnamed.ActivityHelper

class VenueDetailActivity : BaseVmActivity<VenueBookingViewModel>() {
    /**
     * Read from the intent with a default of 0 when the extra is missing, then passed both to the
     * detail request and to the booking page.
     */
    private var store_id: Int? = null
    private var venue_id: Int? = null
    /**
     * Cover image height in pixels, written once the cover has been laid out; the scroll fade uses
     * it minus the toolbar height as its full range.
     */
    private var topHeight = 0
    /**
     * Null until the detail result arrives; setData and the map and booking handlers return early
     * while it is null.
     */
    var venueDetailBean: VenueGroundDetailBean? = null
    var venueTypeAdapter: VenueTypeAdapter? = null
    var venueTypeAdapter2: VenueTypeAdapter? = null
    override fun layoutRes(): Int = R.layout.activity_venue_detail

    override fun viewModelClass() = VenueBookingViewModel::class.java

    /**
     * The keys here must match the ones goPage passes, and the request's result comes back through
     * the observer set up in observe().
     */
    override fun initData() {
        super.initData()
        store_id = intent.getIntExtra("store_id", 0)
        venue_id = intent.getIntExtra("venue_id", 0)
        val params = ArrayMap<String,Any?>().apply {
            put("store_id",store_id)
            put("venue_id",venue_id)
            put("latitude","")
            put("longitude","")
        }
        mViewModel.getVenueGroundDetail(params)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            this@VenueDetailActivity.showStatusBar()
        }.init()
    }

    override fun initView() {
        super.initView()
        clickListener()
        setMarginTopForRl(findViewById(R.id.tool_bar_top))
        // This listener replaces the empty one set on tv_map in clickListener, because
        // clickListener runs first and a view keeps only its latest click listener.
        findViewById<TextView>(R.id.tv_map).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener {
                if (venueDetailBean ==null)
                    return@setOnClickListener
                ImagePreviewActivity.goPage(venueDetailBean?.plane_image!!)
            }
        }
        // Example: with a cover 600 px tall and a toolbar 150 px tall, scrolling 300 px gives
        // alpha 300/450 ≈ 0.67, and scrolling 540 px gives 1.2, which is clamped to 1.
        findViewById<NestedScrollView>(R.id.nsv_detail).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            var alpha = scrollY.toFloat() / (topHeight - findViewById<Toolbar>(R.id.tool_bar_top).height)
            var mColornId = AgentwebR.color.white
            var drawableResId: Int? = null
            // Below 0.8 the close icon and the title fade out as alpha grows (0.67 leaves them at
            // 0.33 opacity) and the title stays white; from 0.8 on they fade back in with their
            // second icon and colour.
            if (alpha < 0.8f) {
                findViewById<ImageView>(R.id.tool_bar_close_iv).alpha = 1 - alpha
                findViewById<TextView>(R.id.tv_title).alpha = 1 - alpha
                mColornId = AgentwebR.color.white
                drawableResId = 2131558413
            } else {
                // Clamped so that views never get an opacity above 1 once the scroll passes the
                // full range.
                if (alpha > 1) {
                    alpha = 1f
                }
                mColornId = 2131034184
                findViewById<ImageView>(R.id.tool_bar_close_iv).alpha = alpha
                findViewById<TextView>(R.id.tv_title).alpha = alpha
                drawableResId = 2131558410
            }
            findViewById<ImageView>(R.id.tool_bar_close_iv).setImageResource(drawableResId!!)
            findViewById<TextView>(R.id.tv_title).setTextColor(
                ContextCompat.getColor(
                    this,
                    mColornId
                )
            )

            // The status bar switches to dark icons only when alpha exceeds 0.8, the same point
            // where the title and icon change style.
            ImmersionBar.with(this, false).apply {
                addViewSupportTransformColor(findViewById<Toolbar>(R.id.tool_bar_top), AgentwebR.color.white)
                statusBarColor(AgentwebR.color.white)
                statusBarDarkFont(alpha > 0.8f, alpha)
                navigationBarAlpha(alpha)
            }.init()
        })

        //获取图片的高度
        findViewById<ImageView>(R.id.iv_cover).post {
            // Posting defers the read until after layout; reading it directly in initView would
            // give 0.
            topHeight = findViewById<ImageView>(R.id.iv_cover).height
        }

        venueTypeAdapter = VenueTypeAdapter()
        findViewById<RecyclerView>(R.id.rv_venue_type).apply {
            // Vertical scrolling is turned off so that vertical drags go to the enclosing
            // NestedScrollView, and each list only scrolls sideways.
            layoutManager = object : LinearLayoutManager(this@VenueDetailActivity, HORIZONTAL, false) {
                override fun canScrollHorizontally() = super.canScrollHorizontally()

                override fun canScrollVertically() = false
            }
            adapter = venueTypeAdapter
            venueTypeAdapter?.setOnItemClickListener { _, _, position ->
            }
        }
        venueTypeAdapter2 = VenueTypeAdapter()
        findViewById<RecyclerView>(R.id.rv_venue_type2).apply {
            layoutManager = object : LinearLayoutManager(this@VenueDetailActivity, HORIZONTAL, false) {
                override fun canScrollHorizontally() = super.canScrollHorizontally()

                override fun canScrollVertically() = false
            }
            adapter = venueTypeAdapter2
            venueTypeAdapter2?.setOnItemClickListener { adapter, view, position ->
            }
        }
    }

    private fun clickListener() {
        findViewById<ImageView>(R.id.tool_bar_close_iv).setOnClickListener {
            ActivityHelper.finishTopStackActivity()
        }
        findViewById<TextView>(R.id.tv_map).setOnClickListener {
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        findViewById<ImageView>(R.id.tv_phone).setOnClickListener {
            val intent = Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:" + venueDetailBean?.phone)
            )
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            if (venueDetailBean == null)
                return@setOnClickListener
            // Ids fall back to 0 if they were never read.
            BookingAppointmentsActivity.goPage(store_id?:0,venue_id?:0)
        }
    }

    /**
     * 场馆数据
     */
    private fun setData() {
        if (venueDetailBean == null) {
            return
        }
        // Fills the cover, the name, the address, the text fields and both lists from the current
        // bean.
        GlideImageLoader.displayImage(venueDetailBean?.venue_image,findViewById<ImageView>(R.id.iv_cover))
        findViewById<TextView>(R.id.tv_name).text = venueDetailBean?.venue_name
        findViewById<TextView>(R.id.tv_distance).text = venueDetailBean?.introduce
        // The address parts are joined with no separator, e.g. province "A", city "B", district
        // "C" and address "D" give "ABCD".
        findViewById<TextView>(R.id.tv_address).text =
            venueDetailBean?.province + venueDetailBean?.city + venueDetailBean?.district +
                    venueDetailBean?.address
        findViewById<TextView>(R.id.tv_info).text = venueDetailBean?.introduce
        // Each setList call replaces the list's previous contents with the new data.
        venueTypeAdapter?.setList(venueDetailBean?.installation)
        venueTypeAdapter2?.setList(venueDetailBean?.service_list)
    }


    override fun observe() {
        super.observe()
        mViewModel.apply {
            // The progress dialog is shown while the request is in progress (true) and dismissed
            // when it becomes false.
            submitting.observe(this@VenueDetailActivity) {
                if (it) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            }
            venueGroundDetailResult.observe(this@VenueDetailActivity){
                // Stored before setData runs, because setData and the tap handlers read the field
                // rather than the value passed in.
                venueDetailBean = it
                setData()
            }
        }
    }


    companion object {

        /**
         * The map keys match those initData reads, so any id passed here becomes that request's
         * parameter.
         */
        fun goPage(store_id:Int,venue_id:Int) {
            ActivityHelper.startActivity(
                VenueDetailActivity::class.java,
                mapOf("store_id" to store_id,"venue_id" to venue_id)
            )
        }


    }

}
