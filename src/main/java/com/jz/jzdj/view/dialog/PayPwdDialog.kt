/*
 * Collects a six-digit payment password from an on-screen digit keypad in a bottom-anchored dialog
 * and hands it to a registered callback. onCreate reads the "isShowPayMoney" flag and, when it is
 * 1, the "payInfo" order bean. initView then shows or hides the amount row, wires the keypad and
 * buttons, and attaches a completion listener to the PasswordInputView. Each digit tap goes
 * through setPwd, which appends to inputPwd (at most six characters) and pushes the buffer into
 * that view. A six-character completion sends code 1 with the buffer, while the forgot-password
 * link sends code 0 with an empty string.
 */
package com.jz.jzdj.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jz.jzdj.R
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.util.getScreenWidthPx
import com.jz.jzdj.view.PasswordInputView

/**支付密码输入框**/
class PayPwdDialog:BaseDialogFragment() {

    override fun getLayoutResId(): Int =R.layout.dialog_pay_pwd
    /**
     * Stays null until setOnClickListener is called; every call site uses ?. so the dialog still
     * closes without reporting anything when no listener is set.
     */
    private var mIPayPwdClickReturn:IPayPwdClickReturn?=null
    interface IPayPwdClickReturn{
        /**
         * typeCode 0 means forgot password (strResult is ""), and 1 means a completed six-digit
         * password in strResult.
         */
        fun onClick(typeCode:Int,strResult:String)
    }

    fun setOnClickListener(iPayPwdClickReturn:IPayPwdClickReturn){
        this.mIPayPwdClickReturn = iPayPwdClickReturn
    }
    /**
     * 1 shows the amount section and requires payInfo in onCreate; any other value hides the
     * section.
     */
    private var isShow = 0
    override fun setSubView() {
    }
    override fun onCancel() {
    }

    /**
     * Assigned only when isShow is 1, and read only inside the isShow==1 branch of initView;
     * touching it in any other case throws UninitializedPropertyAccessException.
     */
    private lateinit var createOrderQueryBean: CreateOrderQueryBean
    private fun setPayPwdKeyBoardClick(view: View) {
        view.findViewById<ImageView>(R.id.dialog_pay_zero_img).setOnClickListener { //"零"
            setPwd(view,"0")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_one_img).setOnClickListener { //"壹"
            setPwd(view,"1")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_two_img).setOnClickListener { //"贰"
            setPwd(view,"2")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_three_img).setOnClickListener { //"叁"
            setPwd(view,"3")
        }

        view.findViewById<ImageView>(R.id.dialog_pay_four_img).setOnClickListener {
            setPwd(view,"4")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_five_img).setOnClickListener {
            setPwd(view,"5")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_six_img).setOnClickListener {
            setPwd(view,"6")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_seven_img).setOnClickListener {
            setPwd(view,"7")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_eight_img).setOnClickListener {
            setPwd(view,"8")
        }
        view.findViewById<ImageView>(R.id.dialog_pay_nine_img).setOnClickListener {
            setPwd(view,"9")
        }
        //取消键盘
        view.findViewById<ImageView>(R.id.dialog_pay_keyboard_img).setOnClickListener {
            dismiss()
        }
        //删除
        view.findViewById<ImageView>(R.id.dialog_pay_delete_img).setOnClickListener {
            // An empty buffer makes delete a no-op; otherwise the last digit is dropped and the
            // shorter buffer is re-rendered.
            if (inputPwd.isNotEmpty()){
                inputPwd.deleteCharAt(inputPwd.length-1)
                view.findViewById<PasswordInputView>(R.id.input_pay_pwd_piv).setText(inputPwd)
            }
        }
    }
    /**
     * Holds the digits typed so far; the callback receives this buffer, not the text of the input
     * view.
     */
    private var inputPwd=StringBuilder()
    private fun setPwd(view: View,num:String){
        // Caps the buffer at six: with "123456" already typed, a seventh tap returns before
        // appending.
        if (inputPwd.length==6)return
        inputPwd.append(num)
        //密码框输入的时候显示
        view.findViewById<PasswordInputView>(R.id.input_pay_pwd_piv).setText(inputPwd)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        if (isShow==1){
            view.findViewById<LinearLayout>(R.id.pay_money_ll).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.order_type_tv).text= createOrderQueryBean.subject
            view.findViewById<TextView>(R.id.pay_money_tv).text= createOrderQueryBean.total_amount
            // The total carries a ￥ prefix, while pay_money_tv shows the raw amount string.
            view.findViewById<TextView>(R.id.pay_total_money_tv).text="￥"+createOrderQueryBean.total_amount
        }else{
            view.findViewById<LinearLayout>(R.id.pay_money_ll).visibility=View.GONE
        }
        //键盘点击事件
        setPayPwdKeyBoardClick(view)

        view.findViewById<ImageView>(R.id.dialog_input_back_img).setOnClickListener {
            dismiss()
        }
        //忘记密码
        view.findViewById<TextView>(R.id.dialog_pay_forget_tv).setOnClickListener {
            mIPayPwdClickReturn?.onClick(0,"")
            dismiss()
        }
        //输入框监听
        view.findViewById<PasswordInputView>(R.id.input_pay_pwd_piv).setInputListener(object : PasswordInputView.InputListener{
            override fun onInputCompleted(s: String) {
                timber.log.Timber.e("输入框 ${s.length}")
                // Only a length of exactly six reports; the reported value is inputPwd, not s.
                if (s.length==6){
                    mIPayPwdClickReturn?.onClick(1,inputPwd.toString())
                    dismiss()
                }
            }
        })
        val secuEditText = view.findViewById<PasswordInputView>(R.id.input_pay_pwd_piv)
        //禁止系统键盘
        secuEditText.inputType = 0

    }

    @SuppressLint("Range")
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.let {
            val height = it.attributes?.height
            if (height != null) {
                // Stretches the window to the screen width while keeping whatever height its
                // attributes already hold.
                it.setLayout(getScreenWidthPx(), height)
            }
        }
        dialog?.window?.attributes.apply {
            this?.width = WindowManager.LayoutParams.MATCH_PARENT
            this?.height  = WindowManager.LayoutParams.WRAP_CONTENT
            this?.gravity = Gravity.NO_GRAVITY
            // This second assignment replaces NO_GRAVITY, so the gravity that gets written back is
            // FILL_VERTICAL.
            this?.gravity = Gravity.FILL_VERTICAL
            dialog?.window?.attributes = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the base class's bundle is null, so the dialog must be created with
        // arguments.
        isShow = this.bundle!!.getInt("isShowPayMoney")
        if (isShow==1){
            // When isShowPayMoney is 1, a "payInfo" parcelable must be present, or the !! throws
            // here.
            createOrderQueryBean = this.bundle!!.getParcelable<CreateOrderQueryBean>("payInfo")!!
        }
    }

}
