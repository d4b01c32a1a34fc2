/*
 * Handles click and display events for the express ad on the Me screen. Of the four callbacks,
 * only a click does real work: it fetches the user-action record for the given ad config and marks
 * it as clicked with event type 1.
 */
package ads

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.ui.fragment.MeFragment

class MeAdInteractionListener(
    private val fragment: MeFragment,
    private val adConfig: AdConfigBean?,
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View, type: Int) {
        fragment.context
        // When ActionUtil returns null, no click is recorded.
        ActionUtil.getUserActionAdBean(adConfig)?.apply {
            click = 1
            eventType = 1
        }

    }

    override fun onAdShow(view: View, type: Int) {
        fragment.context
    }

    override fun onRenderFail(view: View, msg: String, code: Int) {
        fragment.context
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        fragment.context
    }
}
