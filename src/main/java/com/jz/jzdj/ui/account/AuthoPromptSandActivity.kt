/*
 * Asks the user to authorize 杉德宝 and leads them into its identity check. Confirming posts a
 * personal-identity-verify request through AccountShenLifeViewModel. The observed result's
 * return_url is wrapped in a WebDataBean and passed to SandBaoAuthoPromptActivity.goPage, and then
 * this screen finishes. A userInfoResult instead saves the user info, finishes the top activity
 * and opens the success screen titled 授权成功. Cancel only finishes the top activity.
 */
package com.jz.jzdj.ui.account

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.traincode.SuccForResultActivity
import com.jz.jzdj.viewmode.AccountShenLifeViewModel

import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper
import unnamed.color

class AuthoPromptSandActivity : BaseVmActivity<AccountShenLifeViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.activity_autho_prompt_sand
    }

    override fun viewModelClass(): Class<AccountShenLifeViewModel> {
        return AccountShenLifeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val statusBarDarkFont = true
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity))
        immersionBar.statusBarColor(2131034273)
        immersionBar.statusBarDarkFont(statusBarDarkFont, 0.2f)
        showStatusBar()
        immersionBar.init()
    }

    override fun initView() {
        super.initView()
        showTitle("授权提示")
        // Hides the train-code image, the bus text and the zhixi text, which this prompt does not
        // fill.
        findViewById<ImageView>(R.id.train_code_img).setVisibility(View.GONE)
        findViewById<TextView>(R.id.autho_bus_tv).setVisibility(View.GONE)
        findViewById<TextView>(R.id.train_code_zhixi_tv).setVisibility(View.GONE)
        val builder =
            SpannableStringBuilder("授权 杉德宝 获取以下信息为你服务")

        // Indexes 3 to 6 of "授权 杉德宝 获取以下信息为你服务" cover 杉德宝 (授 0, 权 1, space 2, 杉 3 through 宝 5),
        // and the space at 6 is excluded. With INCLUSIVE_EXCLUSIVE, text later inserted at index 3
        // takes the colour and text inserted at 6 does not.
        builder.setSpan(
            ForegroundColorSpan(this.color(2131034184)),
            3,
            6,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.autho_sand_tv).text = builder

        findViewById<TextView>(R.id.authen_confirm_tv).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v:View) {
                getSandUrl()
            }
        })
        findViewById<TextView>(R.id.authon_cancel_tv).setOnClickListener{
            ActivityHelper.finishTopStackActivity()
        }
    }

    override fun observe() {
        super.observe()
        mViewModel!!.apply {
            // Same progress-dialog handling as the other account screens, driven by the submitting
            // flag.
            submitting.observe(this@AuthoPromptSandActivity, Observer {
                if (it) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            })

            personalIdentityVerifyResult.observe(this@AuthoPromptSandActivity, Observer {
                // The fixed page title and the result's return_url together form the WebDataBean.
                // The screen then finishes itself by class rather than as the top of the stack.
                val webDataBean = WebDataBean("杉德宝身份合规校验",it.return_url)
                SandBaoAuthoPromptActivity.goPage(supportFragmentManager,webDataBean)
                ActivityHelper.finish(AuthoPromptSandActivity::class.java)
            })

            userInfoResult.observe(this@AuthoPromptSandActivity, Observer {
                UserInfoStore.saveUserInfoMkv(it)
                ActivityHelper.finishTopStackActivity()
                ActivityHelper.startActivity(
                    SuccForResultActivity::class.java,
                    mapOf(
                        "title_str" to "授权成功",
                        "success_tip" to "授权成功",
                        "open_type" to 0
                    )
                )
            })

        }
    }

    /**
     * Sends an empty parameter map. The response arrives through personalIdentityVerifyResult, not
     * as a return value.
     */
    private fun getSandUrl(){
        val params = ArrayMap<String, String>()
        mViewModel.postPersonalIdentityVerify(params)
    }

    /**
     * Requests user info with empty parameters. The result reaches the userInfoResult observer,
     * which saves it and opens the success screen with open_type 0.
     */
    private fun postGetUserInfo(){
        val params = ArrayMap<String, String>()
        mViewModel.postGetUserInfo(params)
    }

}
