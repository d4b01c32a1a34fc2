/*
 * Runs the venue booking screen. It reads a store id and a venue id from the intent and requests
 * the booking config. When the config arrives it fills the sport-type, venue and date lists. Any
 * change of type, venue or date requests the time-block grid, which fills the time axis and the
 * block grid at the bottom. Picking blocks fills the selected-slot strip and the price total, and
 * confirming sends that selection and opens the order page with the result. Each request shows a
 * progress dialog that the matching result observer dismisses.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.BookingAppointmentDateAdapter
import com.jz.jzdj.adapter.venue.BookingAppointmentTypeAdapter
import com.jz.jzdj.adapter.venue.BookingAppointmentVenueAdapter
import com.jz.jzdj.adapter.venue.BookingVenueSelectAdapter
import com.jz.jzdj.adapter.venue.BookingVenueTimeAdapter
import com.jz.jzdj.adapter.venue.BookingVenueTimeLeftAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.BookingAppointmentsBean
import com.jz.jzdj.model.bean.venue.VenueSessionBean
import com.jz.jzdj.viewmode.VenueBookingViewModel
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_booking_appointments.*
import unnamed.ActivityHelper
import unnamed.showToast

/**
 * 描述：预约
 */
class BookingAppointmentsActivity : BaseVmActivity<VenueBookingViewModel>() {
    /**
     * Both are set from intent extras in initData, with 0 when an extra is absent, so after that
     * they are not null; venueId is only used by setData to preselect a venue.
     */
    var storeId: Int? = 0
    var venueId: Int? = 0

    companion object {
        /**
         * The map keys must match the extras that initData reads. With the default venueId of 0,
         * setData keeps the first venue selected unless some venue's venue_id equals 0.
         */
        fun goPage(storeId: Int, venueId: Int = 0) {
            val map = mapOf(
                "store_id" to storeId,
                "venue_id" to venueId,
            )
            ActivityHelper.startActivity(BookingAppointmentsActivity::class.java, map)
        }
    }

    /**
     * The config result. It supplies the type list, the venues for each type, the date list and
     * the store_id that the confirm request needs.
     */
    var bookingAppointmentsBean: BookingAppointmentsBean? = null
    var bookingAppointmentTypeAdapter: BookingAppointmentTypeAdapter? = null
    var bookingAppointmentVenueAdapter: BookingAppointmentVenueAdapter? = null
    var bookingAppointmentDateAdapter: BookingAppointmentDateAdapter? = null
    /**
     * The latest time-block result; setBottom reads it each time a new one arrives.
     */
    var venueSessionBean: VenueSessionBean? = null
    var bookingVenueTimeLeftAdapter: BookingVenueTimeLeftAdapter? = null
    var bookingVenueTimeAdapter: BookingVenueTimeAdapter? = null
    var bookingVenueSelectAdapter: BookingVenueSelectAdapter? = null

    /**
     * 获取场地预约
     */
    private fun getVenueGroundBlockList() {
        // With no selected venue, no request is made and no progress is shown.
        val venueId = bookingAppointmentVenueAdapter?.getSelect()?.venue_id
        if (venueId != null) {
            showProgressDialog()
            // When no date is selected, the request still goes out, with an empty start_time.
            val date = bookingAppointmentDateAdapter?.getSelect()?.date ?: ""

            // The old selection and total are cleared before the reload because the blocks they
            // came from are about to be replaced.
            bookingVenueSelectAdapter?.setList(null)
            tv_money.text = "0.00"

            val map = ArrayMap<String, Any>()
            map["venue_id"] = venueId
            map["start_time"] = date
            mViewModel.getVenueGroundBlockList(map)
        }
    }

    /**
     * 预约信息确认
     */
    private fun getVenueOrderConfirm() {
        // Returns without a request, and without showing progress, when no store or venue is known.
        val storeId = bookingAppointmentsBean?.store_id ?: return
        val venueId = bookingAppointmentVenueAdapter?.getSelect()?.venue_id ?: return
        showProgressDialog()
        val date = bookingAppointmentDateAdapter?.getSelect()?.date
        // This holds the blocks that onItemSelectChange last pushed into the selected-slot
        // adapter.
        val list = bookingVenueSelectAdapter?.data

        val map = ArrayMap<String, Any?>()
        map["store_id"] = storeId
        map["venue_id"] = venueId
        map["date"] = date
        map["list"] = list
        mViewModel.getVenueOrderConfirm(map)
    }

