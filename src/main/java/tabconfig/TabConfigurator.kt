package tabconfig

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.jzdj.ui.fragment.HomeVideoAllFragment

/** The feed's tab titles (最近, 推荐) from the fragment's list. */
class TabConfigurator(private val fragment: HomeVideoAllFragment, private val type: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.tabTitles?.getOrNull(position)
    }
}
