/*
 * A prompt that shows a message and a confirm label supplied by setText. Tapping confirm calls the
 * listener from setOnGoAuthenLister and dismisses, while the close icon dismisses with no
 * callback. initView reads both strings only when it runs, so setText must come before the view is
 * built or the new text won't appear.
 */
package com.jz.jzdj.view.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.jz.jzdj.R
import com.jz.jzdj.util.screenWidthPx

class TipsDialog : BaseDialogFragment() {
    private var clickAuth: IGoAuthenListener? = null
    private var messageText: String = ""

    private var confirmText: String = ""
    override fun getLayoutResId(): Int {
        return R.layout.dialog_layout_tips
    }

    override fun setSubView() {
    }

    override fun onCancel() {
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tips_content_tv).text = messageText
        view.findViewById<TextView>(R.id.tips_confirm_tv).text = confirmText
        //确定按钮
        view.findViewById<TextView>(R.id.tips_confirm_tv).setOnClickListener {
                // Safe call: without a registered listener, confirm only dismisses.
                clickAuth?.onClickAuthen()
            dismiss()
        }
        //关闭
        view.findViewById<ImageView>(R.id.close_dialog_img).setOnClickListener {
            dismiss()
        }
    } // 设置窗口宽度为屏幕全宽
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
            // Written last, this CENTER gravity overrides the BOTTOM set at the start of onStart,
            // so the full-width dialog sits mid-screen.
            layoutParams?.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    //接口回调
    fun setOnGoAuthenLister(iGoAuthenListener: IGoAuthenListener) {
        clickAuth = iGoAuthenListener
    }

    fun interface IGoAuthenListener {
        fun onClickAuthen()
    }

    fun setText(messageText:String,confirmText:String){
        this.messageText = messageText
        this.confirmText = confirmText
    }
}
