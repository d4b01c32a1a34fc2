/*
 * Second step of changing or resetting a password, using the modifyType intent extra to choose
 * between a text password form and a six-digit payment PIN form. initData sets the title, hides
 * the widgets of the unused form and shows the stored phone number masked. initView then wires the
 * save button, the PIN listener and safeKeyBoardPop for the active form. The PIN path needs two
 * matching entries, tracked by inputPayPwd and payPwdOne, before loginPayConfirm runs, while the
 * text path validates and then calls saveNewPwd. Both send a map holding the token and a type code
 * to the view model, and observe navigates away when results arrive.
 */
package com.jz.jzdj.ui.my

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import c.a.a.a.b.a_2

import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.traincode.SuccessResultActivity
import com.jz.jzdj.util.RegexUtil
import com.jz.jzdj.view.PasswordInputView
import com.jz.jzdj.viewmode.ModifyPwdViewModel

import com.gyf.immersionbar.ImmersionBar
import e.i.a.b.a.b_2

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import unnamed.showToast

class ModifyPwdStepTwoActivity : BaseVmActivity<ModifyPwdViewModel>(),
    b_2.d_2 {

    /**
     * Created in initView with this activity passed as both context and b_2.d_2 callback, and
     * dropped in onDestroy; every call goes through ?., so nothing happens while it is null.
     */
    var safeKeyBoardPop: b_2? = null

    //修改登陆密码
    private var pwd = ""

    //修改支付密码
    private var pwdPay = ""
    /**
     * Read from the "token" intent extra and sent unchanged in both request maps.
     */
    var token = ""

    var titleText = ""
    /**
     * Read from the "modifyType" extra with default 0; it picks the visible form, the title, the
     * keyboard setup and the type code sent in requests.
     */
    var modifyType = 0 //0修改登录密码 1修改支付密码 2忘记登录密码 3忘记支付密码

    private var payPwdOne = ""//支付密码首次输入
    private var payPwdTwo = ""//支付密码二次输入
    /**
     * Set to 1 after the first accepted PIN and never set back, so every later entry is compared
     * against payPwdOne.
     */
    private var inputPayPwd = 0 //默认为该输入第一次密码

    override fun viewModelClass(): Class<ModifyPwdViewModel> {
        return ModifyPwdViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_modify_pwd_step_two
    }

    override fun initData() {
        super.initData()
        modifyType = intent.getIntExtra("modifyType", 0)
        token = intent.getStringExtra("token").toString()
        // A value outside 0..3 matches no branch, so titleText stays empty and no widget is
        // hidden.
        when (modifyType) {
            0 -> {
                titleText = "修改登录密码"
                // The login-password types hide the PIN container and PIN tip, which leaves the
                // text field and the save button.
                findViewById<LinearLayout>(R.id.pwd_piv_ll).visibility = View.GONE
                findViewById<TextView>(R.id.modify_pay_pwd_tips_tv).visibility = View.GONE
            }
            1 -> {
                titleText = "修改支付密码"
                // The payment types relabel the tip and hide the text field, its error tip and the
                // save button.
                findViewById<TextView>(R.id.modify_pwd_tips_tv).text = "设置6位数字支付密码"
                findViewById<EditText>(R.id.modify_verify_code_et).visibility = View.GONE
                findViewById<TextView>(R.id.modify_password_tips_tv).visibility = View.GONE
                findViewById<TextView>(R.id.modify_save_pwd_tv).visibility = View.GONE
            }
            2 -> {
                titleText = "忘记登录密码"
                findViewById<LinearLayout>(R.id.pwd_piv_ll).visibility = View.GONE
                findViewById<TextView>(R.id.modify_pay_pwd_tips_tv).visibility = View.GONE
            }
            3 -> {
                titleText = "忘记支付密码"
                findViewById<TextView>(R.id.modify_pwd_tips_tv).text = "设置6位数字支付密码"
                findViewById<EditText>(R.id.modify_verify_code_et).visibility = View.GONE
                findViewById<TextView>(R.id.modify_password_tips_tv).visibility = View.GONE
                findViewById<TextView>(R.id.modify_save_pwd_tv).visibility = View.GONE
            }
        }
        val sortPhone = StringBuilder(getMkvStrValue("USER_PHONE"))
        // Only an 11-character value is masked; a value of any other length is shown as stored.
        if (sortPhone.length == 11) {
            // Keeps the first three and last four characters, e.g. "12345678901" becomes
            // replace(3, 7, "****") and so "123****8901".
            sortPhone.replace(3, sortPhone.length - 4, "****")
        }
        findViewById<TextView>(R.id.modify_pwd_phone_tv).text = sortPhone.toString()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Settings are collected on the builder and applied at init(), so init() must stay the
        // last call.
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
            init()
        }
    }

    override fun initView() {
        // titleText is set in initData, so initData must run before this for the title to match
        // modifyType.
        showTitle(titleText)
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        toolbar.setNavigationIcon(2131558412)
        findViewById<TextView>(R.id.modify_save_pwd_tv).setOnClickListener {
            //保存新密码
            if (!RegexUtil.isPassword(findViewById<EditText>(R.id.modify_verify_code_et).text.toString())) {
                // A failed check shows the rule text under the field and returns before any
                // request is built.
                findViewById<TextView>(R.id.modify_password_tips_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.modify_password_tips_tv).text =
                    "*密码必须是8-20位的字母、数字组合，不可使用特殊字符"
                return@setOnClickListener
            }
            // Passing input hides the error tip again before submitting.
            findViewById<TextView>(R.id.modify_password_tips_tv).visibility = View.GONE
            saveNewPwd()
        }

        findViewById<PasswordInputView>(R.id.modify_pay_pwd_piv).setInputListener(object :
            PasswordInputView.a_2 {
            override fun onInputCompleted(paypwd: String) {
                // A PIN moves the flow on only when both RegexUtil checks pass; otherwise a toast
                // is shown and the stage stays as it is.
                if (RegexUtil.isNumberDiscontinuity(paypwd)
                    && RegexUtil.isNumberNoRepetition(paypwd)) {//判断是否连续数字、重复数字
                    //输入支付密码
                    when (inputPayPwd) {
                        0 -> {
                            // First entry: store it, switch the screen to the confirm prompt and
                            // clear the view so the second entry starts empty.
                            payPwdOne = paypwd
                            findViewById<TextView>(R.id.modify_pay_pwd_again_tv).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.modify_phone_ll).visibility = View.GONE
                            findViewById<TextView>(R.id.modify_pay_pwd_tips_tv).visibility = View.GONE
                            findViewById<TextView>(R.id.modify_pwd_tips_tv).visibility = View.GONE
                            inputPayPwd = 1
                            findViewById<PasswordInputView>(R.id.modify_pay_pwd_piv).setText("")
                        }
                        1 -> {
                            payPwdTwo = paypwd
                            // On a mismatch the toast is shown and the method returns without
                            // clearing the view or changing the stage.
                            if (payPwdOne != payPwdTwo) {
                                showToast("两次密码不一致")
                                return
                            }
                            // On a match the popup is dismissed and payPwdOne is submitted.
                            safeKeyBoardPop?.dismiss()
                            loginPayConfirm()
                        }
                    }
                } else {
                    showToast("支付密码不能是重复、连续的数字")
                }
            }
        })
        val editTextWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than s, enabling save only when it holds at least
                // one character.
                val countView = findViewById<EditText>(R.id.modify_verify_code_et).text.length
                findViewById<TextView>(R.id.modify_save_pwd_tv).isEnabled = countView > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        findViewById<EditText>(R.id.modify_verify_code_et).addTextChangedListener(editTextWatcher)

        // The activity is passed twice: once as the context and once as the b_2.d_2 implementation
        // that receives onInput.
        safeKeyBoardPop = b_2(this, this)
        // The payment types 1 and 3 take the first branch. Types 0 and 2 take the else branch with
        // the text field.
        when (modifyType) {
            1, 3 -> safeKeyBoardPop?.f(
                0, 0,
                findViewById<LinearLayout>(R.id.modify_pwd_step2_root_ll),
                findViewById<PasswordInputView>(R.id.modify_pay_pwd_piv)
            )
            else -> safeKeyBoardPop?.g(
                0,
                findViewById<LinearLayout>(R.id.modify_pwd_step2_root_ll),
                findViewById<EditText>(R.id.modify_verify_code_et)
            )
        }
    }

    /**
     * 安全键盘输入监听
     *
     * @param editView
     */
    override fun onInput(editView: EditText?, disorderly: EditText?) {
        // A null editView gives a null id, which matches neither branch; otherwise the matching
        // view's text goes into pwdPay or pwd.
        val pwdId = editView?.id
        val payPwdId = findViewById<PasswordInputView>(R.id.modify_pay_pwd_piv).id
        val input = findViewById<EditText>(R.id.modify_verify_code_et)
        when {
            pwdId == payPwdId ->
                pwdPay = editView?.text.toString()
            pwdId == input.id -> pwd = editView?.text.toString()
        }
    }

    /**
     * 定制上面tip和输入框是否应该触发安全键盘
     */
    fun customEditViewIds(): Array<View?> {
        // dispatchTouchEvent checks the focused view and the touch against this list before
        // dismissing safeKeyBoardPop.
        return arrayOf(
            findViewById<PasswordInputView>(R.id.modify_pay_pwd_piv),
            findViewById<EditText>(R.id.modify_verify_code_et)
        )
    }

    /**
     * 自定义系统键盘显示 隐藏键盘列表
     */
    fun systemEditViewIds(): Array<View>? {
        // Returns null, so this screen lists no system-keyboard views.
        return null
    }

    /**
     * 过滤掉无需隐藏键盘的view
     */
    fun filterViewByIds(): Array<View>? {
        // Returns null, so this screen lists no views that skip the touch handling.
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected, and every path still ends in super.dispatchTouchEvent so
        // child views get the event.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (a_2.x1(filterViewByIds(), ev)) return super.dispatchTouchEvent(ev)
            val view = currentFocus
            // The system list is checked before the custom list, and at most one branch runs for
            // each touch.
            if (a_2.h1(view, systemEditViewIds())
                &&
                !a_2.x1(systemEditViewIds(), ev)
            ) { // 系统键盘
                a_2.R0(this, view)
                view?.clearFocus()
            } else if (a_2.h1(view, customEditViewIds())
                &&
                !a_2.x1(customEditViewIds(), ev)) {// 自定义安全键盘
                // Custom branch: the popup is dismissed and focus is cleared so the field stops
                // taking input.
                safeKeyBoardPop?.dismiss()
                view?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            submitting.observe(this@ModifyPwdStepTwoActivity, Observer {
                // The submitting flag shows or hides the progress dialog while a request runs.
                if (it) showProgressDialog(R.string.string_submitting) else dismissProgressDialog()
            })
            updataLoginPwdConfirmResult.observe(this@ModifyPwdStepTwoActivity, Observer {
                // A false result does nothing, and types 1 and 3 have no branch here.
                if (it) {
                    when (modifyType) {
                        0 -> {//修改登录密码
                            //修改之后退出登录
                            LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(false)
                            putMkvStrValue("ACCESS_TOKEN","")
                            putMkvStrValue("REFRESH_TOKEN","")
                            putMkvStrValue("USER_PHONE","")
                            ActivityHelper.startActivityFinishOther(SuccessResultActivity::class.java,
                                mapOf(
                                        "uiType" to 1
                                    )
                            )
                        }
                        2 -> { // 设置登录密码
                            // Forgotten login password: show a toast, then close the top activity
                            // and ForgetLoginPwdActivity.
                            showToast("设置成功")
                            ActivityHelper.finishTopStackActivity()
                            ActivityHelper.finish(ForgetLoginPwdActivity::class.java)
                        }
                    }
                }
            })
            loginPayPwdConfirmResult.observe(this@ModifyPwdStepTwoActivity, Observer {
                // The emitted value is not checked, so every emission opens the success screen
                // with uiType 1.
                ActivityHelper.startActivityFinishOther(SuccessResultActivity::class.java,
                        mapOf(
                                "uiType" to 1
                            )
                )
            })
        }
    }

    private fun saveNewPwd() {
        val paramsMobile = ArrayMap<String, String>()
        // The password is read again from the field rather than taken from the pwd property.
        val pwd = findViewById<EditText>(R.id.modify_verify_code_et).text.toString()
        paramsMobile["password"] = pwd
        // Type code: modifyType 0 sends "1" and 2 sends "2"; any other type sends no "type" key.
        when(modifyType){
            0->paramsMobile["type"] = "1"
            2->paramsMobile["type"] = "2"
        }
        paramsMobile["token"] = token
        mViewModel.postLoginPwdConfirm(paramsMobile)
    }

    //支付密码确定
    private fun loginPayConfirm(){
        val paramsMobile = ArrayMap<String, String>()
        paramsMobile["token"] = token
        paramsMobile["paypwd"] = payPwdOne
        // Type code: modifyType 1 sends "3" and 3 sends "4"; any other type sends no "type" key.
        when(modifyType){
            1->paramsMobile["type"] = "3"
            3->paramsMobile["type"] = "4"
        }
        mViewModel.postLoginPayConfirm(paramsMobile)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the popup reference when the activity is destroyed.
        if (safeKeyBoardPop != null) {
            safeKeyBoardPop = null
        }
    }

}