    /**
     * 底部时间区域
     */
    private fun setBottom() {
        val bean = venueSessionBean ?: return
        //时间轴列表
        bookingVenueTimeLeftAdapter?.setList(bean.time_list)
        // 时间区域滚动
        bookingVenueTimeAdapter?.setList(bean.getBlockList())
        // In a HORIZONTAL grid the span count is the number of rows. For example, 4 blocks give 4
        // spans, so the four items stack into one column of four rows. Zero or one block gives 1,
        // because GridLayoutManager rejects a span count below 1.
        val size = bean.getBlockList()?.size ?: 0
        val spanCount = if (size <= 1) 1 else size

        // Both overrides return true, so the grid reports that it can scroll both across and down.
        val gridLayoutManager = object : GridLayoutManager(this, spanCount, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }

            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // A new layout manager is attached for every result because the span count depends on that
        // result's block count.
        rv_venue_time.layoutManager = gridLayoutManager

    }


    /**
     * 数据分发
     */
    private fun setData() {
        // 右侧上边，场地类型
        bookingAppointmentTypeAdapter?.setList(bookingAppointmentsBean?.sport_list)
        //默认选中第一个
        bookingAppointmentTypeAdapter?.setSelect(0)
        // 左侧上边，场地列表
        bookingAppointmentVenueAdapter?.setList(
            bookingAppointmentsBean?.getVenueList(bookingAppointmentTypeAdapter?.getSelect())
        )
        // Index 0 is selected first so a venue stays selected when no id matches. The loop then
        // moves the selection to each matching venue, so if several match, the last one stays
        // selected.
        bookingAppointmentVenueAdapter?.setSelect(0)
        bookingAppointmentVenueAdapter?.data?.forEachIndexed { index, venueAppointmentsItemBean ->
            if (venueAppointmentsItemBean.venue_id == venueId) {
                bookingAppointmentVenueAdapter?.setSelect(index)
                //scroll position
                rv_venue.scrollToPosition(index)
            }
        }

        // 左侧下边，日历
        bookingAppointmentDateAdapter?.setList(bookingAppointmentsBean?.date_list)

        //加载底部的时间轴
        getVenueGroundBlockList()
    }

