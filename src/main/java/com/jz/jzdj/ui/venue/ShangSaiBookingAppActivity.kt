/*
 * Lets the user pick a date and time blocks for one site, and shows the total price of the chosen
 * blocks. goPage passes the site id, date and site name as extras. initData reads them, shows a
 * progress dialog and calls getDayOfField, which asks the view model for that site's configuration
 * on the chosen date. initView builds the date strip and the adapters. The
 * venueShangsaiApplyConfigResult observer stores the returned bean and calls setBottom, which
 * fills the time column and the block grid. Tapping a date clears the chosen blocks, resets the
 * total and repeats the request.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.BookingAppointmentDateAdapter
import com.jz.jzdj.adapter.venue.BookingVenueTimeLeftAdapter
import com.jz.jzdj.adapter.venue.ShangsaiBookingFieldAdapter
import com.jz.jzdj.adapter.venue.ShangsaiBookingSelectTimeAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.ShangSaiBookingBean
import com.jz.jzdj.model.bean.venue.ShangsaiBlockItemBean
import com.jz.jzdj.model.bean.venue.VenueBookingDateBean
import com.jz.jzdj.viewmode.VenueBookingViewModel

import com.gyf.immersionbar.ImmersionBar
import e.i.a.a.a_2

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import kotlin.jvm.internal.Ref

import unnamed.ActivityHelper

class ShangSaiBookingAppActivity : BaseVmActivity<VenueBookingViewModel>() {
    companion object {
        fun goPage(siteId: String, dateStr: String, sitName: String) {
            val lm = mapOf(
                "site_id" to siteId,
                "date" to dateStr,
                "sitName" to sitName
            )
            ActivityHelper.startActivity(ShangSaiBookingAppActivity::class.java, lm)
        }

    }

    var siteId: String? = ""
    var selectDate: String? = ""
    var sitName: String? = ""

    private lateinit var bookingVenueTimeLeftAdapter: BookingVenueTimeLeftAdapter
    private lateinit var bookingAppointmentDateAdapter: BookingAppointmentDateAdapter
    private lateinit var bookingVenueTimeAdapter: ShangsaiBookingFieldAdapter
    /**
     * Assigned late in initView, after the date click listener that writes to it has already been
     * declared. The click only fires once the view exists, by which point it is set.
     */
    internal lateinit var bookingVenueSelectAdapter: ShangsaiBookingSelectTimeAdapter
    /**
     * Only assigned in the config observer, so setBottom must not run before the first non-null
     * result has arrived.
     */
    private lateinit var shangsaibookBean: ShangSaiBookingBean

    /**
     * A null site id or date is sent as an empty string. The response comes back through
     * venueShangsaiApplyConfigResult, not as a return value.
     */
    internal fun getDayOfField() {
        val lm = ArrayMap<String, String>()
        lm["site_id"] = siteId ?: ""
        lm["date"] = selectDate ?: ""
        mViewModel.getArenaSiteApplyConfig(lm)
    }

    override fun layoutRes(): Int {
        return R.layout.activity_shang_sai_booking_app
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun initData() {
        super.initData()
        siteId = intent.getStringExtra("site_id")
        selectDate = intent.getStringExtra("date")
        sitName = intent.getStringExtra("sitName")
        // The dialog is dismissed only by the submitting observer in observe, when the view model
        // reports false.
        showProgressDialog()
        getDayOfField()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val g = ImmersionBar.with(this, false)
        g.titleBar(findViewById<View>(R.id.title_activity))
        g.statusBarColor(2131034273)
        g.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        g.init()
    }


    private fun setBottom() {
        //左侧时间下滑
        bookingVenueTimeLeftAdapter.setList(shangsaibookBean.time_list)
        // Blocks come from the bean for selectDate, and the same list is fetched again below only
        // to count the grid spans.
        bookingVenueTimeAdapter.setList(shangsaibookBean.getBlocList(selectDate))
        val list = shangsaibookBean.getBlocList(selectDate)
        val listWight = Ref.IntRef()
        listWight.element = list.size
        // Uses one span per block entry laid out horizontally, with a minimum of 1 because
        // GridLayoutManager rejects a span count below 1. For example, 4 entries give 4 spans and
        // an empty list gives 1.
        val manager = object : GridLayoutManager(this, if (listWight.element > 1) listWight.element else 1, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }

            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        findViewById<RecyclerView>(R.id.rv_venue_field).layoutManager = manager
    }

    override fun initView() {
        super.initView()
        showTitle("订场预约")

        findViewById<TextView>(R.id.field_name_tv).isSelected = true
        findViewById<TextView>(R.id.field_name_tv).text = sitName
        findViewById<RecyclerView>(R.id.rv_date_shangsai_booking).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        bookingAppointmentDateAdapter = BookingAppointmentDateAdapter().apply {
            setOnItemClickListener { baseQuickAdapter, view, i ->
                setSelect(i)
                findViewById<RecyclerView>(R.id.rv_date_shangsai_booking).scrollToPosition(i)
                // Keeps selectDate in step with the tapped date, so the getDayOfField call below
                // requests that day.
                selectDate = (data[i] as VenueBookingDateBean).date_str
                // Drops the previous day's chosen blocks and shows a zero total before the new
                // configuration loads.
                bookingVenueSelectAdapter.setList(null)
                findViewById<TextView>(R.id.tv_money).text = "0.00"
                getDayOfField()
            }
        }
        findViewById<RecyclerView>(R.id.rv_date_shangsai_booking).adapter = bookingAppointmentDateAdapter
        // Each element is parsed as yyyy-MM-dd, and characters 5 to 10 (the MM-dd part) become the
        // short label. Every string must therefore be at least 10 characters long, or the
        // substring call throws.
        val date = a_2.b(6, false)


        val availableList = ArrayList<VenueBookingDateBean>()
        var selectIndex = 0

        for (i in date.indices) {
            var week = ""
            // Any parsing failure is swallowed, which leaves week as an empty label while the date
            // still gets an entry.
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                val d = inputFormat.parse(date[i])
                calendar.time = d
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 yields an
                // index from 0 to 6 into a_2.a.
                val weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
                week = a_2.a[weekIndex]

            } catch (e: Exception) {

            }
            // If the incoming date matches no entry, selectIndex stays 0 and the first date is
            // preselected.
            if (selectDate == date[i]) {
                selectIndex = i
            }
            // The first entry's label is replaced by fixed text, whether or not parsing succeeded.
            if (i == 0) {
                week = "今天"
            }
            availableList.add(VenueBookingDateBean(week = week, date_str = date[i], date_format = date[i].substring(5, 10)))
        }

        bookingAppointmentDateAdapter.setList(availableList)
        findViewById<RecyclerView>(R.id.rv_date_shangsai_booking).scrollToPosition(selectIndex)
        // Only the highlight and scroll follow the incoming date; selectDate is left as passed in.
        bookingAppointmentDateAdapter.setSelect(selectIndex)

        findViewById<RecyclerView>(R.id.rv_time_left).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        bookingVenueTimeLeftAdapter = BookingVenueTimeLeftAdapter()
        findViewById<RecyclerView>(R.id.rv_time_left).adapter = bookingVenueTimeLeftAdapter

        bookingVenueTimeAdapter = ShangsaiBookingFieldAdapter().apply {
            setOnItemSelectChangeListener(object : ShangsaiBookingFieldAdapter.OnItemSelectChangeListener {
                override fun onItemSelectChange(list: List<ShangsaiBlockItemBean>) {
                    bookingVenueSelectAdapter.setList(list)
                    // BigDecimal keeps decimal prices exact, and a null price counts as 0.00. For
                    // example, prices 30.00 and 45.50 sum to 75.50.
                    var decimal = BigDecimal("0.00")
                    list?.forEach {
                        decimal = decimal.add(BigDecimal(it.price ?: "0.00"))
                    }
                    findViewById<TextView>(R.id.tv_money).text = decimal.toString()
                }

            })
        }
        findViewById<RecyclerView>(R.id.rv_venue_field).adapter = bookingVenueTimeAdapter
        findViewById<RecyclerView>(R.id.rv_select_shangsai).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        bookingVenueSelectAdapter = ShangsaiBookingSelectTimeAdapter()
        findViewById<RecyclerView>(R.id.rv_select_shangsai).adapter = bookingVenueSelectAdapter
    }

    override fun observe() {
        super.observe()

        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        }
        mViewModel.venueShangsaiApplyConfigResult.observe(this) {
            // Null results are ignored, so the previous bean and lists stay on screen.
            if (it != null) {
                shangsaibookBean = it
                // The time list is set here and again inside setBottom, which also rebuilds the
                // block grid and its layout manager.
                bookingVenueTimeLeftAdapter.setList(it.time_list)
                setBottom()
            }
        }
    }


}
