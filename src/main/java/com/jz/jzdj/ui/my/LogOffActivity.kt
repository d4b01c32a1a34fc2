/*
 * Runs the account cancellation screen, which shows the stored phone number (masked) and balance,
 * sends an SMS code and then submits that code. Clicks call the view model, and observe() reacts
 * to its submitting, sendSmsResult and logOffResult values. The send button is disabled in
 * sendSms() and only re-enabled by resetSmsButton(), either when the send fails or when the
 * 59-second countdown ends. A successful cancellation clears stored values, closes the top
 * activity and opens the success screen.
 */
package com.jz.jzdj.ui.my

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.traincode.SuccForResultActivity
import com.jz.jzdj.viewmode.LogOffViewModel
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
import unnamed.clearMkvValue
import unnamed.dpToPx
import unnamed.getMkvStrValue
import unnamed.showToast

class LogOffActivity : BaseVmActivity<LogOffViewModel>() {

    private var logOffType = 0

    override fun viewModelClass() = LogOffViewModel::class.java

    override fun layoutRes() = R.layout.activity_logoff

    /**
     * @param onTick 倒计时时触发
     * @param onFinish 倒计时结束触发
     * @return 返回倒计时协程，调用cancel或cancelAndJoin可取消倒计时
     */
    fun countDownCoroutines(
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
    ): Job {
        // Emits 59 down to 1, one value per second, so the tick shows 59 first and onFinish
        // follows about 59 seconds later. onCompletion also runs when the job is cancelled, for
        // example when lifecycleScope ends.
        return flow {
            for (i in 59 downTo 1) {
                emit(i) // 发送当前倒计时数字
                delay(1000) // 延迟1秒
            }
        }
            .flowOn(Dispatchers.Default) // 在默认线程池中执行Flow的发射过程
            .onEach { onTick(it) } // 将发射的数据传递给onTick回调
            .onCompletion { onFinish() } // 倒计时结束后调用onFinish回调
            .flowOn(Dispatchers.Main) // 将回调切换回主线程中执行
            .launchIn(lifecycleScope) // 在页面生命周期作用域中启动收集
    }

    private fun postLogOff() {
        val map = ArrayMap<String, String>()
        // Sends whatever text the field holds as the code.
        val code = findViewById<EditText>(R.id.logoff_verify_code_et).text.toString()
        map["code"] = code
        mViewModel.postLogOff(map)
    }

    /**
     * 重置短信发送按钮
     */
    fun resetSmsButton() {
        findViewById<TextView>(R.id.logoff_send_verify_tv).text = "发送验证码"
        findViewById<TextView>(R.id.logoff_send_verify_tv).isSelected = true
        findViewById<TextView>(R.id.logoff_send_verify_tv).isEnabled = true
    }

    private fun sendSms() {
        // Disables the button before the request so repeated taps cannot send again until
        // sendSmsResult resets it or starts the countdown.
        findViewById<TextView>(R.id.logoff_send_verify_tv).text = "请求中.."
        findViewById<TextView>(R.id.logoff_send_verify_tv).isSelected = false
        findViewById<TextView>(R.id.logoff_send_verify_tv).isEnabled = false
        val map = ArrayMap<String, String>()
        map["phone"] = getMkvStrValue("USER_PHONE")
        map["type"] = "7"
        mViewModel.postSendSms(map)
    }

    private fun setUserInfo() {
        val sb = StringBuilder(getMkvStrValue("USER_PHONE"))
        // Masks only 11-character numbers: "13812345678" becomes replace(3, 7, "****") giving
        // "138****5678". Numbers of any other length are shown unchanged.
        if (sb.length == 11) {
            sb.replace(3, sb.length - 4, "****")
        }
        findViewById<TextView>(R.id.logoff_phone_tv).text = sb
        // When the account flag is "0", hides the balance line and centres the name row. Its top
        // margin of 7 is raw pixels, while the bottom margin is 24dp.
        if (getMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN") == "0") {
            findViewById<TextView>(R.id.logoff_account_balance_tv).visibility = View.GONE
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            params.setMargins(0, 7, 0, 24.dpToPx().toInt())
            findViewById<LinearLayout>(R.id.logoff_account_name_ll).layoutParams = params
        }
        // Balance text is set even when the line is hidden above.
        findViewById<TextView>(R.id.logoff_account_balance_tv).text =
            "账户余额: ${getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")}"
    }

    override fun initData() {
        super.initData()
        setUserInfo()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = ImmersionBar.with(this, false)
        bar.titleBar(findViewById<View>(R.id.title_activity))
        bar.statusBarColor(R.color.color_806)
        bar.statusBarDarkFont(true, 0.2F)
        showStatusBar()
        bar.init()
    }

    override fun initView() {
        super.initView()
        showTitle("注销")
        findViewById<TextView>(R.id.logoff_send_verify_tv).setOnClickListener {
            if (getMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN") == "1") {
                val balance = getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")
                if (balance.toDouble() > 0) {
                    showToast("申活账户余额不为0，无法申请注销")
                    return@setOnClickListener
                }
            }
            sendSms()
        }
        findViewById<TextView>(R.id.log_off_tv).setOnClickListener {
            postLogOff()
        }
        findViewById<EditText>(R.id.logoff_verify_code_et).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the submit button enabled only while the code field has text.
                findViewById<TextView>(R.id.log_off_tv).isEnabled =
                    findViewById<EditText>(R.id.logoff_verify_code_et).text.isNotEmpty()
            }
        })
    }

    override fun observe() {
        super.observe()
        // Shows the loading dialog while a request is in progress and dismisses it otherwise.
        mViewModel.submitting.observe(this) {
            if (it)
                showProgressDialog(R.string.loading)
            else
                dismissProgressDialog()
        }
        mViewModel.sendSmsResult.observe(this) {
            if (it) {
                showMessageWindow("短信已发送")
                // The button stays disabled from sendSms() through the countdown. Each tick
                // formats R.string.second with the remaining seconds.
                countDownCoroutines(
                    onTick = {
                        findViewById<TextView>(R.id.logoff_send_verify_tv).text =
                            getString(
                                R.string.second,
                                it
                            )
                    },
                    onFinish = {
                        resetSmsButton()
                    },
                )
            } else {
                // On a failed send the button returns to its clickable state at once, so the user
                // can retry.
                resetSmsButton()
            }
        }
        mViewModel.logOffResult.observe(this) {
            if (it) {
                // Runs only on success. A false result leaves the screen as it is so the code can
                // be entered again.
                clearMkvValue()
                ActivityHelper.finishTopStackActivity()
                ActivityHelper.startActivity(
                    SuccForResultActivity::class.java,
                    mapOf(
                        "title_str" to "",
                        "success_tip" to "提交成功",
                        "open_type" to 2
                    )
                )
            }
        }
    }
}
