/*
 * Feeds a ViewPager2 from a copy of the given SparseArray; the page count is the number of
 * entries, and createFragment looks up the entry whose key equals the position.
 */
package com.jz.jzdj.ui.adapter

import android.util.SparseArray
import androidx.core.util.putAll
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainAdapter(fa: FragmentActivity, fragment: SparseArray<Fragment>) : FragmentStateAdapter(fa) {
    val fragments = SparseArray<Fragment>()

    init {
        fragments.clear()
        fragments.putAll(fragment)
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
