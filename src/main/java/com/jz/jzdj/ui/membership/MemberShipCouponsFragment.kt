/*
 * Shows one status tab of the membership coupon list, fetched ten at a time with pull-to-refresh
 * and load-more. onCreate reads the tab label from the fragment arguments. getData turns that
 * label and the page counter into query parameters for the view model, and observe passes the view
 * model's result back into setData. The refresh and load-more listeners set the isRefresh flag
 * before each request, and setData uses it to decide between replacing and appending. Item clicks
 * either toggle a coupon's rules panel or open a screen chosen by coupon type and stored login or
 * VIP state.
 */
package com.jz.jzdj.ui.membership

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.jzdj.R
import com.jz.jzdj.adapter.MembershipCouponsAdapter
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.CouponItemBean
import com.jz.jzdj.model.bean.VipInfoBean
import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.traincode.OpenTrainCodeActivity
import com.jz.jzdj.ui.traincode.TrainCodeV2Activity
import com.jz.jzdj.viewmode.MemberShipViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.ActivityHelper
import unnamed.LoadMoreStatus
import unnamed.getMkvObjectValue
import unnamed.getMkvStrValue
import unnamed.setLoadMoreStatus

/**
 * 优惠券列表
 */
class MemberShipCouponsFragment : BaseVmFragment<MemberShipViewModel>() {
    override fun viewModelClass(): Class<MemberShipViewModel> {
        return MemberShipViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_coupons_list
    }

