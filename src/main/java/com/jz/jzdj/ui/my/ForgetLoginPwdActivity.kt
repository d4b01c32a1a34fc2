/*
 * Runs the verify-code step for resetting a login password (forgetType 0) or a payment password
 * (any other value). The phone number comes from the stored USER_PHONE value. When nothing is
 * stored, it comes from the editable phone field instead, after a RegexUtil.isMobile check.
 * Sending a code locks the send button and posts to SecurityCenterViewModel. A true sendSmsResult
 * then starts a 59-second countdown that unlocks the button at the end, while false unlocks it at
 * once. Submitting posts phone and code, and each result bean opens ModifyPwdStepTwoActivity with
 * modifyType 2 or 3 and the returned token.
 */
package com.jz.jzdj.ui.my

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.util.RegexUtil
import com.jz.jzdj.viewmode.SecurityCenterViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

class ForgetLoginPwdActivity : BaseVmActivity<SecurityCenterViewModel>() {
    /**
     * Every branch below treats any value other than 0 as the payment-password flow, and it stays
     * 0 when the intent carries no forgetType extra.
     */
    private var forgetType = 0//0:登录密码 1:支付密码

    /**
     * Emits 59 down to 1 with a one-second delay after each, so onTick sees 59 values over about
     * 59 seconds. onFinish runs when the flow completes, and also when lifecycleScope is
     * cancelled, since onCompletion runs on cancellation too.
     */
    private fun countDownCoroutines(
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ): Job {
        return flow {
            for (i in 59 downTo 1) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Default)
            .onEach { onTick.invoke(it) }
            .onCompletion { onFinish.invoke() }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    /**
     * Validates the typed phone only when none is stored. A stored phone is sent as is, so the
     * masked text shown in the field is never read here. A bad number stops with a toast before
     * anything is posted.
     */
    private fun forgetLoginPwd() {
        val paras = ArrayMap<String, String>()
        if (getMkvStrValue("USER_PHONE").isEmpty()) {
            findViewById<EditText>(R.id.forget_login_phone_code_et).let {
                if (RegexUtil.isMobile(it.text.toString())) {
                    paras["phone"] = it.text.toString()
                } else {
                    showToast("手机号格式不正确")
                    return
                }
            }
        }else{
            paras["phone"] = getMkvStrValue("USER_PHONE")
        }
        paras["code"] = findViewById<EditText>(R.id.forget_login_verify_code_et).text.toString()
        mViewModel.postForgetLoginPwd(paras)
    }

    /**
     * The payment reset always sends the stored phone and never reads or checks the phone field.
     */
    private fun forgetPayPwd() {
        val paras = ArrayMap<String, String>()
        paras["phone"] = getMkvStrValue("USER_PHONE")
        paras["code"] = findViewById<EditText>(R.id.forget_login_verify_code_et).text.toString()
        mViewModel.postForgetPayPwd(paras)
    }

    /**
     * Returns the send button to its clickable state. It is called after a failed send and when
     * the countdown finishes.
     */
    private fun resetSmsButton(){
        findViewById<TextView>(R.id.forget_login_send_verify_tv).apply {
            text = "发送验证码"
            isSelected = true
            isEnabled = true
        }
    }

    /**
     * Locks the button before posting so taps are ignored while the request is pending. Only the
     * sendSmsResult observer unlocks it again.
     */
    private fun sendSms() {
        findViewById<TextView>(R.id.forget_login_send_verify_tv).apply {
            text = "请求中.."
            isSelected = false
            isEnabled = false
        }
        val paras = ArrayMap<String, String>()
        // The type value sent differs between the login flow and the payment flow.
        if (forgetType == 0) {
            paras["type"] = "4"

            //未保存手机号时使用输入框中的号码
            if(getMkvStrValue("USER_PHONE").isEmpty()){
                findViewById<EditText>(R.id.forget_login_phone_code_et).let {
                    paras["phone"] = it.text.toString()
                }
            }else{
                paras["phone"] = getMkvStrValue("USER_PHONE")
            }

        } else {
            paras["type"] = "6"
            paras["phone"] = getMkvStrValue("USER_PHONE")
        }
        mViewModel.postSendSms(paras)
    }

    override fun layoutRes(): Int {
        return R.layout.activity_forget_login_pwd
    }

    override fun viewModelClass(): Class<SecurityCenterViewModel> {
        return SecurityCenterViewModel::class.java
    }

    override fun initData() {
        super.initData()
        forgetType = intent.getIntExtra("forgetType", 0)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
            init()
        }
    }