    /**
     * The config request starts here. setData runs only when venueGroundApplyConfigResult
     * delivers, and setData then chains the block request.
     */
    override fun initData() {
        super.initData()

        storeId = intent.getIntExtra("store_id", 0)
        venueId = intent.getIntExtra("venue_id", 0)

        showProgressDialog()
        val map = ArrayMap<String, Any>()
        // The empty-string fallback never applies, since getIntExtra just set both ids to non-null
        // values.
        map["store_id"] = storeId ?: ""
        map["venue_id"] = venueId ?: ""
        mViewModel.getVenueGroundApplyConfig(map)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        //沉浸式
        ImmersionBar.with(this, false)
            .titleBar(findViewById<View>(R.id.title_activity))
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f).also {
                showStatusBar()
                it.init()
            }
    }

    override fun initView() {
        super.initView()
        showTitle("订场预约")

        tool_bar.setNavigationIcon(R.mipmap.back_ic)

        // 右侧上边，场地类型列表
        bookingAppointmentTypeAdapter = BookingAppointmentTypeAdapter()
        rv_type.adapter = bookingAppointmentTypeAdapter
        rv_type.layoutManager = LinearLayoutManager(this@BookingAppointmentsActivity, LinearLayoutManager.HORIZONTAL, false)
        // Changing the type replaces the venue list, resets its selection to the first venue and
        // reloads the blocks for that venue. rv_venue is not scrolled here.
        bookingAppointmentTypeAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            bookingAppointmentTypeAdapter?.setSelect(i)
            //加载场地列表
            bookingAppointmentVenueAdapter?.setList(
                bookingAppointmentsBean?.getVenueList(bookingAppointmentTypeAdapter?.getSelect())
            )
            //默认选中第一个
            bookingAppointmentVenueAdapter?.setSelect(0)
            //加载底部的时间轴
            getVenueGroundBlockList()
        }

        // 左侧上边，场地列表
        bookingAppointmentVenueAdapter = BookingAppointmentVenueAdapter()
        rv_venue.adapter = bookingAppointmentVenueAdapter
        rv_venue.layoutManager = LinearLayoutManager(this@BookingAppointmentsActivity, LinearLayoutManager.HORIZONTAL, false)
        // Venue clicks keep the current type and date and reload only the block grid.
        bookingAppointmentVenueAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            bookingAppointmentVenueAdapter?.setSelect(i)
            //scroll position
            rv_venue.scrollToPosition(i)
            //加载底部的时间轴
            getVenueGroundBlockList()
        }

        //左侧下边，日历列表
        bookingAppointmentDateAdapter = BookingAppointmentDateAdapter()
        rv_date.adapter = bookingAppointmentDateAdapter
        rv_date.layoutManager = LinearLayoutManager(this@BookingAppointmentsActivity, LinearLayoutManager.HORIZONTAL, false)
        bookingAppointmentDateAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            bookingAppointmentDateAdapter?.setSelect(i)
            //scroll position
            rv_date.scrollToPosition(i)
            //加载底部时间轴
            getVenueGroundBlockList()
        }
        //底部区域，时间轴
        bookingVenueTimeLeftAdapter = BookingVenueTimeLeftAdapter()
        rv_time.adapter = bookingVenueTimeLeftAdapter
        rv_time.layoutManager = LinearLayoutManager(this@BookingAppointmentsActivity, LinearLayoutManager.VERTICAL, false)

        // 底部区域，内容区域
        bookingVenueTimeAdapter = BookingVenueTimeAdapter()
        rv_venue_time.adapter = bookingVenueTimeAdapter
        // The adapter passes the full current selection each time, so the strip and the total are
        // rebuilt from scratch rather than adjusted.
        bookingVenueTimeAdapter?.setOnItemSelectChangeListener(object : BookingVenueTimeAdapter.OnItemSelectChangeListener {
            override fun onItemSelectChange(list: List<VenueSessionBean.VenueBlockItemBean>) {
                bookingVenueSelectAdapter?.setList(list)
                //计算花费的钱
                var money = BigDecimal("0.00")
                list?.forEach {
                    money = money.add(BigDecimal(it.price?:"0.00"))
                }
                tv_money.text = money.toString()
            }
        })
        // 已选时间
        bookingVenueSelectAdapter = BookingVenueSelectAdapter()
        rv_select.adapter = bookingVenueSelectAdapter
        rv_select.layoutManager = LinearLayoutManager(this@BookingAppointmentsActivity, LinearLayoutManager.HORIZONTAL, false)

        //确认提交
        tv_confirm_submit.setOnClickListener {
            if (!canClickable()) return@setOnClickListener
            // Confirmation needs at least one selected block. With no adapter, or an empty
            // selection, a toast is shown instead.
            if ((bookingVenueSelectAdapter?.getItemCount() ?: 0) < 1) {
                showToast("请选择")
                return@setOnClickListener
            }
            getVenueOrderConfirm()
        }
    }


    override fun layoutRes(): Int {
        return R.layout.activity_booking_appointments
    }


    override fun observe() {
        super.observe()
        // This toggles a separate submitting dialog, independent of the dialogs that the request
        // methods open.
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(R.string.submitting)
            } else {
                dismissProgressDialog()
            }
        }

        //订场预约，获取配置
        mViewModel.venueGroundApplyConfigResult.observe(this) {
            // This dismisses the dialog that initData showed. setData then fires the block
            // request, which shows its own dialog only when a venue is selected.
            dismissProgressDialog()
            bookingAppointmentsBean = it
            setData()
        }

        //订场预约，获取时间轴区域
        mViewModel.venueGroundBlockResult.observe(this) {
            // This dismisses the dialog from getVenueGroundBlockList.
            dismissProgressDialog()
            venueSessionBean = it
            setBottom()
        }

        //预约信息确认
        mViewModel.venueOrderConfirmResult.observe(this) {
            dismissProgressDialog()
            // A null confirm result dismisses the dialog but opens nothing. A non-null result is
            // passed whole to VenueCreateOrderActivity under the "data" key.
            it?.also {
                ActivityHelper.startActivity(
                    VenueCreateOrderActivity::class.java, mapOf(
                        "data" to it
                    )
                )
            }
        }
    }


    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

}
