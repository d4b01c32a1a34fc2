/*
 * Shows a success screen for either an opening (uiType 0) or a password change (any other uiType).
 * initData picks the title from uiType, initView shows exactly one of the two result layouts, and
 * onKeyDown reroutes Back by the same value. Because initView reads title_str and uiType, it
 * depends on initData having run first.
 */
package com.jz.jzdj.ui.traincode

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.MainActivity
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper

class SuccessResultActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_open_success_result
    }

    override fun initData() {
        super.initData()
        // A missing extra gives 0, so the screen falls back to the opening result.
        uiType = intent.getIntExtra("uiType", 0)
        // Any non-zero value, not only 1, selects the password-change title and layout.
        if (uiType == 0) {
            title_str = "开通成功"
        } else {
            title_str = "密码修改成功"
        }

    }

    private var uiType = 0

    override fun initImmersionBar() {
        super.initImmersionBar()
        val mImmersionBar = ImmersionBar.with(this, false)
        mImmersionBar.titleBar(findViewById(R.id.title_activity))
        mImmersionBar.statusBarColor(2131034273)
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        mImmersionBar.init()
    }

    private var title_str = ""

    override fun initView() {
        showTitle(title_str)
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        // The two layouts are toggled together, so exactly one of them is visible for any uiType.
        if (uiType == 0) {
            findViewById<LinearLayout>(R.id.open_result_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.modify_pwd_result_ll).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.open_result_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.modify_pwd_result_ll).visibility = View.VISIBLE
        }

        // This button clears the other activities and opens MainActivity, the same route that Back
        // takes for a non-zero uiType.
        findViewById<TextView>(R.id.modify_pwd_back_home_tv).setOnClickListener {
            ActivityHelper.startActivityFinishOther(MainActivity::class.java)
        }

    }

    /**
     * Returning true consumes Back, so the default back handling never runs. uiType 0 goes to
     * TrainCodeV2Activity in place of this screen, and any other value returns to MainActivity.
     * Other keys keep the default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (uiType == 0) {
                ActivityHelper.startActivity(TrainCodeV2Activity::class.java)
                finish()
            } else {
                ActivityHelper.startActivityFinishOther(MainActivity::class.java)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
