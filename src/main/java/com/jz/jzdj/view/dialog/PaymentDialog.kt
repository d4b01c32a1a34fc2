/*
 * Payment-method sheet that adds a shenhuo account row to the sand and ysf rows. The shenhuo row
 * shows a balance read through getMkvStrValue. onCreate stores the "pay_way" argument, and
 * initView uses it to pre-mark the current method. Row taps report sand as 0, ysf as 1 and shenhuo
 * as 3. setViewShow keeps only the chosen check image visible.
 */
package com.jz.jzdj.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jz.jzdj.R
import com.jz.jzdj.util.getScreenWidthPx

import unnamed.getMkvStrValue

class PaymentDialog : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_payment
    private var mIOnClickInterface: IOnClickInterface? = null

    interface IOnClickInterface {
        fun onClick(code:Int)
    }

    fun setOnClickPayWayListener(iOnClickInterface: IOnClickInterface) {
        this.mIOnClickInterface = iOnClickInterface
    }

    /**
     * Current method name from the "pay_way" argument; it is matched against "SAND_BAO",
     * "YUN_UNION" and "SHEN_HUO_PAY" in initView.
     */
    private var payCheck=""

    override fun setSubView() {
    }

    override fun onCancel() {
    }
    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        // The balance is the string stored under USER_SHEN_HUO_ACCOUNT_BALANCE, placed inside the
        // label's parentheses after ¥.
        view.findViewById<TextView>(R.id.dialog_payment_sh_account_tv).text="申活账户（¥"+"${getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")}）"
        view.findViewById<ImageView>(R.id.pay_way_back_img).setOnClickListener {
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_sand_rl).setOnClickListener {
            // Moves the check mark to this row before reporting and closing.
            setViewShow(view.findViewById<ImageView>(R.id.sand_check_img),view)
            mIOnClickInterface?.onClick(0)
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_ysf_rl).setOnClickListener {
            setViewShow(view.findViewById<ImageView>(R.id.union_check_img),view)
            mIOnClickInterface?.onClick(1)
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_shenhuo_rl).setOnClickListener {
            setViewShow(view.findViewById<ImageView>(R.id.shenhuo_check_img),view)
            // This dialog reports codes 0, 1 and 3; no row here sends 2.
            mIOnClickInterface?.onClick(3)
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_wechat_rl).setOnClickListener {
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_ali_rl).setOnClickListener {
        }
        // Pre-selects the current method; a value that matches no branch leaves the check images
        // as the layout defines them.
        when (payCheck){
            //沙包
            "SAND_BAO"->{
                setViewShow(view.findViewById<ImageView>(R.id.sand_check_img),view)
            }

            //银联
            "YUN_UNION"->{
                setViewShow(view.findViewById<ImageView>(R.id.union_check_img),view)
            }

            "SHEN_HUO_PAY"->{//申活支付
                setViewShow(view.findViewById<ImageView>(R.id.shenhuo_check_img),view)
            }
        }
      
    }



    /**
     * Hides all three check images first, then shows the given view, so at most one of them stays
     * visible when isShow is one of the three.
     */
    private fun setViewShow(isShow:View,view: View){
        view.findViewById<ImageView>(R.id.shenhuo_check_img).visibility=View.GONE
        view.findViewById<ImageView>(R.id.sand_check_img).visibility=View.GONE
        view.findViewById<ImageView>(R.id.union_check_img).visibility=View.GONE
        isShow.visibility=View.VISIBLE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the bundle or the key is missing, toString() on null yields "null", which matches
        // no branch in initView.
        payCheck = bundle?.getString("pay_way").toString()
    }

    @SuppressLint("Range")
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.let {
            val height = it.attributes?.height
            if (height != null) {
                it.setLayout(getScreenWidthPx(), height)
            }
        }
        // The same window sizing as the other payment sheets: full width, wrap-content height,
        // bottom gravity, then written back to the window.
        dialog?.window?.attributes.apply {
            this?.width = WindowManager.LayoutParams.MATCH_PARENT
            this?.height  = WindowManager.LayoutParams.WRAP_CONTENT
            this?.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = this
        }
    }
}
