/*
 * A bottom sheet for choosing a payment method. Each of the three rows reports a fixed code (0, 1
 * or 2, in the order the rows are wired) to the listener set through setOnClickPayWayListener,
 * then dismisses. The back image dismisses without any callback. onStart pins the window to the
 * bottom at full screen width with content height.
 */
package com.jz.jzdj.view.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jz.jzdj.R
import com.jz.jzdj.util.screenWidthPx

class SignWayDialog : BaseDialogFragment() {
    private var mIOnClickInterface: IOnClickInterface? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pay_way_select
    }

    override fun setSubView() {

    }

    override fun onCancel() {
    }

    override fun initView(view: View) {
        //返回
        view.findViewById<ImageView>(R.id.pay_way_back_img).setOnClickListener {
            dismiss()
        }
        //云闪付
        view.findViewById<RelativeLayout>(R.id.pay_way_ysf_rl).setOnClickListener {
            // With no listener set, the safe call skips the callback and the tap only closes the
            // dialog; the same holds for the other two rows.
            mIOnClickInterface?.onClick(0)
            dismiss()
        }
        //微信
        view.findViewById<RelativeLayout>(R.id.pay_way_wechat_rl).setOnClickListener {
            mIOnClickInterface?.onClick(1)
            dismiss()
        }
        //支付宝
        view.findViewById<RelativeLayout>(R.id.pay_way_ali_rl).setOnClickListener {
            mIOnClickInterface?.onClick(2)
            dismiss()
        }
    }

    // 设置窗口宽度为屏幕全宽
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val height = dialog?.window?.attributes?.height
        // Any width set here is replaced below when the attributes are rewritten with
        // MATCH_PARENT.
        if (height != null) dialog?.window?.setLayout(screenWidthPx, height)
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            val width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.width = width
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    fun setOnClickPayWayListener(iOnClickInterface: IOnClickInterface) {
        mIOnClickInterface = iOnClickInterface
    }

    interface IOnClickInterface {
        fun onClick(code: Int)
    }

}
