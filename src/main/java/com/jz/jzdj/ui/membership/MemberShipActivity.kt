/*
 * Shows membership benefits in one of two modes: a purchase offer for the first membership level
 * (showType "0") or the user's current membership with its expiry (showType "1"). initData reads
 * the mode, initView wires the views and requests data through MemberShipViewModel, and the
 * observers render each response into the header texts and a GridViewPager of interests. In offer
 * mode the button creates an order and opens the payment page. A successful payment refreshes the
 * stored user info and then reloads the expiry data, which switches the screen to member mode. An
 * "update_membership_info" event on LiveEventBus also triggers that reload.
 */
package com.jz.jzdj.ui.membership

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c.a.a.a.b.a_2

import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager

import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.adapter.MsInterestGridAdpter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.Interest
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.ui.venue.OrderPayActivity
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.util.UserStateCheck
import com.jz.jzdj.view.decoration.GridSectionAverageGapItemDecoration
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.viewmode.MemberShipViewModel

import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper
import unnamed.color

class MemberShipActivity : BaseVmActivity<MemberShipViewModel>() {

    /**
     * The adapter is attached to the RecyclerView, but the interest data in this activity goes to
     * the GridViewPager instead.
     */
    private var msInterestGridAdpter: MsInterestGridAdpter? = null

    /**
     * Assigned only by the result observers, each time interests arrive, and kept parallel to
     * membershipDetail.
     */
    private lateinit var titleNames: Array<String?>
    /**
     * Read by the grid click callback to find the interest_id for a position, so it must be
     * assigned before setMembershipClassify runs.
     */
    private lateinit var membershipDetail: List<Interest>
    /**
     * "0" means offer mode and "1" means member mode; observers switch it to "1", and any other
     * value makes the button do nothing and loads no data.
     */
    private var showType = "0"
    /**
     * Taken from the first level in allMembershipResult and sent as level_id when an order is
     * created; it stays empty until that result arrives.
     */
    private var levelId = ""
    /**
     * Set from the create-order response and sent as trade_id by the pay-password dialog.
     */
    private var tradeId = ""
    /**
     * Passed with tradeId to OrderPayActivity.
     */
    private var membershipAmount = ""

    override fun viewModelClass(): Class<MemberShipViewModel> = MemberShipViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_membership

    override fun initData() {
        super.initData()
        // Calling toString on a missing extra gives the text "null", which matches neither mode.
        showType = intent.getStringExtra("showType").toString()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        ImmersionBar.with(this, false).run {
            transparentStatusBar()
            // Light status-bar icons suit the white title set in initView.
            statusBarDarkFont(false, 0.2f)

            showStatusBar()
            init()
        }
    }

    override fun initView() {
        super.initView()

        showTitle("会员权益")

        // The toolbar background is cleared and the title turned white so the header shows
        // through.
        findViewById<Toolbar>(R.id.tool_bar).background = null
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.mipmap.icon_black_back)
        findViewById<TextView>(R.id.tv_title).setTextColor(color(R.color.white))
        // Four columns per row.
        findViewById<RecyclerView>(R.id.membership_member_rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.membership_member_rv).addItemDecoration(
            GridSectionAverageGapItemDecoration(
                10f,
                5f,
                15f,
                19f
            )
        )
        // The adapter is given two layouts, one for items and one for headers.
        msInterestGridAdpter = MsInterestGridAdpter(R.layout.item_ms_interest, R.layout.item_tl_header)
        findViewById<RecyclerView>(R.id.membership_member_rv).adapter = msInterestGridAdpter

        setMarginTopForRl(findViewById<View>(R.id.title_activity))

        // showType is read at click time, so after a purchase the same button opens the interests
        // page.
        findViewById<CardView>(R.id.membership_go_cv).setOnClickListener {
            when (showType) {
                "0" -> {
                    // An order is requested only when the user-state check returns true.
                    if (UserStateCheck.checkUserState(supportFragmentManager)) {
                        val params = ArrayMap<String, String>()
                        params["level_id"] = levelId
                        mViewModel.postCreateMemberOrder(params)
                    }
                }
                "1" -> {
                    ActivityHelper.startActivity(MemberInterestsActivity::class.java)
                }
            }
        }

