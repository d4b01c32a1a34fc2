/*
 * Turns a loaded batch of express ads into the home tab's list by placing ad rows among the
 * fragment's content items. Each content item is reset to view type 0. Each ad becomes a view type
 * 1 row that holds the ad, with interaction and video listeners attached. The built list either
 * replaces the adapter's data or is appended to it, depending on isReplace.
 */
package ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jz.jzdj.data.response.AdConfigTagBean
import com.jz.jzdj.data.response.HomeTabItemBean
import com.jz.jzdj.ui.fragment.HomeTabFragment
import app.startup.InitTaskFactory.Companion.logError

class HomeTabAdLoadListener(
    private val fragment: HomeTabFragment,
    private val isReplace: Boolean,
) : TTAdNative.NativeExpressAdListener {
    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        logError(ads?.size, "onNativeExpressAdLoad")
        // Both tests pass only for a non-empty batch, so a null or empty result leaves the adapter
        // unchanged.
        if (!ads.isNullOrEmpty() || (ads?.size ?: 0) >= 1) {
            val rules: AdConfigTagBean? = fragment.adConfig?.ad_put_rules_info
            val items = ArrayList<HomeTabItemBean>()
            fragment.tabItemBean?.list?.forEachIndexed { index, bean ->
                bean.viewType = 0
                // Up to three ad items, placed at start + interval * slot
                for (slot in 0 until 3) {
                    val start = rules?.start ?: 0
                    // With start 2 and interval 5, slots 0, 1 and 2 match indexes 2, 7 and 12. If
                    // the interval is 0, all three slots match the start index, so up to three ads
                    // are placed before that one item.
                    if (index == (rules?.interval ?: 0) * slot + start) {
                        val adItem = HomeTabItemBean()
                        adItem.viewType = 1
                        // A slot with no ad in this batch gets no row, so a batch of two ads fills
                        // only slots 0 and 1.
                        if ((ads?.size ?: 0) > slot) {
                            val ad = ads?.get(slot)
                            val adConfig = fragment.adConfig
                            ad?.setExpressInteractionListener(HomeTabAdInteractionListener(fragment, adConfig))
                            ad?.setVideoAdListener(VideoAdLogListener())
                            adItem.tTNativeExpressAd = ad
                            items.add(adItem)
                        }
                    }
                }
                // The content item goes after any ad rows inserted for its index.
                items.add(bean)
            }
            if (isReplace) {
                fragment.adapter?.setList(items)
            } else {
                fragment.adapter?.addData(items)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        // Errors are only logged, and the list is left unchanged.
        logError("$code${message}", "onNativeExpressAdLoad")
    }
}
