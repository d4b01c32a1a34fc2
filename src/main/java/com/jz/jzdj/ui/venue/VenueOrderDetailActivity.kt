/*
 * Shows the detail of one venue booking order, identified by a trade id. On every resume the page
 * asks VenueBookingViewModel for the order. The observer keeps the result in venueOrderDetailBean,
 * and setViewData then redraws the page from it. For an unpaid order, setViewData also starts a
 * per-second countdown on lifecycleScope; when the countdown ends, the order is fetched again. The
 * pay, refund and list-item clicks all read the last stored bean and open other screens.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueOrderDetailAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean
import com.jz.jzdj.viewmode.VenueBookingViewModel

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar
import e.i.a.a.a_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import unnamed.ActivityHelper
import unnamed.showToast

class VenueOrderDetailActivity : BaseVmActivity<VenueBookingViewModel>() {
    /**
     * Read from the intent extra; it is the only key sent to getVenueOrderDetail, both on resume
     * and when the countdown ends.
     */
    private var trade_id: String? = null
    private var venueOrderDetailAdapter: VenueOrderDetailAdapter? = null
    /**
     * Last loaded order, null until the first result arrives, so the pay and refund clicks do
     * nothing before then.
     */
    var venueOrderDetailBean: VenueOrderDetailBean? = null
    /**
     * Handle to the running countdown, kept so that the next redraw can cancel it.
     */
    private var countDownJob: Job? = null

    companion object {
        /**
         * Passes the id under "trade_id", the same key that initData reads back.
         */
        fun goPage(trade_id: String) {
            ActivityHelper.startActivity(
                VenueOrderDetailActivity::class.java,
                mapOf("trade_id" to trade_id)
            )
        }
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> =
        VenueBookingViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_venue_order_detail

    /**
     * 通过流和flowOn操作实现倒计时
     */
    private fun countDownCoroutines(
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        secondStr: Int?
    ): Job {
        // The upstream flowOn(Default) runs the emitting loop and its delays off the main thread;
        // the later flowOn(Main) runs onEach and onCompletion on the main thread, so the callbacks
        // can touch views.
        return flow {
            // Emits n, n-1, …, 1, one per second, so a value of 3 gives ticks 3, 2, 1. A value of
            // 0 or below emits nothing, completes at once and fires onFinish.
            for (i in secondStr!! downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default) //指定在子线程执行任务
            .onEach {
                onTick.invoke(it) //每次遍历时回调
            }.onCompletion {
                // The cause is null only when the flow completes normally. A countdown cancelled
                // through its Job ends with a CancellationException, so it does not trigger
                // onFinish.
                if (it == null) onFinish.invoke()
            }.flowOn(Dispatchers.Main) //指定在主线程执行任务
            .launchIn(lifecycleScope)
    }

    /**
     * 设置UI
     */
    private fun setViewData() {
        val bean = venueOrderDetailBean ?: return
        // setViewData runs after every fetch, so the old countdown is stopped first; otherwise two
        // timers would write the status text and each would refetch when it finished.
        countDownJob?.cancel()
        //倒计时
        when (bean.pay_info?.pay_status) {
            //待支付
            "1" -> {
                findViewById<TextView>(R.id.tv_order_refund).visibility = View.GONE
                findViewById<TextView>(R.id.tv_order_pay).visibility = View.VISIBLE
                countDownJob = countDownCoroutines(
                    onTick = { time ->
                        a_2.a
                        var hour = 0 //小时
                        var min = 0 //分钟
                        var mTemp = time % (60 * 60) //秒
                        if (time > 60 * 60) {
                            // Example: for 3725 s, mTemp = 125, hour = 1, then min = 2 and mTemp =
                            // 5, giving "1时2分5秒". Exactly 3600 s is not above 60*60, so it falls
                            // to the else branch: min = 60, seconds = 0.
                            hour = time / (60 * 60)
                            if (mTemp >= 60) {
                                min = mTemp / 60
                                mTemp %= 60
                            }
                        } else {
                            // Under an hour: for 125 s, min = 2 and mTemp = 5; for 45 s, min = 0
                            // and mTemp = 45.
                            min = time / 60
                            mTemp = time % 60
                        }
                        val timeStr: String
                        if (hour == 0 && min != 0) {
                            // The hour part is shown only when it is non-zero, and the minute part
                            // only when there are hours or non-zero minutes, so 45 s reads "45秒".
                            timeStr = min.toString() + "分" + mTemp + "秒"
                        } else if (hour == 0) {
                            timeStr = mTemp.toString() + "秒"
                        } else {
                            timeStr = hour.toString() + "时" + min + "分" + mTemp + "秒"
                        }
                        findViewById<TextView>(R.id.tv_order_status).text =
                            "待支付，请在${timeStr}内完成支付"

                    },
                    onFinish = {
                        val map = ArrayMap<String, String?>()
                        map["trade_id"] = trade_id
                        mViewModel.getVenueOrderDetail(map)
                    },
                    secondStr = bean.pay_info?.wait_pay_time
                )
            }
            //显示退款按钮
            "2" -> {
                findViewById<TextView>(R.id.tv_order_refund).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_order_pay).visibility = View.GONE
            }
            else -> {
                findViewById<TextView>(R.id.tv_order_refund).visibility = View.GONE
                findViewById<TextView>(R.id.tv_order_pay).visibility = View.GONE
            }
        }
        //数据
        findViewById<TextView>(R.id.tv_order_status).text = bean.pay_info?.status_title

        findViewById<TextView>(R.id.tv_venue_name).text =
            "场馆：" + bean.venue_info?.venue_name
        findViewById<TextView>(R.id.tv_venue_address).text =
            "地址：" + bean.venue_info?.address
        findViewById<TextView>(R.id.tv_venue_type).text =
            "场馆类型：" + bean.venue_info?.sport_name
        // Feeds the adapter whose items the child-click listener in initView reads by position.
        venueOrderDetailAdapter?.setList(bean.venue_info?.list)
        findViewById<TextView>(R.id.tv_user_name).text = bean.user_info?.user_name
        findViewById<TextView>(R.id.tv_user_phone).text = bean.user_info?.user_phone
        findViewById<TextView>(R.id.tv_money_all).text =
            "¥" + bean.pay_info?.pay_amount
        findViewById<TextView>(R.id.tv_money_result).text =
            "¥" + bean.pay_info?.pay_amount
    }

    override fun initData() {
        super.initData()
        trade_id = intent.getStringExtra("trade_id")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            this@VenueOrderDetailActivity.showStatusBar()
            init()
        }
    }

    override fun initView() {
        super.initView()
        // Sets the page title, 订单详情 ("order details").
        showTitle("订单详情")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        //列表
        venueOrderDetailAdapter = VenueOrderDetailAdapter()
        findViewById<RecyclerView>(R.id.rv_venue).apply {
            adapter = venueOrderDetailAdapter
            layoutManager = LinearLayoutManager(this@VenueOrderDetailActivity)
        }
        venueOrderDetailAdapter?.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Opens the entry-code page with the tapped item; a position with no item does
                // nothing.
                venueOrderDetailAdapter?.getItem(position)?.let {
                    VenueEnterCodeActivity.goPage(it)
                }
            }
        })
        //支付
        findViewById<TextView>(R.id.tv_order_pay).setOnClickListener {
            venueOrderDetailBean?.let {
                // Passes this order's trade id and the amount from the last loaded bean to the
                // payment screen.
                OrderPayActivity.goPage("3", trade_id, it.pay_info?.pay_amount)
            }
        }
        //退款
        findViewById<TextView>(R.id.tv_order_refund).setOnClickListener {
            venueOrderDetailBean?.let {
                // Hands the whole loaded order to the refund form.
                VenueApplyRefundActivity.goPage(it)
            }

        }
    }

    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this, {
            if (it) {
                // Shows the progress dialog while submitting is true and hides it when it turns
                // false.
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        })
        mViewModel.venueOrderDetailResult.observe(this, {
            // Null results are ignored, so the page keeps showing the previous order.
            it?.let { bean ->
                venueOrderDetailBean = bean
                setViewData()
            }
        })
        mViewModel.applyVenueOrderRefundResult.observe(this, {
            it?.let {
                // Shows 退款提交成功 ("refund submitted") after a non-null refund result.
                showToast("退款提交成功")
            }
        })
    }

    /**
     * Fetching again on every resume means the page shows fresh order data after returning from
     * the payment or refund screens.
     */
    override fun onResume() {
        super.onResume()
        val map = ArrayMap<String, String?>()
        map["trade_id"] = trade_id
        mViewModel.getVenueOrderDetail(map)
    }
}