        // The first request depends on the mode; both requests are sent with empty params.
        when (showType) {
            "0" -> {
                //获取所有会员权益
                val params = ArrayMap<String, String>()
                mViewModel.postAllMemberInterest(params)
            }
            "1" -> {
                //获取会员到期及权益信息
                val params = ArrayMap<String, String>()
                mViewModel.postMemberExpireInterest(params)
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.run {
            // Shows or hides the progress dialog while a request is in flight.
            submitting.observe(this@MemberShipActivity) {
                if (it) {
                    this@MemberShipActivity.showProgressDialog(R.string.processing)
                } else {
                    this@MemberShipActivity.dismissProgressDialog()
                }
            }

            // Only the first entry of level_list is used. Its interests are split into three
            // arrays that are indexed like the interest list, so grid position 2 of three
            // interests reads the third name, desc and icon.
            allMembershipResult.observe(this@MemberShipActivity) {
                findViewById<TextView>(R.id.vip_gold_tv).text = it.level_list[0].name
                findViewById<TextView>(R.id.membership_des_tv).text = it.level_list[0].desc

                membershipDetail = emptyList()
                membershipDetail = it.level_list[0].interest_list

                titleNames = arrayOfNulls(it.level_list[0].interest_list.size)
                val contentTexts: Array<String?> = arrayOfNulls(it.level_list[0].interest_list.size)
                val coverImages: Array<String?> = arrayOfNulls(it.level_list[0].interest_list.size)
                for (i in 0 until it.level_list[0].interest_list.size) {
                    titleNames[i] = it.level_list[0].interest_list[i].name
                    contentTexts[i] = it.level_list[0].interest_list[i].desc
                    coverImages[i] = it.level_list[0].interest_list[i].icon
                }
                setMembershipClassify(titleNames, coverImages, contentTexts)

                findViewById<TextView>(R.id.vip_gold_tv).text = it.level_list[0].name
                // For example, an amount of "199" gives "199元/年，去升级权益".
                findViewById<TextView>(R.id.membership_pay_tv).text = it.level_list[0].amount + "元/年，去升级权益"

                // Keeps the level and price for the later order and payment steps.
                levelId = it.level_list[0].level_id
                membershipAmount = it.level_list[0].amount
            }

            memberExpireResult.observe(this@MemberShipActivity){
                // Switches to member mode, so later button clicks open MemberInterestsActivity.
                showType = "1"
                findViewById<TextView>(R.id.vip_gold_tv).text = it.level_name
                findViewById<TextView>(R.id.membership_des_tv).text = it.desc
                // The expiry time is shown after the fixed "有效期：" prefix.
                findViewById<TextView>(R.id.vip_gold_end_time_tv).text = "有效期：" + it.expire_time

                membershipDetail = emptyList()
                membershipDetail = it.interest_list

                titleNames = arrayOfNulls(it.interest_list.size)
                val contentTexts: Array<String?> = arrayOfNulls(it.interest_list.size)
                val coverImages: Array<String?> = arrayOfNulls(it.interest_list.size)
                for (i in 0 until it.interest_list.size) {
                    titleNames[i] = it.interest_list[i].name
                    contentTexts[i] = it.interest_list[i].desc
                    coverImages[i] = it.interest_list[i].icon
                }
                setMembershipClassify(titleNames, coverImages, contentTexts)
                findViewById<TextView>(R.id.membership_pay_tv).text = "查看权益"
            }

            createMemberOrderResult.observe(this@MemberShipActivity) {
                // The trade id is kept for the pay-password flow before the payment page opens
                // with the stored amount.
                tradeId = it.trade_id
                OrderPayActivity.goPageForMembershipBuy(tradeId, membershipAmount)
            }

            payMemberOrderResult.observe(this@MemberShipActivity) {
                // Tells other screens to refresh the user, then fetches the latest user info; the
                // chain continues in userInfoResult.
                LiveEventBus.get("update_user_info", Boolean::class.java).post(true)
                //获取最新用户信息
                val params1 = ArrayMap<String, String>()
                mViewModel.postGetUserInfo(params1)
            }

            userInfoResult.observe(this@MemberShipActivity) {
                // Saves the user, enters member mode and reloads expiry data, which
                // memberExpireResult then renders.
                UserInfoStore.saveUserInfoMkv(it)
                showType = "1"
                //获取会员权益信息
                val params = ArrayMap<String, String>()
                mViewModel.postMemberExpireInterest(params)
            }
        }

        // Bound to this activity's lifecycle. Each event re-requests expiry and benefit data.
        LiveEventBus.get("update_membership_info", Boolean::class.java).observe(this, Observer {
            //获取会员权益信息
            val params = ArrayMap<String, String>()
            mViewModel.postMemberExpireInterest(params)
        })
    }

    /**
     * Opens the pay-password dialog with back enabled and no dismissal on an outside touch, then
     * routes its result through the listener.
     */
    private fun showPayPwdDialog() {
        val bundle = Bundle()
        bundle.putBoolean("dialog_back", true)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(
            PayPwdDialog::class.java,
            bundle
        ) as PayPwdDialog?
        dialog?.show(supportFragmentManager, MemberShipActivity::class.simpleName)
        dialog?.setOnClickListener(object : PayPwdDialog.IPayPwdClickReturn {
            override fun onClick(typeCode: Int, strResult: String) {
                // typeCode 0 opens password recovery with forgetType 1. typeCode 1 pays the
                // current tradeId with pay_way "4" and the entered password, so
                // createMemberOrderResult must have set tradeId first. Other codes are ignored.
                when (typeCode) {
                    0 -> {//忘记密码
                        val forgetBundle = Bundle()
                        forgetBundle.putInt("forgetType", 1)
                        ActivityHelper.startActivity(ForgetLoginPwdActivity::class.java, forgetBundle)
                    }
                    1 -> {
                        val params = ArrayMap<String, String>()
                        params["trade_id"] = tradeId
                        params["pay_way"] = "4"
                        params["pay_pwd"] = strResult
                        mViewModel.postPayMemberOrder(params)
                    }
                }
            }
        })
    }

    /**
     * Configures the shared GridViewPager and rebinds its callbacks. The three arrays must have
     * the same length and the same order as membershipDetail, because every callback looks up
     * entries by the same position.
     */
    private fun setMembershipClassify(
        titleNames: Array<String?>,
        coverImages: Array<String?>,
        contentTexts: Array<String?>
    ) {
        findViewById<GridViewPager>(R.id.membership_member_grid_viewpager).apply {
            /**数据总数**/
            if (titleNames.size > 0) {
                D = titleNames.size
            } else {
                D = 0
            }
            setBackgroundColor(ContextCompat.getColor(App.instance, R.color.white))
            s = a_2.Q(context, 10f)
            q = a_2.Q(context, 10f)
            r = a_2.Q(context, 16f)
            t = a_2.Q(context, 50f)
            u = a_2.Q(context, 50f)
            H = true
            I = true
            J = 0
            z = a_2.Q(context, 5f)
            v = ContextCompat.getColor(App.instance, 2131034184)
            w = ContextCompat.getColor(App.instance, 2131034204)
            x = a_2.l2(context, 14f)
            y = a_2.l2(context, 12f)
            A = 2
            B = 4
            G = false
            n = true
            o = a_2.Q(context, 0f)
            p = a_2.Q(context, 10f)
            h = a_2.Q(context, 6f)
            i = a_2.Q(context, 6f)
            j = a_2.Q(context, 8f)
            m = true
            k = ContextCompat.getColor(App.instance, 2131034224)
            l = ContextCompat.getColor(App.instance, 2131034231)
            L =
                object : GridViewPager.d_2 {
                    override fun displayImageText(
                        mCover: ImageView?,
                        mTitleTv: TextView?,
                        position: Int
                    ) {
                        // The cover is loaded only when the view exists; the title comes from the
                        // array captured by this call.
                        mCover?.let {
                            GlideImageLoader.displayImage(coverImages[position], it)
                        }
                        mTitleTv?.text = titleNames[position]
                    }
                }

            /**第二文本回调**/
            M = object : GridViewPager.e_2 {
                override fun displayTextSecond(mTextSecond: TextView?, position: Int) {
                    // The second text line shows the matching description.
                    mTextSecond?.text = contentTexts[position]
                }
            }
            /**点击打开权益详情页**/
            K = object : GridViewPager.c_2 {
                override fun click(position: Int) {
                    // Opens a page titled with the interest name, whose address ends with that
                    // interest's interest_id.
                    PrivacyPolicyActivity.goPage(membershipDetail[position].name, "http://203.0.113.10:18081/wap/interest/" + membershipDetail[position].interest_id)
                }
            }
            /**设置分页数据源**/
            b()
        }
    }

}
