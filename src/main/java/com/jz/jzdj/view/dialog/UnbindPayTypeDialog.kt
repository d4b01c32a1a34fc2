/*
 * A confirmation dialog for unbinding a payment method. setTextAndView stores a drawable id, a
 * method name and both button labels, and initView copies them into the layout, so that call must
 * come before the view is built. Cancel reports 0 and confirm reports 1 to the listener from
 * setOnClickBtnListener. onStart makes the window full width with content height and, because the
 * attributes are written last, centres it rather than bottom-aligning it.
 */
package com.jz.jzdj.view.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jz.jzdj.R
import com.jz.jzdj.util.screenWidthPx

class UnbindPayTypeDialog : BaseDialogFragment() {
    private var cancelTextStr = ""
    private var confirmTextStr = ""
    private var payWayName = ""
    private var imgResourceId = 0
    private var onClickBtnListener: OnClickBtnListener? = null


    override fun getLayoutResId(): Int {
        return R.layout.dialog_unbind_pay_type
    }

    override fun setSubView() {

    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.unbind_logo_img).setImageResource(imgResourceId)
        view.findViewById<TextView>(R.id.unbind_pay_way_name_tv).text = payWayName
        view.findViewById<TextView>(R.id.cancel_tv).text = cancelTextStr
        view.findViewById<TextView>(R.id.confirm_tv).text = confirmTextStr
        //取消
        view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            // The order differs from confirm: here the listener runs before dismiss(), while
            // confirm dismisses first and notifies afterwards.
            onClickBtnListener?.onClick(0)
            dismiss()
        }
        //确定解绑
        view.findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            dismiss()
            onClickBtnListener?.onClick(1)
        }
    }

    override fun onCancel() {
        // Unlike the other dialogs, whose onCancel is empty, this override closes the dialog
        // itself.
        this.dismiss()
    }

    // 设置窗口宽度为屏幕全宽
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val height = dialog?.window?.attributes?.height
        if (height != null) dialog?.window?.setLayout(screenWidthPx, height)
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            val width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.width = width
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    /**
     * 点击确认或取消的回调
     */
    fun setOnClickBtnListener(onClickBtnListener: OnClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener
    }

    fun setTextAndView(@DrawableRes resId: Int, payWayName: String, cancelTextStr: String, confirmTextStr: String) {
        this.imgResourceId = resId
        this.payWayName = payWayName
        this.cancelTextStr = cancelTextStr
        this.confirmTextStr = confirmTextStr

    }

    interface OnClickBtnListener {
        fun onClick(btnType: Int)
    }

}
