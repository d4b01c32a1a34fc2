/*
 * Gates entry to SandLifeWebActivity on a stored user key. goPage ignores a null bean. When
 * "LIFE_SAND_WEB_KEY" is already saved, it sends the user straight to the web page; otherwise it
 * opens this authorization prompt with the bean. From the prompt, confirming hands the bean to
 * SandLifePhoneChooseActivity, which obtains the key, and declining closes this screen.
 */
package com.jz.jzdj.ui.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.viewmode.AccountShenLifeViewModel
import unnamed.ActivityHelper
import unnamed.getMkvStrValue

class SandLifeAccountActivity : BaseVmActivity<AccountShenLifeViewModel>() {

    var dataBean: WebDataBean? = null
    private var phone: String = ""
    companion object {
        fun goPage(
            manager: FragmentManager,
            dataBean: WebDataBean?
        ) {
            if (dataBean == null) {
                return
            }
            val mkvStrValue = getMkvStrValue("LIFE_SAND_WEB_KEY")
            // A null or empty stored key counts as not authorized and opens the prompt. Any
            // non-empty value is copied into the bean's userkey, so the web page receives it
            // directly.
            if (mkvStrValue.isNullOrEmpty()) {
                //未获取用户信息
                ActivityHelper.startActivity(
                    SandLifeAccountActivity::class.java,
                    manager, mapOf(
                        "data" to dataBean
                    )
                )
            } else {
                dataBean.userkey=mkvStrValue
                SandLifeWebActivity.goPage(manager, dataBean)
            }

        }
    }

    override fun initData() {
        super.initData()
        dataBean = intent.getParcelableExtra("data")
        // A missing "phone" extra becomes the text "null" (nullable, so toString is the null-safe one).
        phone = (intent.getStringExtra("phone") as String?).toString()
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar: ImmersionBar =
            ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity)) //解决状态栏和布局重叠问题
            .statusBarColor(
                R.color.color_full_tran,
            )
            .statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }
    override fun initView() {
        super.initView()
        showTitle("授权提示")

        findViewById<TextView>(R.id.tv_confirm_authorization).setOnClickListener {

            // A null bean, which happens when the "data" extra was absent, makes the button do
            // nothing instead of opening the chooser.
            if (dataBean==null){
                return@setOnClickListener
            }
            SandLifePhoneChooseActivity.goPage(supportFragmentManager, dataBean!!)
        }

        findViewById<TextView>(R.id.tv_not_authorized).setOnClickListener {
            // Declining only closes the prompt and stores nothing, so the next goPage call shows
            // the prompt again.
            ActivityHelper.finish(SandLifeAccountActivity::class.java)
        }
    }
    override fun onResume() {

        super.onResume()
    }

    override fun viewModelClass() = AccountShenLifeViewModel::class.java
    override fun layoutRes() = R.layout.activity_sandlife_account_login
}