    override fun initView() {
        val title = if (forgetType == 0) {
            "忘记登录密码"
        } else {
            "忘记支付密码"
        }
        // An 11-character stored phone has indexes 3 to 6 replaced, keeping the first three and
        // last four characters. For example, eleven digits become three digits, ****, then four
        // digits. Values of any other length are shown unchanged.
        val str = StringBuilder(getMkvStrValue("USER_PHONE"))
        //手机号中间四位显示为星号
        if (str.length == 11) {
            str.replace(3, str.length-4, "****")
        }
        // The field is only enabled here when nothing is stored, so the user must type a number.
        // Otherwise it just displays the masked stored value.
        if(str.isEmpty()){
            findViewById<EditText>(R.id.forget_login_phone_code_et).isEnabled = true
        }
        findViewById<EditText>(R.id.forget_login_phone_code_et).setText(str)
        showTitle(title)
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        findViewById<EditText>(R.id.forget_login_verify_code_et).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Next becomes enabled as soon as the code field holds at least one character. The
            // code gets no other check before posting.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.modify_next_tv).isEnabled =
                    findViewById<EditText>(R.id.forget_login_verify_code_et).length() > 0
            }
        })
        findViewById<TextView>(R.id.modify_next_tv).setOnClickListener {
            if (forgetType == 0) {
                forgetLoginPwd()
            } else {
                forgetPayPwd()
            }
        }
        // The typed phone is checked only when none is stored. In the payment flow, sendSms
        // ignores the field and uses the stored phone.
        findViewById<TextView>(R.id.forget_login_send_verify_tv).setOnClickListener {
            if(getMkvStrValue("USER_PHONE").isEmpty()){
                findViewById<EditText>(R.id.forget_login_phone_code_et).let {
                    if (!RegexUtil.isMobile(it.text.toString())) {
                        showToast("手机号格式不正确")
                        return@setOnClickListener
                    }
                }
            }
            sendSms()
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // Shows a progress dialog while the view model reports a request in flight and hides
            // it when that ends.
            submitting.observe(this@ForgetLoginPwdActivity) {
                if (it) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            }
            // The next screen gets modifyType 2 for the login reset and 3 for the payment reset,
            // together with the token from the result.
            forgetLoginResutBean.observe(this@ForgetLoginPwdActivity) {
                ActivityHelper.startActivity(
                    ModifyPwdStepTwoActivity::class.java,
                    mapOf(
                        "modifyType" to 2,
                        "token" to it.token
                    )
                )
            }
            forgetPayResutBean.observe(this@ForgetLoginPwdActivity) {
                ActivityHelper.startActivity(
                    ModifyPwdStepTwoActivity::class.java,
                    mapOf(
                        "modifyType" to 3,
                        "token" to it.token
                    )
                )
            }

            // A failed send skips the countdown and unlocks the button at once. Each true result
            // starts a new countdown, whose ticks write the formatted remaining seconds into the
            // button. The button stays disabled until onFinish resets it.
            sendSmsResult.observe(this@ForgetLoginPwdActivity){
                if(it){
                    showMessageWindow("短信已发送")
                    countDownCoroutines(
                        onTick = {
                            this@ForgetLoginPwdActivity.findViewById<TextView>(R.id.forget_login_send_verify_tv).apply {
                                text = getString(2131689644, it)
                            }
                        }, onFinish = {
                            resetSmsButton()
                        })
                }else{
                    resetSmsButton()
                }
            }
        }
    }

}
