/*
 * Screen for setting either a login password or a pay password, chosen by the "uiOfSetPwdType"
 * intent extra that initData reads into uiType. initView then shows only that mode's pair of
 * fields, binds all four fields to SafeKeyBoardPop, and enables the confirm button while both
 * visible fields are non-empty. A confirm click validates the pair and hands it to the view model
 * as a map. observe reacts to the view model's LiveData with a progress dialog, bus events and
 * navigation. dispatchTouchEvent dismisses the custom keyboard and clears focus when the user
 * touches outside the bound fields.
 */
package com.jz.jzdj.ui.login

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import c.a.a.a.b.KeyboardUtils

import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.MainActivity
import com.jz.jzdj.util.RegexUtil
import com.jz.jzdj.viewmode.SettingLoginPasswordViewModel

import e.a.a.a.InputUtil
import com.gyf.immersionbar.ImmersionBar
import e.i.a.b.a.SafeKeyBoardPop

import kotlinx.android.synthetic.main.activity_set_login_password.*

import unnamed.ActivityHelper
import unnamed.putMkvStrValue

class SettingLoginPasswordActivity :
    BaseVmActivity<SettingLoginPasswordViewModel>(), SafeKeyBoardPop.Callback {
    /**
     * A value of 0 selects login-password mode and any other value selects pay-password mode;
     * initView, the shared text watcher and the confirm click all branch on it, so it must be set
     * before initView runs.
     */
    private var uiType = 0
    /**
     * Tracks whether the confirm login field currently shows plain text; it starts false, meaning
     * masked.
     */
    private var isShowPwdAgain: Boolean = false
    /**
     * Tracks whether the first login field currently shows plain text; it starts false, meaning
     * masked.
     */
    private var isShowPwd: Boolean = false
    /**
     * Created in initView, so it is null before then, which is why every use goes through ?. or
     * let.
     */
    var safeKeyBoardPop: SafeKeyBoardPop? = null

    /**
     * 设置登录密码
     */
    private fun setLoginPwd() {
        // The confirm click only calls this after both entries pass RegexUtil.isPassword and match
        // each other, yet both are still sent, under the keys "password" and "re_password".
        val dataMap = ArrayMap<String, String>()
        dataMap["password"] = set_login_password_et.text.toString()
        dataMap["re_password"] = set_login_password_again_et.text.toString()
        mViewModel.postSetLoginPwd(dataMap)
    }

    /** 设置支付密码*/
    private fun setPayPwd() {
        // The confirm click only reaches this after the digit checks, the length check and the
        // equality check, and both values are sent under "paypwd" and "re_paypwd".
        val dataMap = ArrayMap<String, String>()
        dataMap["paypwd"] = set_pay_password_et.text.toString()
        dataMap["re_paypwd"] = set_pay_password_again_et.text.toString()
        mViewModel.postSetPayPwd(dataMap)
    }

    override fun viewModelClass(): Class<SettingLoginPasswordViewModel> {
        return SettingLoginPasswordViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_set_login_password
    }

    override fun initData() {
        super.initData()
        // If the extra is missing, the default of 0 opens the screen in login mode.
        uiType = intent.getIntExtra("uiOfSetPwdType", 0)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val statusBar = ImmersionBar.with(this, false)
        statusBar.titleBar(findViewById<View>(R.id.title_activity))
            .statusBarDarkFont(true, 0.2f)
        showStatusBar()
        statusBar.init()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        showTitle("")
        // Each branch hides the other mode's pair of fields, so only two inputs are visible, and
        // the eye icons appear only in login mode.
        if (uiType == 0) {
            // 登录密码
            set_pwd_title_tv.text = "设置登录密码"
            set_pay_password_et.visibility = View.GONE
            set_login_password_et.visibility = View.VISIBLE
            login_look_img.visibility = View.VISIBLE
            login_look_again_img.visibility = View.VISIBLE
            set_pay_password_again_et.visibility = View.GONE
            set_login_password_again_et.visibility = View.VISIBLE
        } else {
            // 设置支付密码
            set_pwd_title_tv.text = "设置支付密码"
            set_pay_password_et.visibility = View.VISIBLE
            set_login_password_et.visibility = View.GONE
            login_look_img.visibility = View.GONE
            login_look_again_img.visibility = View.GONE
            set_pay_password_again_et.visibility = View.VISIBLE
            set_login_password_again_et.visibility = View.GONE
        }
        // The activity is passed twice because it also implements SafeKeyBoardPop.Callback, whose
        // onInput is defined at the end of this class.
        safeKeyBoardPop = SafeKeyBoardPop(this, this)
        if (uiType == 0) {
            // In both modes all four fields are bound, including the hidden pair; only the leading
            // arguments differ between the two calls.
            safeKeyBoardPop?.bindEditTexts(
                1,
                set_pwd_root_ll,
                set_login_password_et,
                set_login_password_again_et,
                set_pay_password_et,
                set_pay_password_again_et
            )
        } else {
            safeKeyBoardPop?.bindEditTextsWithOffset(
                0,
                0,
                set_pwd_root_ll,
                set_login_password_et,
                set_login_password_again_et,
                set_pay_password_et,
                set_pay_password_again_et
            )
        }
        // A single watcher serves all four fields and rechecks only the visible pair, whichever
        // field changed. For example, in login mode with "abc" in the first field and an empty
        // confirm field, the confirm length is 0, so the button stays disabled.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (uiType == 0) {
                    set_login_confirm_tv.isEnabled = !(InputUtil.textLength(
                        set_login_password_again_et,
                        "set_login_password_again_et"
                    ) <= 0 || InputUtil.textLength(
                        set_login_password_et,
                        "set_login_password_et"
                    ) <= 0
                            )
                } else {
                    set_login_confirm_tv.isEnabled = !(InputUtil.textLength(
                        set_pay_password_again_et,
                        "set_pay_password_again_et"
                    ) <= 0 || InputUtil.textLength(
                        set_pay_password_et,
                        "set_pay_password_et"
                    ) <= 0
                            )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // The hidden fields also carry the watcher, so any edit to them just recomputes the
        // enabled state from the visible pair.
        set_login_password_et.addTextChangedListener(textWatcher)
        set_login_password_again_et.addTextChangedListener(textWatcher)
        set_pay_password_et.addTextChangedListener(textWatcher)
        set_pay_password_again_et.addTextChangedListener(textWatcher)
        // Every error goes into the same tip view, which this handler never hides again, so the
        // last message stays visible until a later error replaces it.
        set_login_confirm_tv.setOnClickListener {
            if (uiType == 0) {
                // 登录密码
                if (RegexUtil.isPassword(set_login_password_et.text.toString())
                    && RegexUtil.isPassword(set_login_password_again_et.text.toString())
                ) {
                    // The keyboard is hidden only in the mismatch case; the format error below
                    // leaves it open.
                    if (set_login_password_et.text.toString() != set_login_password_again_et.text.toString()) {
                        hideSoftKeyboard()
                        set_login_password_tips_tv.visibility = View.VISIBLE
                        set_login_password_tips_tv.text = "*两次输入密码不一致"
                    } else {
                        setLoginPwd()
                    }
                } else {
                    set_login_password_tips_tv.visibility = View.VISIBLE
                    set_login_password_tips_tv.text = "*登录密码为8-20位字符（不能全为数字或字母）"
                }
            } else {
                // 支付密码
                if (RegexUtil.isNumberDiscontinuity(set_pay_password_et.text.toString())
                    && RegexUtil.isNumberNoRepetition(set_pay_password_et.text.toString())
                ) {
                    // This check runs only after the first field passes both digit-pattern checks,
                    // while the second field is checked only for length and equality. For example,
                    // "135790" followed by "13579" gives a second length of 5, which is below 6,
                    // so the message "*密码长度不够" appears.
                    if (set_pay_password_et.text.length < 6 || set_pay_password_again_et.text.length < 6) {
                        set_login_password_tips_tv.visibility = View.VISIBLE
                        set_login_password_tips_tv.text = "*密码长度不够"
                    } else if (set_pay_password_et.text.toString() != set_pay_password_again_et.text.toString()) {
                        hideSoftKeyboard()
                        set_login_password_tips_tv.visibility = View.VISIBLE
                        set_login_password_tips_tv.text = "*两次输入密码不一致"
                    } else {
                        setPayPwd()
                    }
                } else {
                    set_login_password_tips_tv.visibility = View.VISIBLE
                    set_login_password_tips_tv.text = "*支付密码不能是重复、连续的数字"
                }
            }
        }
        // Each tap flips between masked and plain-text display, swaps the icon resource to match,
        // and flips isShowPwd so the next tap reverses the change.
        login_look_img.setOnClickListener {
            if (isShowPwd) {
                set_login_password_et.transformationMethod = PasswordTransformationMethod.getInstance()
                login_look_img.setImageResource(2131558441)
                isShowPwd = false
            } else {
                set_login_password_et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                login_look_img.setImageResource(2131558442)
                isShowPwd = true
            }
        }
        // This toggle is independent of the first field's toggle, with its own flag, so the two
        // fields can differ.
        login_look_again_img.setOnClickListener {
            if (isShowPwdAgain) {
                set_login_password_again_et.transformationMethod = PasswordTransformationMethod.getInstance()
                login_look_again_img.setImageResource(2131558441)
                isShowPwdAgain = false
            } else {
                set_login_password_again_et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                login_look_again_img.setImageResource(2131558442)
                isShowPwdAgain = true
            }
        }
    }

    override fun observe() {
        super.observe()
        // Each true value shows the progress dialog and each false value dismisses it.
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        }
        // A false result is ignored. On success two bus events are posted before MainActivity is
        // started, and this activity is not finished here.
        mViewModel.setLoginPwdResult.observe(this) {
            if (it) {
                LiveEventBus.get<Boolean>(
                    "click_my_to_change_click_state",
                    Boolean::class.java
                ).post(true)
                LiveEventBus
                    .get<Boolean>("select_home_tab", Boolean::class.java)
                    .post(true)
                ActivityHelper.startActivity(MainActivity::class.java)
            }
        }
        // On success the stored flag is written first, then the bus event is posted, and finally
        // the top activity of the stack is finished.
        mViewModel.setPayPwdResult.observe(this) {
            if (it) {
                putMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD", "1")
                LiveEventBus
                    .get<Boolean>("update_user_info", Boolean::class.java)
                    .post(true)
                ActivityHelper.finishTopStackActivity()
            }
        }
    }

    /**
     * Only ACTION_DOWN triggers the focus handling, and every path still forwards the event to
     * super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // A touch inside the filtered views skips the focus and keyboard handling entirely.
            if (KeyboardUtils.isTouchInViews(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev)
            }

            //获取当前焦点editText
            val view: View? = currentFocus

            //非editText触摸区域，清空焦点editText
            if (KeyboardUtils.isViewInArray(view, systemEditViewIds())
                && !KeyboardUtils.isTouchInViews(systemEditViewIds(), ev)
            ) {
                // This branch applies when the focused view belongs to the system-keyboard group
                // and the touch lands outside that group.
                KeyboardUtils.hideKeyboard(this, view)
                //清空焦点
                view?.clearFocus()
            } else if (KeyboardUtils.isViewInArray(view, customEditViewIds())
                && !KeyboardUtils.isTouchInViews(customEditViewIds(), ev)
            ) {
                //点击外部，隐藏键盘
                safeKeyBoardPop?.let {
                    // Touching outside the four custom-keyboard fields while one of them has focus
                    // dismisses the pop and then clears focus.
                    it.dismiss()
                }
                //清空焦点
                view?.clearFocus()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * 过滤点击事件的View
     */
    fun filterViewByIds(): Array<View>? {
        return null
    }

    /**
     * 使用系统键盘的输入框
     */
    fun systemEditViewIds(): Array<View>? {
        return null
    }

    /**
     * These are the same four fields bound to the pop in initView, and dispatchTouchEvent uses
     * them to decide whether a touch falls outside.
     */
    fun customEditViewIds(): Array<View> {
        return arrayOf(set_login_password_et, set_login_password_again_et, set_pay_password_et, set_pay_password_again_et)
    }

    private var pwd = ""
    private var pwdAgain = ""
    private var pwdPay = ""
    private var pwdPayAgain = ""
    /**
     * Stores the current text of whichever field matches by id; a null editText or an unmatched id
     * leaves all four strings unchanged, and editTextReplace is not used.
     */
    override fun onInput(editText: EditText?, editTextReplace: EditText?) {
        when (editText?.id) {
            R.id.set_login_password_et -> {
                pwd = editText.text.toString()
            }
            R.id.set_login_password_again_et -> {
                pwdAgain = editText.text.toString()
            }
            R.id.set_pay_password_et -> {
                pwdPay = editText.text.toString()
            }
            R.id.set_pay_password_again_et -> {
                pwdPayAgain = editText.text.toString()
            }
        }
    }
}
