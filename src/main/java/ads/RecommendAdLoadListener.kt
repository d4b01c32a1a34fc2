/*
 * Stores the load result for one ad config in the recommend fragment's secondaryAds and refreshes
 * the list once every expected config has reported. An error stores an empty list for its config,
 * so a failed load still counts toward fragment.adCount and cannot hold back the refresh.
 */
package ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.ui.fragment.RecommendFragment
import app.startup.InitTaskFactory.Companion.logError

class RecommendAdLoadListener(
    private val fragment: RecommendFragment,
    private val adConfig: AdConfigBean,
) : TTAdNative.NativeExpressAdListener{
    override fun onError(code: Int, message: String) {
        logError("code:${code}message:${message}","onNativeExpressAdLoad error")
        fragment.secondaryAds.put(adConfig, emptyList())
        // Results are keyed by config, so a repeated report for the same config replaces its entry
        // without raising the size. With adCount 3, the refresh runs when the third distinct
        // config reports.
        if (fragment.secondaryAds != null && fragment.secondaryAds.size == fragment.adCount) {
            fragment.refreshList(false)
        }
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
        logError("seze:${ads.size}","onNativeExpressAdLoad")
        fragment.secondaryAds.put(adConfig, ads)
        if (fragment.secondaryAds != null && fragment.secondaryAds.size == fragment.adCount) {
            fragment.refreshList(false)
        }
    }
}
