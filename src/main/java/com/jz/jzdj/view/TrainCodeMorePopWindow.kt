/*
 * A fixed-size 168x90dp popup. Tapping the close text reports 1 through fn and then dismisses.
 * Tapping the outer layout, or touching outside, just dismisses. Every dismiss sets the activity
 * window's alpha back to 1.0 and adds FLAG_DIM_BEHIND to that window.
 */
package com.jz.jzdj.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.jz.jzdj.R

import unnamed.dpToPx

class TrainCodeMorePopWindow(activity: Activity, private val fn:(Int)->Unit) : PopupWindow(activity) {

    private val mActivity: Activity = activity

    init {
        init()
    }

    private fun init() {
        val view: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.pop_train_more, mActivity.window.decorView as ViewGroup, false)
        contentView = view
        width = 168.dpToPx().toInt()

        height = 90.dpToPx().toInt()
        // 背景透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 点击外面可以取消显示
        isFocusable = true
        //点击其它地方消失
        isOutsideTouchable = true
        update()

        view.findViewById<TextView>(R.id.popup_close_tv).setOnClickListener {
            // The callback runs before dismiss, while the popup is still showing.
            fn(1)
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.pop_more_ll).setOnClickListener {
            dismiss()
        }
    }


    /**
     * 在Activity中展示结束后的执行
     */
    override fun dismiss() {
        super.dismiss()
        // The changed alpha takes effect only when the attributes are assigned back to the window,
        // which the last line does.
        val lp = mActivity.window.attributes
        lp.alpha = 1.0f
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mActivity.window.attributes = lp
    }
}
