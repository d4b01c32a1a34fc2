/*
 * Runs a recharge screen where the user types an amount, picks a pay way in a dialog and taps a
 * button that checks stored account flags before posting the amount to AccountShenLifeViewModel. A
 * TextWatcher rewrites the amount field as it changes, capping the whole part at four digits and
 * the decimals at two, and enables the button only while the field has text. RECHARGE_TYPE, set
 * from the dialog, picks the pay_way code sent and is later handed with amountRecharge to the
 * result screen. Each onResume refreshes user info and saves it through UserInfoStore. Activity
 * results with request code 10 or 100 are read from a pay_result extra.
 */
package com.jz.jzdj.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.cardbind.BindCardRechargeActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.ui.my.MyInformationActivity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PayWayDialog
import com.jz.jzdj.viewmode.AccountShenLifeViewModel

import com.gyf.immersionbar.ImmersionBar

import java.text.DecimalFormat

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

/**
 * 充值
 */
class RechargeActivity : BaseVmActivity<AccountShenLifeViewModel>() {
    private val df: DecimalFormat = DecimalFormat("#0.00")
    /**
     * Holds SAND_BAO, YUN_UNION or WE_CHAT_PAY; it starts as SAND_BAO, so recharging without
     * opening the dialog sends pay_way 1.
     */
    private var RECHARGE_TYPE = "SAND_BAO"
    /**
     * Captured at submit time so the result screen shows the amount that was sent, not what the
     * field holds later.
     */
    private var amountRecharge: String = ""

    override fun layoutRes(): Int {
        return R.layout.activity_recharge
    }

