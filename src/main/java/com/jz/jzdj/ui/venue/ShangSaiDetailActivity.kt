/*
 * Shows the details of one store, which arrives in the intent as a VenueBookingBean, and lets the
 * user choose a sport, a site and a date before opening ShangSaiBookingAppActivity. initData sends
 * the store_id to the view model's getArenaDetail. The shangSaiDetailResult observer then fills in
 * the cover, name, address, facilities and sports, and selects the first sport and its first site.
 * The selection lives in siteList, selectSiteId and the field and date TextViews; the sport list,
 * both pickers and the booking button all read or write it. A scroll listener fades and recolours
 * the toolbar and status bar, using topHeight measured from the cover after layout.
 */
package com.jz.jzdj.ui.venue

import android.content.Intent
import android.net.Uri
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.ShangSaiVenueSeclectAdapter
import com.jz.jzdj.adapter.venue.VenueTypeAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.Site
import com.jz.jzdj.model.bean.venue.VenueBookingBean
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.viewmode.VenueBookingViewModel
import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import e.i.a.a.a_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.jz.jzdj.model.bean.PickerSelectBean
import com.jz.jzdj.util.PickerViewUtil
import unnamed.ActivityHelper

class ShangSaiDetailActivity : BaseVmActivity<VenueBookingViewModel>() {
    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_shang_sai_detail
    }

    /**
     * Height of the cover image in pixels. It stays zero until the post in initView runs, and the
     * scroll ratio divides by it minus the toolbar height.
     */
    private var topHeight = 0
    /**
     * site_id of the chosen site, kept as a string. The detail observer, the sport-list click and
     * the site picker write it; only the booking button reads it.
     */
    private var selectSiteId = ""
    lateinit var shangsaiVenueSAdapter: ShangSaiVenueSeclectAdapter
    /**
     * Sites of the currently selected sport. It is lateinit, so initVenueSelect checks
     * isInitialized before reading it.
     */
    private lateinit var siteList: List<Site>
    /**
     * Picker handed back through onClickClass. The date picker and the site picker share it, so it
     * holds whichever picker was handed back last.
     */
    private var receiptTypePicker: OptionsPickerView<*>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is made transparent so the cover shows under it; the scroll listener
        // configures the bar again as the page moves.
        val immersionBar = ImmersionBar.with(this@ShangSaiDetailActivity, false)
        immersionBar.transparentStatusBar()
        showStatusBar()
        immersionBar.init()
    }

    override fun initView() {
        super.initView()
        val toolbar: Toolbar= findViewById(R.id.tool_bar_top)
        setMarginTopForRl(toolbar)
        setClick()

        findViewById<NestedScrollView>(R.id.nsv_detail).setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                var topColorId = R.color.white
                val closeId: Int

                // off is scroll progress: scroll distance divided by how far the cover reaches
                // below the toolbar. Example: cover 600, toolbar 200 and scrollY 200 give 200/400
                // = 0.5.
                var off = scrollY.toFloat() / (topHeight - this@ShangSaiDetailActivity.findViewById<Toolbar>(R.id.tool_bar_top).height)
                // Below 0.8 the white close icon and the title fade out as off grows. At off 0.5
                // their alpha is 0.5.
                if (off < 0.8f) {
                    closeId = R.mipmap.close_detail_icon
                    val titleAlpha = 1 - off
                    this@ShangSaiDetailActivity.findViewById<ImageView>(R.id.tool_bar_close_iv).alpha = titleAlpha
                    this@ShangSaiDetailActivity.findViewById<TextView>(R.id.tv_title_shangsai).alpha =titleAlpha
                } else {
                    // From 0.8 up, the icon turns dark and the title black, and both fade back in
                    // with alpha off. off is clamped to 1 so alpha stays in range once the cover
                    // has scrolled past; 1.4 becomes 1.
                    if (off > 1) {
                        off = 1f
                    }
                    closeId = R.mipmap.close_icon
                    topColorId = R.color.black
                    this@ShangSaiDetailActivity.findViewById<ImageView>(R.id.tool_bar_close_iv).alpha = off
                    this@ShangSaiDetailActivity.findViewById<TextView>(R.id.tv_title_shangsai).alpha =off
                }
                this@ShangSaiDetailActivity.findViewById<ImageView>(R.id.tool_bar_close_iv).setImageResource(closeId)
                this@ShangSaiDetailActivity.findViewById<TextView>(R.id.tv_title_shangsai).setTextColor(ContextCompat.getColor(this@ShangSaiDetailActivity, topColorId))
                // The status bar uses dark text past 0.8, matching the black title.
                val hasDark = off > 0.8f
                // A new ImmersionBar is configured and initialised on every scroll event, with the
                // bar alpha following off.
                val immersionBar = ImmersionBar.with(this@ShangSaiDetailActivity, false)
                immersionBar.addViewSupportTransformColor(this@ShangSaiDetailActivity.findViewById<Toolbar>(R.id.tool_bar_top), R.color.white) //解决状态栏和布局重叠问题
                immersionBar.statusBarColorTransform(R.color.white)
                //状态栏字体颜色
                immersionBar.statusBarDarkFont(hasDark, off)
                immersionBar.statusBarAlpha(off)
                immersionBar.init()
            }
        });
        // The height is read in a posted runnable because before layout the view reports zero.
        findViewById<ImageView>(R.id.iv_cover).post(object : Runnable {
            override fun run() {
                topHeight = findViewById<ImageView>(R.id.iv_cover).height
            }});
        venueTypeAdapter =  VenueTypeAdapter()
        findViewById<RecyclerView>(R.id.rv_living_facilities).adapter = venueTypeAdapter

        // The facilities row scrolls only horizontally.
        findViewById<RecyclerView>(R.id.rv_living_facilities).layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return super.canScrollHorizontally() //是否允许横向滑动 true:允许横向滑动
            }
            override fun canScrollVertically(): Boolean {
                return false //是否允许竖向滑动 true:允许竖向滑动
            }
        }
        findViewById<RecyclerView>(R.id.rv_venue_select).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ShangSaiVenueSeclectAdapter()
        // Tapping a sport highlights it and resets the field to that sport's first site. siteList
        // is replaced, so the site picker then offers only this sport's sites. The tapped sport
        // needs a non-empty site_list.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                adapter.setSelect(position)
                findViewById<TextView>(R.id.sai_field_show_tv).text = adapter.data.get(position).site_list.get(0).site_name
                siteList = adapter.data.get(position).site_list
                selectSiteId = adapter.data.get(position).site_list.get(0).site_id .toString()
            };
        });
        findViewById<RecyclerView>(R.id.rv_venue_select).adapter = adapter
        shangsaiVenueSAdapter = adapter

        // 默认显示今天的日期
        val format = SimpleDateFormat("yyyy-MM-dd")
        // The date text starts as today's date in yyyy-MM-dd. Formatting and then parsing drops
        // the time of day. The shown text is what the booking button sends on.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 0)
        var today: Date? = null
        try {
            today = format.parse(format.format(calendar.time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.sai_date_show_tv).text = format.format(today)
    }

    override fun initData() {
        super.initData()
        // If the extra is missing, store_id goes into the request map as null.
        venueBookingBean = intent.getParcelableExtra("data")

        val map = ArrayMap<String, Any?>()
        map["store_id"] = venueBookingBean?.store_id
        mViewModel.getArenaDetail(map)
    }

    var venueTypeAdapter: VenueTypeAdapter? = null
    var venueBookingBean: VenueBookingBean? = null

    override fun observe() {
        super.observe()
        // The submitting flag shows or hides the loading dialog.
        mViewModel.submitting.observe(this@ShangSaiDetailActivity, Observer<Boolean> { isShowing ->
            if (isShowing) {
                showProgressDialog(R.string.loading)
            } else {
                dismissProgressDialog()
            }
        })
        // Each result resets the selection to the first sport's first site, replacing any earlier
        // choice. It expects sport_list and its first site_list to be non-empty.
        mViewModel.shangSaiDetailResult.observe(this, Observer {
            if (it != null) {
                GlideImageLoader.displayImage(
                    it.store_image,
                    findViewById<ImageView>(R.id.iv_cover)
                )
                findViewById<TextView>(R.id.tv_name).text = it.store_name
                findViewById<TextView>(R.id.tv_address).text = it.address
                venueTypeAdapter?.setList(it?.installation) // 设施

       shangsaiVenueSAdapter.setList(it.sport_list)
                shangsaiVenueSAdapter.setSelect(0)
                findViewById<TextView>(R.id.sai_field_show_tv).text = it.sport_list.get(0).site_list.get(0).site_name
                selectSiteId = it.sport_list.get(0).site_list.get(0).site_id .toString()
                siteList = it.sport_list.get(0).site_list;
            }
        })
    }

    /**
     * The close icon finishes the top activity through ActivityHelper, and the field and date
     * texts open their pickers. The booking button and three dialer links are wired up below.
     */
    private fun setClick() { // click
        findViewById<ImageView>(R.id.tool_bar_close_iv)
            .setOnClickListener() { v: View? -> ActivityHelper.finishTopStackActivity() }
        // 赛场
        findViewById<TextView>(R.id.sai_venue_field_tv)
            .setOnClickListener() {
                initVenueSelect()
            }
        // 日期
        findViewById<TextView>(R.id.sai_date_select_tv)
            .setOnClickListener() {
                initDateSelect()
            }
        findViewById<TextView>(R.id.shang_sai_look_field_tv)
            .setOnClickListener() {
                // The booking page gets the site id plus the texts shown for date and field, so it
                // sees the latest list or picker choice.
                ShangSaiBookingAppActivity.goPage(selectSiteId,findViewById<TextView>(R.id.sai_date_show_tv).text.toString(),findViewById<TextView>(R.id.sai_field_show_tv).text.toString());
            }
        findViewById<TextView>(R.id.shangsai_phone_service_tv)
            .setOnClickListener() {
                // ACTION_DIAL opens the dialer with the TextView's text after tel:, and the user
                // still places the call.
                val uri =
                    Uri.parse("tel:" + findViewById<TextView>(R.id.shangsai_phone_service_tv).text)
                val intent = Intent(Intent.ACTION_DIAL, uri)
                startActivity(intent)
            }


        findViewById<TextView>(R.id.shangsai_private_space_phone1_tv)
            .setOnClickListener() {
                val uri =
                    Uri.parse("tel:" + findViewById<TextView>(R.id.shangsai_private_space_phone1_tv).text)
                val intent = Intent(Intent.ACTION_DIAL, uri)
                startActivity(intent)
            }

        findViewById<TextView>(R.id.shangsai_private_space_phone2_tv)
            .setOnClickListener() {
                val uri =
                    Uri.parse("tel:" + findViewById<TextView>(R.id.shangsai_private_space_phone2_tv).text)
                val intent = Intent(Intent.ACTION_DIAL, uri)
                startActivity(intent)
            }
    }

    /**
     * The picker options are the strings returned by a_2.b(6, false), each wrapped in a
     * PickerSelectBean. The shown date is passed in as the current value, and the picked string is
     * written back to the date TextView.
     */
    private fun initDateSelect() {
        val formOfTreatmentLists: ArrayList<String> = a_2.b(6, false)
        val formOfTreatmentList: ArrayList<PickerSelectBean> = java.util.ArrayList<PickerSelectBean>()
        for (i in formOfTreatmentLists.indices) {
            val grant = PickerSelectBean()
            grant.contentStr = formOfTreatmentLists[i]
            formOfTreatmentList.add(grant)
        }
        PickerViewUtil().getCustomOptionPicker(
            this, formOfTreatmentList, findViewById<TextView>(R.id.sai_date_show_tv).text.toString(),object :
                PickerViewUtil.OnClickListener{
            override fun onClickReturn(str: String) {
                findViewById<TextView>(R.id.sai_date_show_tv).text = str
            }
            override fun onClickClass(pvCustomVisit: OptionsPickerView<PickerSelectBean>) {
                receiptTypePicker = pvCustomVisit
            }

        })
        // Shows the picker that onClickClass last stored. Nothing is shown while no picker has
        // been handed back.
        if (receiptTypePicker != null) receiptTypePicker?.show()
    }

    private fun initVenueSelect() {
        // 场馆数据未加载时不弹出选择框
        if (!::siteList.isInitialized || siteList.isNullOrEmpty()) return

        // The options are the site names of the current sport, and the shown field text is the
        // current value.
        val formOfTreatmentLists: List<Site> = siteList
        val formOfTreatmentList: ArrayList<PickerSelectBean> = java.util.ArrayList<PickerSelectBean>()
        for (i in formOfTreatmentLists.indices) {
            val grant = PickerSelectBean()
            grant.contentStr = formOfTreatmentLists[i].site_name
            formOfTreatmentList.add(grant)
        }


        PickerViewUtil().getCustomOptionPicker(this, formOfTreatmentList, findViewById<TextView>(R.id.sai_field_show_tv).text.toString(),object :
            PickerViewUtil.OnClickListener{
            override fun onClickReturn(str: String) {
                findViewById<TextView>(R.id.sai_field_show_tv).text = str

                // The site id is found by matching names. With duplicate names the last match
                // wins; with no match, selectSiteId keeps its previous value.
                for (i in  siteList.indices){
                    if( siteList[i].site_name == str)
                        selectSiteId =  siteList[i].site_id.toString()
                }
            }
            override fun onClickClass(pvCustomVisit: OptionsPickerView<PickerSelectBean>) {
                receiptTypePicker = pvCustomVisit
            }

        })
        // As with the date picker, this shows the most recently stored picker, if there is one.
        if (receiptTypePicker != null) receiptTypePicker?.show()
    }
}
