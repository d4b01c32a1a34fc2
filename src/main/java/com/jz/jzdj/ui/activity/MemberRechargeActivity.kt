/*
 * Shows the membership purchase screen. It hides the base toolbar in favour of the layout's own
 * white-tinted one, then requests category data for the stored user's link_id. The categoryList
 * LiveData is handed to a RechargeObserver bound to this activity. The header shows the masked
 * mobile number and the coin balance read from local storage. TabPagerAdapter turns a list of
 * MemberTabBean into pages and passes each tab's id to its fragment.
 */
package com.jz.jzdj.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ColorUtils
import com.jz.jzdj.data.response.member.MemberTabBean
import com.jz.jzdj.databinding.ActivityRechargeBinding
import com.jz.jzdj.ui.fragment.MemberPayCoinFragment
import com.jz.jzdj.ui.fragment.MemberPayVipFragment
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseActivity
import com.jz.jzdj.data.response.UserBean
import com.lib.dsbridge.R
import span.PhoneMasker
import helper.RechargeClickListener
import loadstate.RequestErrorStatus
import observer.RechargeObserver
import storage.KvStore

class MemberRechargeActivity : BaseActivity<MemberPayViewModel, ActivityRechargeBinding>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Read when the instance is built, so it reflects the stored user at construction time; null
     * if KvStore.mmkv is null.
     */
    private val user: UserBean? = KvStore.mmkv?.decodeParcelable("user_token", UserBean::class.java)
    override fun initView(savedInstanceState: Bundle?) {
        // The base toolbar is hidden so that only the layout's own toolbar, styled below, is
        // visible.
        mToolbar.visibility = View.GONE
        mBind.toolBar.setCenterTitle("会员")

        mBind.toolBar.setCenterTitleColor(
            ColorUtils.getColor(R.color.white)
        )
        mBind.toolBar.setBackTintColor(
            ColorUtils.getColor(R.color.white)
        )
        // link_id is passed even when user is null, so the view model may receive null here.
        mViewModel.fetchCategoryList(user?.link_id)
        mViewModel.categoryList.observe(this, RechargeObserver(this, 2))
        // This second decode runs inside initView, so the header uses the store's contents at that
        // moment rather than the construction-time user.
        val userInfo = KvStore.mmkv?.decodeParcelable("user_token", UserBean::class.java)
        mBind.rightText.text = PhoneMasker.encryptMobile(userInfo?.mobile)
        // With a null userInfo, the string template renders the literal text null for the balance.
        mBind.leftText.text = "余额：${userInfo?.ticket_total}看币"
        mBind.tipText.setOnClickListener(RechargeClickListener.INSTANCE)
    }

    override fun getLoadingView(): View? {
        return super.getLoadingView()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    override fun onRequestEmpty(loadStatus: RequestErrorStatus) {
        super.onRequestEmpty(loadStatus)
    }

    override fun onRequestError(loadStatus: RequestErrorStatus) {
        super.onRequestError(loadStatus)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
    }

    /**
     * Page count follows the tab list. Position 0 builds a MemberPayVipFragment and any other
     * position builds a MemberPayCoinFragment, each receiving its tab's id under "data". A null
     * list gives zero pages, so createFragment is never asked for a page and the !! is only
     * reached with a list present.
     */
    class TabPagerAdapter(
        private val tabs: List<MemberTabBean>?,
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount(): Int {
            return tabs?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            if (position == 0) {
                return MemberPayVipFragment().apply {
                    arguments = Bundle().apply { putInt("data", tabs!![position].id) }
                }
            }
            return MemberPayCoinFragment().apply {
                arguments = Bundle().apply { putInt("data", tabs!![position].id) }
            }
        }
    }
}
