/*
 * Builds the personal-center screen over the shared video ViewModel. It applies the status bar
 * styling and sets the title. It then attaches click handlers that open settings, the system
 * app-details page, the privacy policy page and the about page.
 */
package com.jz.jzdj.ui.video

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.my.AboutUsActivity
import com.jz.jzdj.ui.my.SettingActivity
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.viewmode.video.VideoIndexViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper

class UserFragment : BaseVmFragment<VideoIndexViewModel>() {
    override fun viewModelClass(): Class<VideoIndexViewModel> = VideoIndexViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_user_center

    /**
     * Calls requireView, which throws if the fragment has no view yet, so this must run after the
     * layout is inflated.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            // The status bar is tied to the title view inflated from the layout. The bar uses the
            // background color and dark icons with a 0.2 alpha value, and init applies the whole
            // configuration at once.
            statusBarView(requireView().findViewById(R.id.title_activity))
            statusBarColor(R.color.bg_color)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }.init()
    }

    /**
     * Every lookup below also uses requireView, so it has the same need for an inflated view. Each
     * id must exist in fragment_user_center, or the call fails with a null view.
     */
    override fun initView() {
        super.initView()

        showTitle("个人中心")


        requireView().findViewById<LinearLayout>(R.id.ll_set).setOnClickListener {
            ActivityHelper.startActivity(SettingActivity::class.java)
        }
        requireView().findViewById<RelativeLayout>(R.id.setting_grant_app_rl).setOnClickListener {
            // If the fragment is detached, activity is null and the tap is ignored.
            activity?.let { it1 -> SystemUtil.openAppDetailsInSetting(it1) }
        }
        requireView().findViewById<RelativeLayout>(R.id.setting_privacy_rl).setOnClickListener {
            // The first argument is the page title shown for the privacy policy, and the constant
            // is the URL to load.
            PrivacyPolicyActivity.goPage("个人隐私权政策", URL_PRIVACY_POLICY)
        }
        requireView().findViewById<RelativeLayout>(R.id.setting_about_rl).setOnClickListener {
            ActivityHelper.startActivity(AboutUsActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
