/*
 * Starts a change of the login or pay password, chosen by the "modifyType" extra, which also sets
 * the title and the SMS type. The screen shows the stored phone number with its middle masked,
 * asks for the original password and an SMS code, and sends both through ModifyPwdViewModel.
 * observe() reacts to the view model's results: it shows or hides a progress dialog, runs a
 * 59-second countdown on the send button, or opens ModifyPwdStepTwoActivity with the returned
 * token. initView reads titleText, which initData fills in.
 */
package com.jz.jzdj.ui.my

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap

import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.ModifyPwdViewModel

import kotlinx.android.synthetic.main.activity_modify_pwd.*

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ModifyPwdActivity : BaseVmActivity<ModifyPwdViewModel>() {
    /**
     * For a modifyType other than 0 or 1, titleText and sendMsgType keep their initial values.
     */
    private var titleText = ""
    private var modifyType = 0
    private var phoneString: String =""

    /**
     * 发送验证码的类型
     * 3：修改登录密码
     * 5：修改支付密码
     */
    private var sendMsgType = ""

    override fun layoutRes(): Int {
        return R.layout.activity_modify_pwd
    }

    override fun viewModelClass(): Class<ModifyPwdViewModel> {
        return ModifyPwdViewModel::class.java
    }

    override fun initData() {
        super.initData()
        // 0 selects the login password and 1 the pay password. Any other value leaves the next
        // button's click handler doing nothing.
        modifyType = intent.getIntExtra("modifyType", 0)
        when (modifyType) {
            0 -> {
                titleText = "修改登录密码"
                sendMsgType = "3"
            }
            1 -> {
                titleText = "修改支付密码"
                sendMsgType = "5"
            }
        }
        // The phone is masked only when it has exactly 11 characters. Characters 3 through 6 are
        // replaced, so "12345678901" becomes "123****8901". Any other length is shown unchanged.
        val builder = StringBuilder(getMkvStrValue("USER_PHONE"))
        if (builder.length == 11) {
            builder.replace(3, builder.length - 4, "****")
        }
        modify_phone_code_tv.text = builder.toString()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(title_activity)
            statusBarColor(R.color.white)
            statusBarDarkFont(true, 0.2f)
            this@ModifyPwdActivity.showStatusBar()
            init()
        }
    }

    override fun initView() {
        showTitle(titleText)
        tool_bar.setNavigationIcon(R.mipmap.ic_return_black)
        modify_next_tv.setOnClickListener {
            if (modifyType == 0) {
                updateLoginPwd()
            } else if (modifyType == 1) {
                // The two bounds together require exactly 6 characters. This check applies only to
                // the pay password; the login flow sends the field unchecked.
                if (modify_origin_password_et.text.length >= 6 && modify_origin_password_et.text.length <= 6) {
                    modifyPyaPwd()
                } else {
                    showToast("原密码长度错误")
                }
            }
        }
        modify_send_verify_tv.setOnClickListener {
            sendSms()
        }
        modify_forget_tv.setOnClickListener {
        }
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This watcher is shared by both fields. Next is enabled only while both fields are
            // non-empty.
            override fun afterTextChanged(s: Editable?) {
                modify_next_tv.isEnabled = modify_origin_password_et.length() > 0
                        &&
                        modify_verify_code_et.length() > 0
            }
        }
        modify_origin_password_et.addTextChangedListener(textWatcher)
        modify_verify_code_et.addTextChangedListener(textWatcher)
    }

    /**
     * 倒计时
     */
    private fun countDownCoroutines(onTick: (Int) -> Unit, onFinish: () -> Unit): Job {
        // Emits 59, 58 … 1, one second apart, so onFinish runs about 59 seconds after the first
        // tick. The flow is launched in lifecycleScope, so it ends with the activity's lifecycle.
        // onCompletion also fires if the flow is cancelled.
        return flow {
            for (i in 59 downTo 1) {
                emit(i)
                kotlinx.coroutines.delay(1000)
            }
        }.flowOn(Dispatchers.Default)//上游在默认调度器中执行,下游在主线程中执行
            .onEach {
                onTick.invoke(it)//每一秒回调
            }
            .onCompletion {
                onFinish.invoke()//结束回调
            }.flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)//在指定协程中收集，也就是说在协程中调用。
    }

    /**
     * Undoes what sendSms did to the button. It runs after the countdown ends or when sending
     * fails.
     */
    fun resetSmsButton() {
        modify_send_verify_tv.text = "发送验证码"
        modify_send_verify_tv.isSelected = true
        modify_send_verify_tv.isEnabled = true
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // A true value shows the submitting dialog; false dismisses it.
            submitting.observe(this@ModifyPwdActivity) { disable ->
                if (disable) {
                    showProgressDialog(R.string.is_submitting)
                } else {
                    dismissProgressDialog()
                }
            }
            sendSmsResult.observe(this@ModifyPwdActivity) { success ->
                if (success) {
                    showMessageWindow("短信已发送")
                    // Each tick writes the remaining seconds into the send button through
                    // R.string.time_down. The button stays disabled until onFinish resets it.
                    countDownCoroutines(
                            onTick = { tick -> modify_send_verify_tv.text = getString(R.string.time_down, tick) },
                            onFinish = { resetSmsButton() })

                } else {
                    resetSmsButton()
                }
            }
            // The pay flow and the login flow both continue to the same step-two screen. It
            // receives the current modifyType and the token from the result.
            updataPayPwdResult.observe(this@ModifyPwdActivity) {
                ActivityHelper.startActivity(
                        ModifyPwdStepTwoActivity::class.java,
                        mapOf("modifyType" to modifyType, "token" to it.token)
                )
            }
            updataLoginPwdResult.observe(this@ModifyPwdActivity) {
                ActivityHelper.startActivity(
                        ModifyPwdStepTwoActivity::class.java,
                        mapOf("modifyType" to modifyType, "token" to it.token)
                )
            }
        }
    }

    /**
     * 修改登陆密码
     */
    private fun updateLoginPwd() {
        val map = ArrayMap<String, String>()
        // The login request carries only the password and the code. The pay request below also
        // adds the stored phone.
        map["password"] = modify_origin_password_et.text.toString()
        map["code"] = modify_verify_code_et.text.toString()
        mViewModel.postUpdateLoginPwd(map)
    }

    /**
     * 修改支付密码
     */
    private fun modifyPyaPwd() {
        val map = ArrayMap<String, String>()
        map["paypwd"] = modify_origin_password_et.text.toString()//原密码
        map["phone"] = getMkvStrValue("USER_PHONE")
        map["code"] = modify_verify_code_et.text.toString()
        mViewModel.postUpdatePayPwd(map)
    }

    /**
     * 发送短信
     */
    private fun sendSms() {
        // The button is disabled while the request is pending, so repeated taps cannot send
        // duplicate SMS requests. It is re-enabled only by resetSmsButton.
        modify_send_verify_tv.text = "请求中.."
        modify_send_verify_tv.isSelected = false
        modify_send_verify_tv.isEnabled = false
        val map = ArrayMap<String, String>()
        map["phone"] = getMkvStrValue("USER_PHONE")
        // This is "3" for a login password or "5" for a pay password, as set in initData.
        map["type"] = sendMsgType
        mViewModel.postSendSms(map)
    }
}
