/*
 * Renders a personal-centre screen from values kept in local key-value storage and routes taps to
 * other screens. initView runs the one-time setup: title bar, a partly coloured price line, a
 * horizontal card list and every click listener. onResume calls initUserState, which rereads the
 * stored token, profile, VIP and account values, sets isLogin and switches between three header
 * states: logged-in member, logged-in non-member and logged-out. The listeners read isLogin when
 * tapped, so a tap sends the user to the screen for whichever state was read at the latest resume.
 * showCertificationDialog builds a tips dialog that the user cannot close by pressing back or by
 * touching outside it.
 */
package com.jz.jzdj.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.adapter.MembershipMyImageAdapter
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.model.bean.VipInfoBean
import com.jz.jzdj.ui.account.AccountLifeShenActivity
import com.jz.jzdj.ui.account.InExDetailsActivity
import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.ui.membership.MemberShipActivity
import com.jz.jzdj.ui.my.AboutUsActivity
import com.jz.jzdj.ui.my.MyInformationActivity
import com.jz.jzdj.ui.my.SettingActivity
import com.jz.jzdj.ui.venue.VenueOrderListActivity
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.TipsDialog
import com.jz.jzdj.viewmode.MyFragmentViewModel

import unnamed.ActivityHelper
import unnamed.color
import unnamed.getMkvObjectValue
import unnamed.getMkvStrValue
import unnamed.getSpValue

class MyFragment : BaseVmFragment<MyFragmentViewModel>() {
    /**
     * Written only by initUserState, which runs on every resume, and read by the click listeners
     * at tap time; it stays false until the first resume has found a non-empty ACCESS_TOKEN.
     */
    private var isLogin = false
    /**
     * Assigned in initView after the adapter is attached to vip_membership_rv; reading it before
     * initView has run throws because it is lateinit.
     */
    lateinit var membershipMyImageAdapter: MembershipMyImageAdapter

    override fun viewModelClass(): Class<MyFragmentViewModel> = MyFragmentViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_my

