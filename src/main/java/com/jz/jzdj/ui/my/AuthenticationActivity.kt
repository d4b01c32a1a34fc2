/*
 * Shows the real-name certification screen, either read-only with a masked name and ID number or
 * as a form that submits them. In the form, one shared watcher enables the confirm button. A click
 * checks the ID number with RegexUtil and the name with a_2.x before userCertification posts both
 * fields. The view model's LiveData drives the rest: submitting toggles a progress dialog, a
 * certification result triggers postGetUserInfo, and the user-info result is saved and closes this
 * screen and MyInformationActivity.
 */
package com.jz.jzdj.ui.my

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.util.RegexUtil
import com.jz.jzdj.viewmode.MyInformationViewModel

import e.a.a.a.a_2
import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

class AuthenticationActivity : BaseVmActivity<MyInformationViewModel>() {
    override fun layoutRes(): Int = R.layout.activity_authentication
    override fun viewModelClass(): Class<MyInformationViewModel> =
        MyInformationViewModel::class.java

    /**
     * A value of 0 selects the read-only branch in initView and is also the default when the
     * intent has no isOnlyShow extra. Any other value leaves the fields editable.
     */
    private var isOnlyShow = 0

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))   //设置任务状态栏
            statusBarColor(2131034273)  //状态栏底色
            statusBarDarkFont(true, 0.2f)  //非沉浸式使用---状态字体颜色 true-黑  false-白
            showStatusBar()
            init()
        }
    }

    override fun initView() {
        showTitle("实名认证")
        findViewById<Toolbar>(R.id.tool_bar).apply {
            this.setNavigationIcon(2131558412)
        }
        // If initView runs before initData, isOnlyShow is still 0 and this branch is taken
        // whatever the extra holds.
        if (isOnlyShow == 0) {
            findViewById<EditText>(R.id.authe_name_et).apply {
                isEnabled = false
            }
            findViewById<EditText>(R.id.authe_id_number_et).apply {
                isEnabled = false
            }
            findViewById<LinearLayout>(R.id.authen_tips_ll).visibility = View.GONE
            findViewById<TextView>(R.id.authen_confirm_tv).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).apply {
                text = "个人信息"
            }
            // Only the second character is masked, so ABCD becomes A*CD. Names shorter than two
            // characters are shown unchanged.
            val userName = getMkvStrValue("USER_NAME")
            val onlyShowNameSb = StringBuilder(userName)
            if (onlyShowNameSb.length >= 2) {
                onlyShowNameSb.replace(1, 2, "*")
            }
            findViewById<EditText>(R.id.authe_name_et).apply {
                setText(onlyShowNameSb)
            }
            val userCardNo = getMkvStrValue("USER_CARD_NO")
            val cardNoSb = StringBuilder(userCardNo)
            // Everything between the first and last characters becomes 13 asterisks, whatever its
            // length. An 18-character number shows as 15 characters, and a 2-character value gets
            // the asterisks inserted between its two characters.
            if (cardNoSb.length >= 2) {
                cardNoSb.replace(1, cardNoSb.length - 1, "*************")
            }
            findViewById<EditText>(R.id.authe_id_number_et).apply {
                setText(cardNoSb)
            }

        }
        // 证件类型
        findViewById<TextView>(R.id.authen_id_type_tv).setOnClickListener {
        }
        // The ID check runs before the name check, so when both fail only the ID toast appears.
        // The request is sent only when both checks pass.
        findViewById<TextView>(R.id.authen_confirm_tv).setOnClickListener {
            if (!RegexUtil.isIDCard(findViewById<EditText>(R.id.authe_id_number_et).text.toString())) {
                showToast("身份证号不正确")
                return@setOnClickListener
            }
            if (a_2.x(findViewById<EditText>(R.id.authe_name_et), "authe_name_et") == 0) {
                showToast("请输入姓名")
                return@setOnClickListener
            }
            userCertification()
        }
        // One watcher serves both fields, so editing either one re-evaluates the button. It stays
        // enabled only while a_2.x returns more than 0 for both fields.
        val et1Listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.authen_confirm_tv).apply {
                    isEnabled =
                        a_2.x(this@AuthenticationActivity.findViewById<EditText>(R.id.authe_name_et), "authe_name_et") > 0 &&
                                a_2.x(this@AuthenticationActivity.findViewById<EditText>(R.id.authe_id_number_et), "authe_id_number_et") > 0
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        findViewById<EditText>(R.id.authe_name_et).addTextChangedListener(et1Listener)
        findViewById<EditText>(R.id.authe_id_number_et).addTextChangedListener(et1Listener)

    }

    override fun initData() {
        super.initData()
        isOnlyShow = intent.getIntExtra("isOnlyShow", 0)
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // The progress dialog follows the view model's submitting flag: it is shown while the
            // flag is true and dismissed when it is false.
            submitting.observe(this@AuthenticationActivity, { submitting ->
                if (submitting) {
                    this@AuthenticationActivity.showProgressDialog(2131689665)
                } else {
                    this@AuthenticationActivity.dismissProgressDialog()
                }
            })
            // Any certification result, whatever its content, is followed by a user-info fetch,
            // and success is reported only once that fetch delivers.
            userCertificationResult.observe(this@AuthenticationActivity, {
                this@AuthenticationActivity.postGetUserInfo()
            })
            // The fetched info is stored through UserInfoStore before this screen and
            // MyInformationActivity are both closed.
            userInfoResult.observe(this@AuthenticationActivity, {
                showToast("认证成功")
                UserInfoStore.saveUserInfoMkv(it)
                ActivityHelper.finish(AuthenticationActivity::class.java)
                ActivityHelper.finish(MyInformationActivity::class.java)
            })

        }
    }

    //拉取个人信息
    private fun postGetUserInfo() {
        val param = ArrayMap<String, String>()
        mViewModel.postGetUserInfo(param)
    }

    /**
     * Sends the fields' current text exactly as entered, without trimming, and card_type is always
     * "1".
     */
    private fun userCertification() {
        val param = ArrayMap<String, String>()
        param["name"] = findViewById<EditText>(R.id.authe_name_et).text.toString()
        param["card_no"] = findViewById<EditText>(R.id.authe_id_number_et).text.toString()
        param["card_type"] = "1"
        mViewModel.postUserCertification(param)
    }
}
