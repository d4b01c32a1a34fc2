/*
 * Runs a phone-number registration screen: the user enters a number, requests an SMS code, ticks
 * the agreement box and submits the number and code through LoginViewModel. Click handlers set up
 * in initView validate the number, then call sendSms or loginRegister, which pass ArrayMap
 * requests to the view model. observe reacts to the view model's LiveData results. A sent SMS
 * starts a per-second countdown on the send button. A successful register stores the tokens and
 * phone, fetches and saves user info, then closes the login screens.
 */
package com.jz.jzdj.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.util.RegexUtil
import com.jz.jzdj.viewmode.LoginViewModel
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import com.jz.jzdj.constants.URL_USER_SERVICE_AGREEMENT

import e.a.a.a.a_2
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import unnamed.ActivityHelper
import unnamed.putMkvStrValue
import unnamed.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.model.store.UserInfoStore

class RegisterActivity : BaseVmActivity<LoginViewModel>() {
    private var checkAgreement = false//是否选中了协议

    private var isSetLoginPwd = "1"

    // Emits 59 down to 1, one value per second, then calls onFinish on the main thread
    private fun countDownCoroutines(onTick: (Int) -> Unit, onFinish: () -> Unit): Job {
        // The first flowOn runs the emit/delay loop on Default, and the second moves onEach and
        // onCompletion, which touch views, onto Main. Because delay follows each emit, onFinish
        // fires about a second after the tick showing 1, so 59 ticks take about 59 seconds.
        // launchIn binds the job to lifecycleScope, so leaving the screen cancels it, and
        // onCompletion also runs on that cancellation.
        return flow {
            for (i in 59 downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onEach { onTick.invoke(it) }
            .onCompletion { onFinish.invoke() }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The settings made inside apply take effect only when init() is called on the configured
        // builder.
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }.init()
    }

    override fun initView() {
        super.initView()
        showTitle("")
        findViewById<Toolbar>(R.id.tool_bar).background = null
        findViewById<TextView>(R.id.register_confirm_tv).apply {
            // The number is checked before the agreement, so an invalid number gets its toast even
            // when the box is unticked. Both checks must pass before loginRegister runs.
            setOnClickListener {
                if (!RegexUtil.isMobile(this@RegisterActivity.findViewById<EditText>(R.id.register_login_phone_et).text.toString())) {
                    showToast("手机号格式不正确")
                    return@setOnClickListener
                }
                if (!checkAgreement) {
                    showToast("请阅读并勾选协议")
                    return@setOnClickListener
                }

                loginRegister()

            }
        }

        findViewById<ImageView>(R.id.protocol_check_img).apply {
            setOnClickListener {
                // Each tap flips checkAgreement and sets the matching image, so the image follows
                // the flag, which starts as false.
                checkAgreement = if (checkAgreement) {
                    findViewById<ImageView>(R.id.protocol_check_img).setImageResource(2131558426)
                    false
                } else {
                    findViewById<ImageView>(R.id.protocol_check_img).setImageResource(2131558425)
                    true
                }
            }
        }

        findViewById<TextView>(R.id.register_login_send_verifi_tv).apply {
            // Requesting a code needs only a valid-looking number; the agreement box is not
            // checked here.
            setOnClickListener {
                if (!RegexUtil.isMobile(this@RegisterActivity.findViewById<EditText>(R.id.register_login_phone_et).text.toString())) {
                    showToast("手机号格式不正确")
                    return@setOnClickListener
                }
                sendSms()
            }
        }


        findViewById<TextView>(R.id.login_agreement_tv).apply {
            setOnClickListener {
                PrivacyPolicyActivity.goPage("用户协议", URL_USER_SERVICE_AGREEMENT)
            }
        }
        findViewById<TextView>(R.id.login_privacy_policy_tv).apply {
            setOnClickListener {
                PrivacyPolicyActivity.goPage("个人隐私权政策", URL_PRIVACY_POLICY)
            }
        }

        // One watcher is shared by both fields. After any edit it enables the confirm button only
        // when both the phone and the code fields are non-empty, so an 11-digit number with an
        // empty code leaves it disabled. The format check runs later, on click.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.register_confirm_tv).apply {
                    isEnabled =
                        this@RegisterActivity.findViewById<EditText>(R.id.register_login_phone_et).length() > 0 && this@RegisterActivity.findViewById<EditText>(
                            R.id.register_login_verification_code_et
                        ).length() > 0
                }
            }
        }
        findViewById<EditText>(R.id.register_login_phone_et).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.register_login_verification_code_et).addTextChangedListener(
            textWatcher
        )
    }

    private fun loginRegister() {
        val userPhone = findViewById<EditText>(R.id.register_login_phone_et).text.toString()
        val smsCode = findViewById<EditText>(R.id.register_login_verification_code_et).text.toString()

        // The click handler reaches this only after isMobile has passed. The code is sent as
        // typed; its only requirement is the button's non-empty rule.
        if (userPhone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        val map = ArrayMap<String, Any>().apply {
            put("phone", userPhone)
            put("code", smsCode)
        }
        mViewModel.postLoginRegister(map)
    }

    private fun postGetUserInfo() {
        // The user-info request is sent with no parameters.
        val map = ArrayMap<String, Any>()
        mViewModel.postGetUserInfo(map)
    }

    /**
     * Puts the send button back to its idle text and enabled state, after a failed send or when
     * the countdown finishes.
     */
    fun resetSmsButton() {
        findViewById<TextView>(R.id.register_login_send_verifi_tv).apply {
            text = "发送验证码"
            isSelected = true
            isEnabled = true
        }
    }

    private fun sendSms() {
        val userPhone = findViewById<EditText>(R.id.register_login_phone_et).text.toString()
        if (userPhone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        // The button stays disabled from the request until resetSmsButton runs, so repeated taps
        // cannot send overlapping requests.
        findViewById<TextView>(R.id.register_login_send_verifi_tv).apply {
            text = "请求中.."
            isSelected = false
            isEnabled = false
        }
        val map = ArrayMap<String, Any>().apply {
            put("phone", userPhone)
            put("type", "1")
        }
        mViewModel.postSendSms(map)
    }

    override fun observe() {
        super.observe()

        mViewModel.run {
            // The progress dialog is shown while submitting is true and dismissed when it is
            // false.
            submitting.observe(this@RegisterActivity) { submitting ->
                if (submitting) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            }
            // On success the button stays disabled through the countdown. On failure it is
            // re-enabled right away.
            sendSmsResult.observe(this@RegisterActivity) { result ->
                if (result) {
                    showMessageWindow("短信已发送")
                    countDownCoroutines({
                        findViewById<TextView>(R.id.register_login_send_verifi_tv).apply {
                            // The remaining seconds are formatted into a string resource that
                            // takes one argument, so the text counts 59, 58, down to 1.
                            text = getString(2131689644, it)
                        }
                    }, {
                        resetSmsButton()
                    })
                } else {
                    resetSmsButton()
                }
            }

            // The tokens come from the response, but the stored phone is read from the field at
            // the time the response arrives. postGetUserInfo then continues the chain that ends in
            // userInfoResult.
            loginRegisterResult.observe(this@RegisterActivity) { data ->
                putMkvStrValue("ACCESS_TOKEN", data.access_token)
                putMkvStrValue("REFRESH_TOKEN", data.refresh_token)
                putMkvStrValue("USER_PHONE", findViewById<EditText>(R.id.register_login_phone_et).text.toString())
                postGetUserInfo()

            }

            // The user info is saved and a false value is posted on the event bus before the top
            // activity and LoginActivity are finished. a_2.M then receives the ActivityHelper, the
            // key, and SettingLoginPasswordActivity.
            userInfoResult.observe(this@RegisterActivity) { data ->
                UserInfoStore.saveUserInfoMkv(data)
                LiveEventBus.get("click_my_to_change_click_state", Boolean::class.java).post(false)
                ActivityHelper.finishTopStackActivity()
                ActivityHelper.finish(LoginActivity::class.java)
                a_2.M(0, "uiOfSetPwdType", ActivityHelper, SettingLoginPasswordActivity::class.java)

            }

        }
    }

    override fun layoutRes(): Int {
        val layoutResID = R.layout.activity_register
        return layoutResID
    }

    /**
     * The class returned here determines the type that mViewModel holds, so the postX calls and
     * LiveData fields above resolve against LoginViewModel.
     */
    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java
}
