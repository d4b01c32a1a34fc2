/*
 * Shows a bottom sheet of payment methods. Tapping the sand row reports code 0, and tapping the
 * ysf row reports code 1; each then dismisses. The back image dismisses without reporting. onStart
 * makes the window full width and wrap-content height, anchored at the bottom.
 */
package com.jz.jzdj.view.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.jz.jzdj.R
import com.jz.jzdj.util.getScreenWidthPx

class PayWayDialog :BaseDialogFragment() {

    override fun getLayoutResId(): Int =R.layout.dialog_pay_way
    /**
     * Optional; when it is unset, taps still dismiss but report nothing.
     */
    private var mIOnClickInterface:IOnClickInterface?=null
    interface IOnClickInterface{
        fun onClick(code:Int)
    }

    fun setOnClickPayWayListener(iOnClickInterface: IOnClickInterface){
        this.mIOnClickInterface=iOnClickInterface
    }

    override fun setSubView() {
    }
    override fun onCancel() {
    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.pay_way_back_img).setOnClickListener {
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_sand_rl).setOnClickListener {
            mIOnClickInterface?.onClick(0)
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_ysf_rl).setOnClickListener {
            mIOnClickInterface?.onClick(1)
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_wechat_rl).setOnClickListener {
        }
        view.findViewById<RelativeLayout>(R.id.pay_way_ali_rl).setOnClickListener {
        }
    }

    @SuppressLint("Range")
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.let {
            val height = it.attributes?.height
            if (height != null) {
                // Sets the width to the screen's pixel width and keeps the height already in the
                // attributes.
                it.setLayout(getScreenWidthPx(), height)
            }
        }
        // The attributes object may be null, so each write is guarded; assigning it back applies
        // the changed params to the window.
        dialog?.window?.attributes.apply {
            this?.width = WindowManager.LayoutParams.MATCH_PARENT
            this?.height  = WindowManager.LayoutParams.WRAP_CONTENT
            this?.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = this
        }
    }
}
