/*
 * Shows the first ad of a loaded batch in the Me screen's frame layout, with click and video
 * listeners attached before the ad is placed. Any further ads in the batch are ignored, and load
 * errors do nothing.
 */
package ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jz.jzdj.ui.fragment.MeFragment

class MeAdLoadListener(
    private val fragment: MeFragment,
) : TTAdNative.NativeExpressAdListener{
    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (!ads.isNullOrEmpty() || (ads?.size ?: 0) >= 1) {
            val ad = ads?.get(0)
            val adConfig = fragment.adConfig
            ad?.setExpressInteractionListener(MeAdInteractionListener(fragment,adConfig))
            ad?.setVideoAdListener(MeVideoAdLogListener())
            val expressAdView = ad?.expressAdView
            expressAdView?.let {
                // Clearing the frame first makes a new ad replace the earlier one instead of
                // stacking beside it.
                fragment.binding.frameLayout.removeAllViews()
                // Android's addView throws if the view already has a parent, so the ad is added
                // and rendered only when its view is detached.
                if (expressAdView.parent == null) {
                    fragment.binding.frameLayout.addView(expressAdView)
                    ad?.render()
                }
            }
        }
    }

    override fun onError(code: Int, message: String?) {}
}
