/*
 * Shows a dialog with a cancel and a confirm button. Confirm dismisses it and then reports button
 * type 1 to the listener stored by setOnClickBtnListener. Cancel, and a cancel event, only dismiss
 * it. With no listener set, confirming simply closes the dialog.
 */
package com.jz.jzdj.view.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.jz.jzdj.R
import com.jz.jzdj.util.getScreenWidthPx

class BusAuthorizationDialog : BaseDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_bus_authorization
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            dismiss()
            // Runs after dismiss; 1 is the only btnType this class ever sends.
            onClickBtnListener?.onClick(1)
        }
    }

    override fun setSubView() {
    }

    override fun onCancel() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        //底部
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // lp is read after setGravity and setLayout, so it holds their values until the apply
        // block overwrites width, height and gravity.
        val lp = dialog?.window?.attributes
        lp?.height?.let { height ->
            dialog?.window?.setLayout((getScreenWidthPx()), height)
        }
        lp?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog?.window?.attributes = lp
    }

    private var onClickBtnListener: OnClickBtnListener? = null


    interface OnClickBtnListener {
        fun onClick(btnType: Int)
    }

    fun setOnClickBtnListener(onClickBtnListener: OnClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener
    }
}