    //设置title
    private fun setTitle() {
        // Sets white title text on a transparent toolbar; the colours are applied only while the
        // fragment is attached to an activity.
        requireView().findViewById<TextView>(R.id.tv_title).apply {
            text = "个人中心"
            activity?.let {
                setTextColor(color(it, R.color.color_ffffff))
            }
        }
        requireView().findViewById<Toolbar>(R.id.tool_bar).apply {
            activity?.let {
                setBackgroundColor(color(it, R.color.color_00000000))
            }
        }
        // Shows the right toolbar icon as a settings gear; its click handling is set up in
        // initView.
        requireView().findViewById<ImageView>(R.id.tool_bar_right_img).setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.tool_bar_right_img).setImageResource(R.drawable.ic_my_setting)
    }

    private fun postGetUserInfo() {
        // The request goes to the view model with an empty parameter map.
        val params = ArrayMap<String, Any>()
        mViewModel.postGetUserInfo(params)
    }

    @SuppressLint("SetTextI18n")
    private fun initUserState() {
        // A null or empty token counts as logged out and takes the else branch at the end of the
        // method.
        val accessToken = getMkvStrValue("ACCESS_TOKEN")
        if (!accessToken.isNullOrEmpty()) {
            //已登录
            isLogin = true
            //用户名处理
            val userNameStr = getMkvStrValue("USER_NAME")
            val userNameBuilder = StringBuilder(userNameStr)
            // Hides the second character of the name, so "张三丰" becomes "张*丰"; a one-character name
            // is left as it is.
            if (userNameBuilder.length >= 2) {
                userNameBuilder.replace(1, 2, "*")
            }
            //手机号处理
            val userPhoneStr = getMkvStrValue("USER_PHONE")
            val userPhoneBuilder = StringBuilder(userPhoneStr)
            // Masks only 11-character numbers, replacing indexes 3 to 6, so "13812345678" becomes
            // "138****5678"; numbers of any other length are shown unchanged.
            if (userPhoneBuilder.length == 11) {
                userPhoneBuilder.replace(3, userPhoneBuilder.length - 4, "****")
            }
            //会员信息
            val vipInfoBean = getMkvObjectValue("USER_VIP_INFO", VipInfoBean::class.java)
            // Any stored USER_VIP_INFO object counts as membership; no field inside it is checked.
            if (vipInfoBean != null) {
                //是会员
                requireView().findViewById<RelativeLayout>(R.id.my_info_vip_rl).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.my_info_no_vip_ll).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.user_top_img).setImageResource(R.drawable.bg_vip_img)
                //认证状态
                val userCardNo = getMkvStrValue("USER_CARD_NO")
                // The masked name is shown only when a card number is stored; otherwise the header
                // reads "未实名".
                if (!userCardNo.isNullOrEmpty()) {
                    //已实名认证
                    requireView().findViewById<TextView>(R.id.vip_my_name_tv).text = userNameBuilder
                } else {
                    requireView().findViewById<TextView>(R.id.vip_my_name_tv).text = "未实名"
                }
                requireView().findViewById<TextView>(R.id.vip_my_phone_tv).text = userPhoneBuilder
                //会员图标
                GlideImageLoader.displayImage(vipInfoBean.icon, requireView().findViewById(R.id.vip_my_level_img))
            } else {
                //非会员
                requireView().findViewById<RelativeLayout>(R.id.my_info_vip_rl).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.my_info_no_vip_ll).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.user_top_img).setImageResource(R.drawable.bg_my_img)
                // Only the non-member branch switches between the logged-in and logged-out header
                // blocks; the member branch leaves them as they were.
                requireView().findViewById<RelativeLayout>(R.id.my_info_login_ll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.my_info_no_login_ll).visibility = View.GONE
                //用户名
                val userCardNo = getMkvStrValue("USER_CARD_NO")
                if (!userCardNo.isNullOrEmpty()) {
                    //已实名认证
                    requireView().findViewById<TextView>(R.id.my_name_tv).text = userNameBuilder
                    // The verified icon is drawn to the right of the name, and it is null if the
                    // fragment has no activity.
                    requireView().findViewById<TextView>(R.id.my_name_tv).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_renzhengd) },
                        null
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.my_name_tv).text = "未实名"
                    // Clears all four compound drawables so that an icon set on an earlier resume
                    // does not stay on the unverified name.
                    requireView().findViewById<TextView>(R.id.my_name_tv).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                requireView().findViewById<TextView>(R.id.my_phone_tv).text = userPhoneBuilder
            }
            val shenHuoIsOpen = getMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN")
            // Only the exact string "0" hides the account row; any other value, including a
            // missing one, shows the row with the stored balance.
            if (shenHuoIsOpen == "0") {
                //未开通
                requireView().findViewById<RelativeLayout>(R.id.my_shenhuo_account_rl).visibility = View.GONE
            } else {
                //已开通
                requireView().findViewById<RelativeLayout>(R.id.my_shenhuo_account_rl).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.my_account_money_tv).text = getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")
            }
        } else {
            //未登录
            isLogin = false
            // The logged-out state shows the generic header and the login prompt and hides the
            // account row.
            requireView().findViewById<RelativeLayout>(R.id.my_info_vip_rl).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.my_info_no_vip_ll).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.user_top_img).setImageResource(R.drawable.bg_my_img)
            requireView().findViewById<RelativeLayout>(R.id.my_info_login_ll).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.my_info_no_login_ll).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.my_shenhuo_account_rl).visibility = View.GONE
        }
    }

    /**
     * Runs the one-time view setup; the user-dependent content is filled in later by initUserState
     * in onResume.
     */
    override fun initView() {
        super.initView()
        //沉浸式标题
        setMarginTopForRl(requireView().findViewById(R.id.title_hom_my))

        val price = 58
        // Character indexes in this text: "仅需 ¥58，最高优惠500元" has "500" at 11–13 and "元" at 14.
        val infoPriceStr = "仅需 ¥$price，最高优惠500元"
        val priceBuilder = SpannableStringBuilder(infoPriceStr)
        // 设置前景色
        val colorSpan = activity?.let { ForegroundColorSpan(color(it, R.color.color_ff2e25)) }
        // With an exclusive end, the span at 11–14 colours only "500". The offsets are fixed, so
        // they match that substring only while the price has two digits.
        priceBuilder.setSpan(colorSpan, 11, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.vip_price_tv).text = priceBuilder
        setTitle()

        //设置
        requireView().findViewById<ImageView>(R.id.tool_bar_right_img).setOnClickListener {
            // Logged-in users open settings; everyone else is sent to login.
            if (isLogin) {
                ActivityHelper.startActivity(SettingActivity::class.java)
            } else {
                ActivityHelper.startActivity(LoginActivity::class.java)
            }
        }
        //充值立即生活
        requireView().findViewById<TextView>(R.id.my_recharge_tv).setOnClickListener {
            ActivityHelper.startActivity(AccountLifeShenActivity::class.java)
        }
        //头部个人信息
        requireView().findViewById<RelativeLayout>(R.id.my_info_login_ll).setOnClickListener {
            ActivityHelper.startActivity(MyInformationActivity::class.java)
        }
        //头部个人信息
        requireView().findViewById<LinearLayout>(R.id.my_info_no_login_ll).setOnClickListener {
            ActivityHelper.startActivity(LoginActivity::class.java)
        }
        //了解更多
        requireView().findViewById<TextView>(R.id.vip_understand_tv).setOnClickListener {
            if (isLogin) {
                // showType "0" is passed here and for non-members below; "1" is passed from the
                // VIP card row and for members.
                ActivityHelper.startActivity(MemberShipActivity::class.java, mapOf("showType" to "0"))
            } else {
                ActivityHelper.startActivity(LoginActivity::class.java)
            }
        }
        //会员卡列表
        requireView().findViewById<RecyclerView>(R.id.vip_membership_rv).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val membershipMyAdapter = MembershipMyImageAdapter()
        requireView().findViewById<RecyclerView>(R.id.vip_membership_rv).adapter = membershipMyAdapter
        // Keeps the adapter in the field so other code can reach the list's adapter after setup.
        membershipMyImageAdapter = membershipMyAdapter
        //会员卡信息
        requireView().findViewById<RelativeLayout>(R.id.my_info_vip_rl).setOnClickListener {
            // This row is visible only in the member state, so it always opens with showType "1".
            ActivityHelper.startActivity(MemberShipActivity::class.java, mapOf("showType" to "1"))
        }
        //收支明细
        requireView().findViewById<TextView>(R.id.my_income_details_tv).setOnClickListener {
            // Returns early to the login screen so that logged-out users never reach the details
            // screen.
            if (!isLogin) {
                ActivityHelper.startActivity(LoginActivity::class.java)
                return@setOnClickListener
            }
            ActivityHelper.startActivity(InExDetailsActivity::class.java)
        }
        //场地售卖订单
        requireView().findViewById<TextView>(R.id.my_venue_order_tv).setOnClickListener {
            // This route has no login check and, unlike the other routes, passes the parent
            // fragment manager.
            ActivityHelper.startActivity(VenueOrderListActivity::class.java, parentFragmentManager)
        }
        //我的会员卡
        requireView().findViewById<TextView>(R.id.my_vip_membership_tv).setOnClickListener {
            if (!isLogin) {
                ActivityHelper.startActivity(LoginActivity::class.java)
                return@setOnClickListener
            }
            // Membership is reread from storage at tap time rather than taken from the state read
            // at the latest resume.
            val vipInfoBean = getMkvObjectValue("USER_VIP_INFO", VipInfoBean::class.java)
            if (vipInfoBean != null) {
                //是会员
                ActivityHelper.startActivity(MemberShipActivity::class.java, mapOf("showType" to "1"))
            } else {
                //非会员
                ActivityHelper.startActivity(MemberShipActivity::class.java, mapOf("showType" to "0"))
            }
        }
        //我的实名认证
        requireView().findViewById<TextView>(R.id.my_real_name_auth_tv).setOnClickListener {
            if (!isLogin) {
                ActivityHelper.startActivity(LoginActivity::class.java)
                return@setOnClickListener
            }
            ActivityHelper.startActivity(MyInformationActivity::class.java)
        }
        //联系我们
        requireView().findViewById<TextView>(R.id.my_contact_us_tv).setOnClickListener {
            // Falls back to an empty string when no phone number is stored, so the dialog shows
            // only "客服热线 ".
            val customerServicePhone = getSpValue(context = App.instance, key = "customer_service_phone", defaultVal = "") as String
            // The dialog has an empty title and a single confirm button.
            showMessageConfirmDialog("", "客服热线 $customerServicePhone", "我知道了")
        }
        //我的关于我们
        requireView().findViewById<TextView>(R.id.my_about_us_tv).setOnClickListener {
            ActivityHelper.startActivity(AboutUsActivity::class.java)
        }
    }

    override fun observe() {
        super.observe()
        // The apply block is empty, so no view model data is observed here.
        mViewModel.apply {
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the user state on every resume means a login, logout or profile change made
        // on another screen shows up when the user returns.
        initUserState()
    }

    private fun showCertificationDialog(title: String, message: String, type: Int) {
        val bundle = Bundle()
        // Both flags are false, so neither the back key nor a touch outside the dialog dismisses
        // it.
        bundle.putBoolean(
            "dialog_back",
            false
        )
        bundle.putBoolean(
            "dialog_cancelable_touch_out_side",
            false
        )
        // The cast is nullable, and every later call goes through ?. so that a null instance is
        // skipped.
        val tipsDialog = BaseDialogFragment.newInstance(TipsDialog::class.java, bundle) as TipsDialog?
        tipsDialog?.setText(title, message)
        tipsDialog?.show(parentFragmentManager, TipsDialog::class.java.name)
        // The listener is attached after show() is called.
        tipsDialog?.setOnGoAuthenLister(object : TipsDialog.IGoAuthenListener {
            override fun onClickAuthen() {
                //前往实名认证
                if (type == 0) {
                    ActivityHelper.startActivity(MyInformationActivity::class.java)
                    return
                }
            }
        })
    }
}
