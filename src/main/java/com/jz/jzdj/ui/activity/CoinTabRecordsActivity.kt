/*
 * Builds a two-tab pager of coin change records. One shared tab list feeds both the page count of
 * the FragmentStateAdapter and the TabTitleConfigurator that the TabLayoutMediator uses to title
 * each tab. Position 0 shows CoinAddRecordsFragment and every other position shows
 * CoinReduceRecordsFragment. The adapter has to be set on the pager before the mediator is
 * attached. A TabSelectionListener is added after that.
 */
package com.jz.jzdj.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.jzdj.data.response.member.CoinTabBean
import com.jz.jzdj.databinding.ActivityCoinTabBinding
import com.jz.jzdj.ui.fragment.CoinAddRecordsFragment
import com.jz.jzdj.ui.fragment.CoinReduceRecordsFragment
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseActivity
import com.jz.jzdj.data.response.UserBean
import helper.TabSelectionListener
import helper.TabTitleConfigurator
import kotlin.jvm.internal.Ref
import loadstate.RequestErrorStatus
import storage.KvStore

class CoinTabRecordsActivity : BaseActivity<MemberPayViewModel, ActivityCoinTabBinding>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Decoded once, when the activity instance is created, from the "user_token" entry; the ?.
     * makes it null when KvStore.mmkv is null.
     */
    private val user: UserBean? = KvStore.mmkv?.decodeParcelable("user_token", UserBean::class.java)
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setCenterTitle("看币变更记录")
        // the tab list is shared by the pager adapter and the tab title configurator
        val tabs = Ref.ObjectRef<ArrayList<CoinTabBean>>()
        tabs.element = ArrayList()
        // List order must match createFragment: the entry at index 0 is paired with
        // CoinAddRecordsFragment and the entry at index 1 with CoinReduceRecordsFragment.
        tabs.element.add(CoinTabBean("获得记录", 0))
        tabs.element.add(CoinTabBean("消费记录", 1))
        mBind.viewPager.adapter = object :
            FragmentStateAdapter(supportFragmentManager, lifecycle) {

            override fun getItemCount(): Int {
                // Two entries give two pages; the ?: 0 fallback yields an empty pager if element
                // is ever null.
                return tabs.element?.size ?: 0
            }

            override fun createFragment(position: Int): Fragment {
                // Each fragment gets an empty Bundle rather than null arguments.
                if (position == 0) {
                    return CoinAddRecordsFragment().apply {
                        arguments = Bundle()
                    }
                }
                return CoinReduceRecordsFragment().apply {
                    arguments = Bundle()
                }
            }
        }

        // attach() needs the ViewPager2 adapter to be set already, so this call must stay after
        // the adapter assignment.
        TabLayoutMediator(
            mBind.tabLayout,
            mBind.viewPager,
            TabTitleConfigurator(this, tabs, DEFAULT_INT)
        ).attach()
        mBind.tabLayout.addOnTabSelectedListener(TabSelectionListener())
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
}
