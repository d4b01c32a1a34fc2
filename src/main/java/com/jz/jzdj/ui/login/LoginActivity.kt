/*
 * Drives a phone-number login screen with two modes, SMS code and password, switched in place by
 * hiding one input row and showing the other. Click handlers check the phone number, the agreement
 * tick and, in code mode, whether a code was requested, then pass a parameter map to
 * LoginViewModel. Results come back through the LiveData observers registered in observe(). A
 * successful login stores the tokens and phone, then requests user info, and only that response
 * decides whether to open the password-setup page or to post select_home_tab and finish the top
 * activity. The fields loginType, isSendVerifyCode and isSetLoginPwd carry the state from the
 * clicks to those later observer callbacks.
 */
package com.jz.jzdj.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import c.a.a.a.b.a_2

import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import com.jz.jzdj.constants.URL_USER_SERVICE_AGREEMENT
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.util.RegexUtil
import com.jz.jzdj.viewmode.LoginViewModel

import com.gyf.immersionbar.ImmersionBar
import e.i.a.b.a.b_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import unnamed.ActivityHelper
import unnamed.putMkvStrValue
import unnamed.showToast

/**
 * Implements b_2.d_2 so it can hand itself to b_2; onInput below is the override this interface
 * requires.
 */
class LoginActivity : BaseVmActivity<LoginViewModel>(), b_2.d_2 {

    override fun layoutRes(): Int = R.layout.act_login

    /**
     * Starts false, so the agreement must be ticked on each new screen before confirm proceeds;
     * only protocol_check_img flips it.
     */
    private var checkAgreement = false
    private var isShowPwd = false
    /**
     * Stays 0 until the send-code button passes the phone check, then stays 1 for this screen's
     * life; confirm in code mode refuses to submit while it is 0.
     */
    private var isSendVerifyCode = 0
    /**
     * Built in initView with this activity as both arguments; dispatchTouchEvent dismisses it when
     * a tap leaves the password field.
     */
    var safeKeyBoardPop: b_2? = null
    /**
     * Read by the confirm button, the text watcher and the user-info observer, so the mode decides
     * which field enables confirm and which page follows login.
     */
    private var loginType = 0//0验证码登录、1账号密码登录
    /**
     * Defaults to "1", which the user-info observer reads as "no password set"; only the SMS login
     * result overwrites it, with an empty string when pwd is null.
     */
    private var isSetLoginPwd = "1"