    override fun viewModelClass(): Class<AccountShenLifeViewModel> {
        return AccountShenLifeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            this@RechargeActivity.showStatusBar()
        }.init()
    }

    override fun initView() {
        super.initView()

        showTitle("充值")

        findViewById<RelativeLayout>(R.id.recharge_sandbao_rl).setOnClickListener {
            showSelectRechargeType()
        }

        findViewById<TextView>(R.id.recharge_tv).setOnClickListener {
            if (!canClickable()) return@setOnClickListener

            // checkForRecharge returns true when it has shown a dialog instead, which stops this
            // tap.
            if (checkForRecharge()) return@setOnClickListener
            // An amount such as 1000.01 is refused here, while 1000 passes.
            if (findViewById<EditText>(R.id.recharge_money_et).text.toString().toDouble() > 1000) {
                showToast("单笔不超过1000元")
                return@setOnClickListener
            }
            // Maps the type to a pay_way code: SAND_BAO sends 1, YUN_UNION 5, WE_CHAT_PAY 2; any
            // other value sends nothing.
            when (RECHARGE_TYPE) {
                "SAND_BAO" -> {
                    sandRecharge("1")
                }

                "YUN_UNION" -> {
                    sandRecharge("5")
                }
                "WE_CHAT_PAY" -> {
                    sandRecharge("2")
                }
            }
        }

        findViewById<TextView>(R.id.bind_card_recharge_tv).setOnClickListener {
            ActivityHelper.startActivityThree(BindCardRechargeActivity::class.java, supportFragmentManager)
        }

        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val temp = s.toString()
                //首先进行转换判断，如果不能转换的话，进行截取

                try {
                    // Empty text skips the parse, so clearing the field triggers no trimming here.
                    if (!TextUtils.isEmpty(temp)) {
                        df.format(temp.toDouble())
                    }
                } catch (e: NumberFormatException) {
                    //删除不能转换的字符，数字不能变
                    findViewById<EditText>(R.id.recharge_money_et).setText(temp.substring(0, temp.length - 1))
                    findViewById<EditText>(R.id.recharge_money_et).setSelection(findViewById<EditText>(R.id.recharge_money_et).length())
                }

                //判断是否有小数点
                if (s.toString().contains(".")) {
                    // A dot past index 4 means the whole part is too long: "12345.6" keeps the
                    // first four digits plus the dot onward, giving "1234.6", with the cursor set
                    // before the dot.
                    if (s.toString().indexOf(".") > 4) {
                        val newStr = s.toString().subSequence(0, 4).toString() + s.toString().substring(
                            s.toString().indexOf(".")
                        )
                        findViewById<EditText>(R.id.recharge_money_et).setText(newStr)
                        findViewById<EditText>(R.id.recharge_money_et).setSelection(4)
                    }
                } else {
                    //如果是大于4位了，那么只截取前4位
                    if (s.toString().length > 4) {
                        // Without a dot, "12345" is cut to "1234".
                        val newStr = s.toString().subSequence(0, 4)
                        findViewById<EditText>(R.id.recharge_money_et).setText(newStr)
                        findViewById<EditText>(R.id.recharge_money_et).setSelection(4)
                    }
                }

                //如果以0开头且第二位不是小数点，那么只保留第一个0字符
                if (s.toString().startsWith("0")) {
                    val str = temp.trim { it <= ' ' }
                    // A lone "0" is left alone by this length check; "05" becomes "0" while "0.5"
                    // is kept because its second character is a dot.
                    if (str.length > 1) {
                        if (temp.substring(1, 2) != ".") {
                            findViewById<EditText>(R.id.recharge_money_et).setText(s!!.subSequence(0, 1))
                            findViewById<EditText>(R.id.recharge_money_et).setSelection(1)
                        }
                    }

                }

                //如果数字以 . 开头那么补成 0.
                if (s.toString().startsWith(".")) {
                    // Text starting with a dot is replaced whole, so ".5" becomes "0." and the
                    // typed digit is dropped.
                    findViewById<EditText>(R.id.recharge_money_et).setText("0.")
                    findViewById<EditText>(R.id.recharge_money_et).setSelection(2)
                }

                //如果小数点后有三位  那么只保留两位
                if (s.toString().contains(".")) {
                    // Counts characters after the dot: for "1.234" it is 5 - 1 - 1 = 3, so the
                    // text is cut to dot index + 3, giving "1.23".
                    val length = s!!.length - 1 - s.toString().indexOf(".")
                    if (length > 2) {
                        // 删除多余输入的字（不会显示出来）
                        val newS = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                        findViewById<EditText>(R.id.recharge_money_et).setText(newS)
                        findViewById<EditText>(R.id.recharge_money_et).setSelection(newS.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The recharge button stays disabled whenever the field is empty.
                findViewById<TextView>(R.id.recharge_tv).isEnabled = findViewById<EditText>(R.id.recharge_money_et).text.length > 0
            }
        }

        findViewById<EditText>(R.id.recharge_money_et).addTextChangedListener(textWatcher)

    }

    /**
     * Checks run in order and the first failure shows a dialog and returns true: pay password flag
     * "0", empty card number, then compliance flag "2"; false means all three passed.
     */
    private fun checkForRecharge(): Boolean {
        if (getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "0") {
            showConfirmDialog("提示", "请先设置支付密码", "取消", "去设置", {

            }, {
                // The confirm button opens password setup with uiOfSetPwdType 1; the cancel action
                // does nothing.
                ActivityHelper.startActivity(SettingLoginPasswordActivity::class.java, mapOf("uiOfSetPwdType" to 1))
            })

            return true
        }

        if (getMkvStrValue("USER_CARD_NO").isEmpty()) {
            showConfirmDialog("提示", "请先完成实名认证", "取消", "确定") {
                ActivityHelper.startActivity(MyInformationActivity::class.java)
            }
            return true
        }

        if (getMkvStrValue("USER_IDENTITY_COMPLIANCE") == "2") {

            showConfirmDialog("提示", "请先完成个⼈身份合规校验", "取消", "确定") {
                ActivityHelper.startActivity(AuthoPromptSandActivity::class.java)
            }

            return true
        }

        return false
    }

    /**
     * The amount is sent exactly as typed, e.g. "0." stays "0.", and remark is always an empty
     * string.
     */
    private fun sandRecharge(payWay: String) {
        //金额充值
        amountRecharge = findViewById<EditText>(R.id.recharge_money_et).text.toString()
        val map: MutableMap<String, String> = ArrayMap()
        map["token"] = getMkvStrValue("ACCESS_TOKEN")
        map["pay_way"] = payWay
        map["amount"] = amountRecharge
        map["remark"] = ""

        mViewModel.postAccountRecharge(map)
    }

    /**
     * 选择充值方式
     */
    private fun showSelectRechargeType() {
        val bundle = Bundle()
        bundle.putBoolean("dialog_back", true)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        // The nullable cast lets a null result skip both show and the listener through the ?.
        // calls.
        val payWayDialog = BaseDialogFragment.newInstance(PayWayDialog::class.java, bundle) as PayWayDialog?
        payWayDialog?.show(supportFragmentManager, RechargeActivity::class.java.simpleName)
        payWayDialog?.setOnClickPayWayListener(object : PayWayDialog.IOnClickInterface {
            override fun onClick(code: Int) {
                // Codes 0, 1 and 2 each set the type, its label and its icon together; any other
                // code leaves the current choice unchanged.
                when (code) {
                    0 -> {
                        RECHARGE_TYPE = "SAND_BAO"

                        findViewById<TextView>(R.id.rechare_type_tv).text = "杉德宝"
                        findViewById<ImageView>(R.id.recharge_type_img).setImageResource(2131558532)
                    }
                    1 -> {
                        RECHARGE_TYPE = "YUN_UNION"

                        findViewById<TextView>(R.id.rechare_type_tv).text = "云闪付"
                        findViewById<ImageView>(R.id.recharge_type_img).setImageResource(2131558440)
                    }
                    2 -> {
                        RECHARGE_TYPE = "WE_CHAT_PAY"

                        findViewById<TextView>(R.id.rechare_type_tv).text = "微信支付"
                        findViewById<ImageView>(R.id.recharge_type_img).setImageResource(2131558439)
                    }
                }
            }
        })
    }


    /**
     * Refreshes user info every time the screen returns to the foreground, such as after the setup
     * screens that checkForRecharge opens.
     */
    override fun onResume() {
        super.onResume()

        postGetUserInfo()
    }

    private fun postGetUserInfo() {
        // This progress dialog is dismissed in the userInfoResult observer; the request map is
        // sent empty.
        showProgressDialog(2131689665)
        val map: MutableMap<String, Any> = ArrayMap()
        mViewModel.postGetUserInfo(map)
    }

    override fun observe() {
        super.observe()

        mViewModel.run {
            // The submitting flag shows the progress dialog while true and dismisses it when
            // false.
            submitting.observe(this@RechargeActivity) { isSubmitting ->
                if (isSubmitting) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            }

            accountRechargeResult.observe(this@RechargeActivity) {
                // A message dialog appears only when pay_config is null and message_info is
                // present; otherwise this observer does nothing.
                if (it.pay_config == null) {
                    it.message_info?.let { msg->
                        showConfirmDialog("提示", msg, "", "确定", {

                        }, {
                        })
                    }
                }

            }

            userInfoResult.observe(this@RechargeActivity) {
                // Saves the fetched info, then closes the dialog opened in postGetUserInfo.
                UserInfoStore.saveUserInfoMkv(it)

                dismissProgressDialog()
            }
        }
    }

    /**
     * A missing extras bundle shows an error toast; otherwise pay_result decides: success opens
     * RechargeResultActivity with amountRecharge and RECHARGE_TYPE, finishes this screen and posts
     * true on update_user_info; fail and cancel show a dialog; any other value is ignored.
     */
    private fun handleUnionPayResult(data: Intent) {
        val extras: Bundle? = data.getExtras()
        if (extras == null) {
            showToast("充值异常")
        } else {
            val result: String? = extras.getString("pay_result")
            when (result) {
                "success" -> {
                    ActivityHelper.startActivity(
                        RechargeResultActivity::class.java, mapOf(
                            "recharge_amount" to amountRecharge,
                            "recharge_type" to RECHARGE_TYPE
                        )
                    )
                    // The event is posted after finish is called, so receivers of update_user_info
                    // still get it even though this screen is closing.
                    ActivityHelper.finish(RechargeActivity::class.java)


                    LiveEventBus.get(
                        "update_user_info",
                        Boolean::class.java
                    ).post(true)
                }

                "fail" -> {
                    showConfirmDialog("支付失败", "确定")
                }

                "cancel" -> {
                    showConfirmDialog("用户取消支付", "确定")
                }

                else -> {}
            }
        }
    }

    fun startUnionPay(context: Context?, tradeNo: String) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without an Intent is ignored even when resultCode is RESULT_OK.
        if (data == null) return


        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Only request codes 10 and 100 with RESULT_OK reach handleUnionPayResult;
                    // other codes fall through silently.
                    10, 100 -> {
                        handleUnionPayResult(data)
                    }
                }
            }
        }
    }
}