    companion object {
        /**
         * Stores the tab label under "type_of_fragment" so onCreate can read it back; it must
         * match one of the three labels getData checks, or no status filter is sent.
         */
        fun newInstance(str: String): MemberShipCouponsFragment {
            val fragment = MemberShipCouponsFragment()
            val args = Bundle()
            args.putString("type_of_fragment", str)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * One-based page index sent as page_index; it is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private var pageNum = 1
    /**
     * True for the first load and for pull-to-refresh, false after load-more; setData reads it to
     * choose between replacing the list and appending to it.
     */
    private var isRefresh = true

    lateinit var membershipCouponsAdapter: MembershipCouponsAdapter
    private var typeOfFragment = ""

    private fun getData() {
        val queryParams: MutableMap<String, Any> = ArrayMap()
        // Any label other than the three below adds no status key, so the request goes out without
        // a status filter.
        when (typeOfFragment) {
            "可使用" -> {
                queryParams["status"] = "0"
            }

            "已使用" -> {
                queryParams["status"] = "1"
            }

            "已过期" -> {
                queryParams["status"] = "3"
            }
        }
        queryParams["page_index"] = pageNum
        // Page size 10 is also the threshold setData uses: a page with fewer than 10 items ends
        // paging.
        queryParams["page_size"] = 10
        mViewModel.postCouponList(queryParams)
    }

    private fun setData(bean: BaseListBean<CouponItemBean>?) {
        // Example: a refresh returning 7 items shows the list, sets those 7 and ends load-more
        // because 7 < 10, while an empty refresh shows the empty-state layout instead.
        if (isRefresh) {
            // The empty-state branch only matches a non-null list with no items.
            if (bean?.list?.isEmpty() == true) {
                requireView().findViewById<RecyclerView>(R.id.member_coupons_rv).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.in_ex_nothing_ll).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.member_coupons_rv).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.in_ex_nothing_ll).visibility = View.GONE
                membershipCouponsAdapter.setList(bean?.list)
                if (bean?.list!!.size < 10) {
                    membershipCouponsAdapter.loadMoreModule.setLoadMoreStatus(
                        LoadMoreStatus.END
                    )
                }
            }
            // Stops the refresh indicator whether or not items came back.
            requireView().findViewById<SmartRefreshLayout>(R.id.membership_coupon_refresh).finishRefresh()
        } else {
            // On a load-more page, an empty result ends paging and leaves the items already shown
            // untouched.
            if (bean?.list?.isEmpty() == true) {
                membershipCouponsAdapter.loadMoreModule.setLoadMoreStatus(
                    LoadMoreStatus.END
                )
            } else {
                bean?.list?.let { membershipCouponsAdapter.addData(it) }
                // A full page of 10 reports COMPLETED so the adapter can ask for the next page;
                // any shorter page ends paging.
                if (bean!!.list!!.size < 10) {
                    membershipCouponsAdapter.loadMoreModule.setLoadMoreStatus(
                        LoadMoreStatus.END
                    )
                } else {
                    membershipCouponsAdapter.loadMoreModule.setLoadMoreStatus(
                        LoadMoreStatus.COMPLETED
                    )
                }
            }
        }

    }

    override fun initView() {
        super.initView()
        val rvPackage = requireView().findViewById<RecyclerView>(R.id.member_coupons_rv)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvPackage.layoutManager = layoutManager

        membershipCouponsAdapter = MembershipCouponsAdapter()
        // Sets append mode and advances pageNum before fetching, so setData adds the next page
        // below the current items.
        membershipCouponsAdapter.loadMoreModule.setOnLoadMoreListener {
            isRefresh = false
            pageNum++
            getData()
        }

        membershipCouponsAdapter.addChildClickViewIds(
            R.id.coupons_qrcode_iv,

            R.id.coupons_rule_ll
        )
        membershipCouponsAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.coupons_qrcode_iv -> {
                    // With no cached VIP info, the user is sent to MemberShipActivity with
                    // showType "0" instead of using the coupon.
                    val vipInfoBean = getMkvObjectValue("USER_VIP_INFO", VipInfoBean::class.java)
                    if (vipInfoBean == null) {
                        ActivityHelper.startActivity(
                            MemberShipActivity::class.java,
                            mapOf("showType" to "0")
                        )
                    } else {
                        // Coupon type picks the action: 0 opens the details screen with the
                        // coupon's qrcode_info, 1 starts the train code flow, and 2 opens
                        // PrivacyPolicyActivity with the qrcode_info msg_code; other types do
                        // nothing.
                        when (membershipCouponsAdapter.data[position].type) {
                            0 -> {
                                ActivityHelper.startActivity(
                                    MemberCouponDetailsActivity::class.java,
                                    mapOf(
                                        "coupon_info" to membershipCouponsAdapter.data[position].qrcode_info
                                    )
                                )
                            }

                            1 -> {
                                userCouponForBus()
                            }

                            2 -> {
                                PrivacyPolicyActivity.goPage(
                                    "",
                                    membershipCouponsAdapter.data[position].qrcode_info.msg_code
                                )
                            }
                        }
                    }

                }

                R.id.coupons_rule_ll -> {
                    // Flips the item's showRules flag in place and redraws only that row.
                    membershipCouponsAdapter.data[position].showRules =
                        !membershipCouponsAdapter.data[position].showRules
                    membershipCouponsAdapter.notifyItemChanged(position)
                }
            }
        }

        rvPackage.adapter = membershipCouponsAdapter
        val membershipCouponRefresh = requireView().findViewById<SmartRefreshLayout>(R.id.membership_coupon_refresh)
        // Pull-to-refresh restarts from page 1 in replace mode.
        membershipCouponRefresh.setOnRefreshListener(OnRefreshListener {
            isRefresh = true
            pageNum = 1
            getData()
        })
    }

    //跳转列车码
    fun userCouponForBus() {
        // A non-empty stored access token counts as logged in; otherwise the login screen opens.
        if (getMkvStrValue("ACCESS_TOKEN").isNotEmpty()) {
            val userTrainCodeIsOpen = getMkvStrValue("USER_TRAIN_CODE_IS_OPEN")
            // Only a stored value of "0" routes to OpenTrainCodeActivity; any other value,
            // including an empty one, opens TrainCodeV2Activity.
            if (userTrainCodeIsOpen == "0") {
                ActivityHelper.startActivity(OpenTrainCodeActivity::class.java)
            } else {
                ActivityHelper.startActivity(TrainCodeV2Activity::class.java)
            }
        } else {
            ActivityHelper.startActivity(LoginActivity::class.java)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first fetch happens here, with the initial values isRefresh true and pageNum 1.
        getData()
    }

    override fun observe() {
        super.observe()
        // Shows a query progress dialog while the view model reports a request in flight, and
        // dismisses it when the request ends.
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(R.string.in_the_query)
            } else {
                dismissProgressDialog()
            }
        }

        mViewModel.couponListResult.observe(this) {
            setData(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // toString turns a missing value into the text "null", which matches no label in
            // getData.
            typeOfFragment = it.getString("type_of_fragment").toString()

        }
    }
}
