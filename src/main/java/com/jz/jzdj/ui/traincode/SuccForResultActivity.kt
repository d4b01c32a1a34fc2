/*
 * Shows a success screen configured entirely by intent extras: open_type, title_str, success_tip
 * and tip_two. initData reads the extras and sets visibility, and then initView applies the texts
 * and listeners. This relies on initData running before initView, because initView reads the
 * fields that initData fills. open_type 0 confirms by closing the top activity and opening
 * TrainCodeV2Activity. open_type 1 shows a second tip and only closes the top activity. open_type
 * 2 replaces the confirm button with a toolbar "完成" that returns to MainActivity.
 */
package com.jz.jzdj.ui.traincode

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.MainActivity
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper
import unnamed.color

class SuccForResultActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_succ_for_result
    }

    override fun initData() {
        super.initData()
        // A missing extra gives 0, the case that routes to TrainCodeV2Activity.
        openType = intent.getIntExtra("open_type", 0)
        if (openType == 1) {
            findViewById<TextView>(R.id.result_tip_two_tv).visibility = View.VISIBLE
            // String?.toString() turns a missing extra into the text "null", not an empty string.
            success_tip_two = intent.getStringExtra("tip_two").toString()
        }else{
            if (openType == 2) {
                findViewById<TextView>(R.id.result_confirm_tv).visibility = View.GONE
                findViewById<TextView>(R.id.tool_bar_right_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tool_bar_right_tv).text = "完成"
                findViewById<TextView>(R.id.tool_bar_right_tv).setTextColor(color(this, 2131034179))

            }
        }
        // The same rule applies here: an absent title_str or success_tip shows as "null".
        title_str = intent.getStringExtra("title_str").toString()
        success_tip = intent.getStringExtra("success_tip").toString()

    }

    private var openType = 0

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
    private var success_tip = ""
    private var success_tip_two = ""


    override fun initView() {
        super.initView()
        showTitle(title_str)
        // With the back arrow removed, the toolbar "完成" is the on-screen way out for open_type 2.
        if (openType == 2){
            findViewById<Toolbar>(R.id.tool_bar).navigationIcon = null
        }

        findViewById<TextView>(R.id.result_tip_tv).text = success_tip
        findViewById<TextView>(R.id.result_tip_two_tv).text = success_tip_two
        findViewById<TextView>(R.id.tool_bar_right_tv).setOnClickListener {
            // Only open_type 2 reacts; for the other types this TextView is left as the layout
            // defines it.
            if (openType == 2){
                ActivityHelper.startActivityFinishOther(MainActivity::class.java)
            }
        }
        findViewById<TextView>(R.id.result_confirm_tv).setOnClickListener {
            // open_type 2 hides this button, and any value other than 0 or 1 makes the tap do
            // nothing.
            when (openType) {
                0 -> {
                    ActivityHelper.finishTopStackActivity()
                    ActivityHelper.startActivity(TrainCodeV2Activity::class.java)
                }
                1 -> {
                    ActivityHelper.finishTopStackActivity()
                }
            }
        }
    }
}