    override fun initView() {
        super.initView()
        showTitle("")
        findViewById<Toolbar>(R.id.tool_bar).background = null
        safeKeyBoardPop = b_2(
            this,
            this
        )
        // Runs right after b_2 is built; if the instance were null the safe call would skip this
        // setup without any error.
        safeKeyBoardPop?.g(
            1,
            findViewById<FrameLayout>(R.id.login_root_fl),
            findViewById<EditText>(R.id.login_pwd_et)
        )
        // Checks run in a fixed order: phone format, then agreement, then the sent-code flag in
        // code mode only, so only the first failing check shows a toast.
        findViewById<TextView>(R.id.set_login_confirm_tv).setOnClickListener {
            if (!RegexUtil.isMobile(findViewById<EditText>(R.id.login_phone_et).text.toString())) {
                this@LoginActivity.showToast("手机号格式不正确")
                return@setOnClickListener
            }
            if (!checkAgreement) {
                this@LoginActivity.showToast("请阅读并勾选协议")
                return@setOnClickListener
            }
            if (loginType == 0) {
                if (isSendVerifyCode == 0) {
                    this@LoginActivity.showToast("请先发送验证码")
                    return@setOnClickListener
                }
                loginSms()
            } else {
                loginPwd()
            }
        }
        // This view is both a mode switch and a link: in code mode a tap moves to password mode
        // and relabels it "forgot password", so the next tap opens ForgetLoginPwdActivity.
        findViewById<TextView>(R.id.login_pwd_go_tv).setOnClickListener {
            if (loginType == 0) {
                loginType = 1
                findViewById<TextView>(R.id.login_verify_tv).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.login_verification_code_rl).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.login_psw_rl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.login_pwd_go_tv).text = "忘记密码"
                // Clearing the code field fires the shared watcher after loginType is already 1,
                // so confirm is recomputed for password mode.
                findViewById<EditText>(R.id.login_verification_code_et).setText("")
            } else {
                //跳转到忘记密码页
                ActivityHelper.startActivity(ForgetLoginPwdActivity::class.java)
            }
        }
        findViewById<TextView>(R.id.login_register_tv).setOnClickListener {
            //跳转到注册页
            ActivityHelper.startActivity(RegisterActivity::class.java)
        }
        // The reverse switch clears the password field instead, which likewise re-runs the watcher
        // under code mode.
        findViewById<TextView>(R.id.login_verify_tv).setOnClickListener {
            loginType = 0
            findViewById<TextView>(R.id.login_verify_tv).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.login_verification_code_rl).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.login_psw_rl).visibility = View.GONE
            findViewById<TextView>(R.id.login_pwd_go_tv).text = "账号密码登录"
            findViewById<EditText>(R.id.login_pwd_et).setText("")
        }
        findViewById<ImageView>(R.id.protocol_check_img).setOnClickListener {
            checkAgreement = if (checkAgreement) {
                findViewById<ImageView>(R.id.protocol_check_img).setImageResource(R.mipmap.no_agree)
                false
            } else {
                findViewById<ImageView>(R.id.protocol_check_img).setImageResource(R.mipmap.agree)
                true
            }
        }
        // HideReturnsTransformationMethod shows the password as plain text and
        // PasswordTransformationMethod masks it; the icon follows the new state.
        findViewById<ImageView>(R.id.login_look_img).setOnClickListener {
            isShowPwd = if (isShowPwd) {
                findViewById<EditText>(R.id.login_pwd_et).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.login_look_img).setImageResource(R.mipmap.pwd_show_no)
                false
            } else {
                findViewById<EditText>(R.id.login_pwd_et).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.login_look_img).setImageResource(R.mipmap.pwd_show)
                true
            }

        }
        findViewById<TextView>(R.id.login_send_verifi_tv).setOnClickListener {
            if (!RegexUtil.isMobile(findViewById<EditText>(R.id.login_phone_et).text.toString())) {
                this@LoginActivity.showToast("手机号格式不正确")
                return@setOnClickListener
            }
            //发送验证码
            isSendVerifyCode = 1
            sendSms()
        }
        //监听输入框
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (loginType == 0) {
                    // Confirm is enabled only when e.a.a.a.a_2.x gives a value above zero for both
                    // the phone field and the current mode's second field.
                    findViewById<TextView>(R.id.set_login_confirm_tv).isEnabled =
                        e.a.a.a.a_2.x(findViewById<EditText>(R.id.login_phone_et), "login_phone_et") > 0 && e.a.a.a.a_2.x(findViewById<EditText>(R.id.login_verification_code_et), "login_verification_code_et") > 0
                } else {
                    findViewById<TextView>(R.id.set_login_confirm_tv).isEnabled =
                        e.a.a.a.a_2.x(findViewById<EditText>(R.id.login_phone_et), "login_phone_et") > 0 && e.a.a.a.a_2.x(findViewById<EditText>(R.id.login_pwd_et), "login_pwd_et") > 0
                }
            }
        }
        findViewById<EditText>(R.id.login_phone_et).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.login_verification_code_et).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.login_pwd_et).addTextChangedListener(watcher)
        findViewById<TextView>(R.id.login_privacy_policy_tv).setOnClickListener {
            PrivacyPolicyActivity.goPage("个人隐私权政策", URL_PRIVACY_POLICY)
        }
        findViewById<TextView>(R.id.login_agreement_tv).setOnClickListener {
            PrivacyPolicyActivity.goPage("用户协议", URL_USER_SERVICE_AGREEMENT)
        }
    }

    /**
     * Written by loginPwd from the password field and by onInput from b_2's callback; whichever
     * ran last holds the value.
     */
    private var pwd = ""

    /**
     * Sends phone and password as typed; the outcome arrives later through loginPwdResult, not as
     * a return value.
     */
    private fun loginPwd() {
        val phone = findViewById<EditText>(R.id.login_phone_et).text.toString()
        pwd = findViewById<EditText>(R.id.login_pwd_et).text.toString()
        val param = ArrayMap<String, String>()
        param["phone"] = phone
        param["password"] = pwd
        mViewModel.postLoginPwd(param)
    }

    /**
     * Sends phone and code as typed; the outcome arrives later through loginSmsResult.
     */
    private fun loginSms() {
        val phone = findViewById<EditText>(R.id.login_phone_et).text.toString()
        val code = findViewById<EditText>(R.id.login_verification_code_et).text.toString()
        val param = ArrayMap<String, String>()
        param["phone"] = phone
        param["code"] = code
        mViewModel.postLoginSms(param)
    }

    /**
     * Called only from the two login-result observers, after the tokens are stored, with an empty
     * map.
     */
    private fun postGetUserInfo() {
        val param = ArrayMap<String, String>()
        mViewModel.postGetUserInfo(param)
    }

    override fun observe() {
        super.observe()
        // Shows the progress dialog while submitting is true and dismisses it when it turns false.
        mViewModel.submitting.observe(this@LoginActivity, Observer { isShow ->
            if (isShow) {
                showProgressDialog(R.string.submitting)
            } else {
                dismissProgressDialog()
            }
        })
        // On success starts the countdown that rewrites the button each tick and restores it at
        // the end; on failure restores it at once, undoing the "requesting" state set in sendSms.
        mViewModel.sendSmsResult.observe(this@LoginActivity, Observer { isSuccess ->
            if (isSuccess) {
                showMessageWindow("短信已发送")
                countDownCoroutines(
                    onTick = { second ->
                        findViewById<TextView>(R.id.login_send_verifi_tv).text = this@LoginActivity.getString(
                            R.string.get_form_verification_code_second_label, second
                        )
                    },
                    onFinish = {
                        resetSmsButton()
                    })
            } else {
                resetSmsButton()
            }
        })
        mViewModel.loginSmsResult.observe(this@LoginActivity, Observer { obj ->
            putMkvStrValue("ACCESS_TOKEN", obj.access_token)
            putMkvStrValue("REFRESH_TOKEN", obj.refresh_token)
            putMkvStrValue("USER_PHONE", findViewById<EditText>(R.id.login_phone_et).text.toString())

            isSetLoginPwd = obj.pwd ?: ""
            postGetUserInfo()
        })
        // Unlike the SMS path this leaves isSetLoginPwd unchanged; the user-info observer consults
        // it only in code mode.
        mViewModel.loginPwdResult.observe(this@LoginActivity, Observer { obj ->
            putMkvStrValue("ACCESS_TOKEN", obj.access_token)
            putMkvStrValue("REFRESH_TOKEN", obj.refresh_token)
            putMkvStrValue("USER_PHONE", findViewById<EditText>(R.id.login_phone_et).text.toString())
            postGetUserInfo()
        })
        // Example: code login with pwd "1" calls a_2.M with 0, "uiOfSetPwdType" and
        // SettingLoginPasswordActivity; any other pwd, or a password login, posts true on
        // select_home_tab and finishes the top activity.
        mViewModel.userInfoResult.observe(this@LoginActivity, Observer { obj ->
            UserInfoStore.saveUserInfoMkv(obj)
            if (loginType == 0) {
                if (isSetLoginPwd == "1") {//1为未设置
                    e.a.a.a.a_2.M(0, "uiOfSetPwdType", ActivityHelper, SettingLoginPasswordActivity::class.java)
                } else {
                    LiveEventBus.get("select_home_tab", Boolean::class.javaObjectType).post(true)
                    ActivityHelper.finishTopStackActivity()
                }
            } else {
                LiveEventBus.get("select_home_tab", Boolean::class.javaObjectType).post(true)
                ActivityHelper.finishTopStackActivity()
            }
        })
    }

    private fun sendSms() {
        //发送验证码
        val phone = findViewById<EditText>(R.id.login_phone_et).text.toString()
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        // Disabling the button before the request stops repeated taps while waiting;
        // resetSmsButton or the countdown's finish re-enables it.
        findViewById<TextView>(R.id.login_send_verifi_tv).text = "请求中.."
        findViewById<TextView>(R.id.login_send_verifi_tv).isSelected = false
        findViewById<TextView>(R.id.login_send_verifi_tv).isEnabled = false
        val param = ArrayMap<String, String>()
        param["phone"] = phone
        param["type"] = "2"
        mViewModel.postSendSms(param)
    }

    private fun resetSmsButton() {
        // isSelected and isEnabled are set back together, matching the two flags cleared in
        // sendSms.
        findViewById<TextView>(R.id.login_send_verifi_tv).text = "发送验证码"
        findViewById<TextView>(R.id.login_send_verifi_tv).isSelected = true
        findViewById<TextView>(R.id.login_send_verifi_tv).isEnabled = true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Marks title_activity as the title bar and uses dark status-bar text; init() runs last,
        // after the other settings are applied.
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarDarkFont(true,0.2f)
            this@LoginActivity.showStatusBar()
            this.init()
        }
    }

    override fun onInput(editText: EditText?, editTextReplace: EditText?) {
        // Keeps pwd in step with the field passed by b_2's callback.
        pwd = editText?.text.toString()
    }

    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    /**
     * Returns null as the list handed first to a_2.x1 in dispatchTouchEvent.
     */
    fun filterViewByIds(): Array<View>? = null

    /**
     * Phone and code fields form the group handled by a_2.R0 when focus leaves them.
     */
    fun systemEditViewIds(): Array<View> = arrayOf(
        findViewById<EditText>(R.id.login_phone_et),
        findViewById<EditText>(R.id.login_verification_code_et)
    )

    /**
     * The password field forms the group whose focus loss dismisses safeKeyBoardPop.
     */
    fun customEditViewIds(): Array<View> = arrayOf(
        findViewById<EditText>(R.id.login_pwd_et)
    )

    /**
     * Acts only on ACTION_DOWN, and every path still calls super, so the touch always reaches its
     * target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (a_2.x1(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev)
            }
            val v = currentFocus
            // If focus is in a system-keyboard field and a_2.x1 is false for that group, a_2.R0
            // runs and focus is cleared; the same test on the password group dismisses
            // safeKeyBoardPop instead.
            if (a_2.h1(v, systemEditViewIds()) && !a_2.x1(systemEditViewIds(), ev)) {
                a_2.R0(this, v)
                v?.clearFocus()
            } else if (a_2.h1(v, customEditViewIds()) && !a_2.x1(customEditViewIds(), ev)) {
                safeKeyBoardPop?.dismiss()
                v?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Emits 59 down to 1 with a one-second pause after each, so the label shows 59 first and
     * onFinish runs about 59 seconds after start. Launched in lifecycleScope, so it is cancelled
     * with the activity, and onCompletion still calls onFinish then.
     */
    private fun countDownCoroutines(
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ) = flow {
        for (i in 59 downTo 1) {
            emit(i)
            delay(1000L)
        }
    }.flowOn(Dispatchers.Main)
        .onEach { onTick.invoke(it) }
        .onCompletion { onFinish.invoke() }
        .launchIn(lifecycleScope)
}
