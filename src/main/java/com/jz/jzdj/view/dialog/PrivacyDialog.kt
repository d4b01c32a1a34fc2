/*
 * A modal privacy-consent prompt. initView wires the agree and disagree buttons to report true or
 * false to the listener from setOnClickListener, then dismiss. It also turns a fixed character
 * range in each of two string resources into one shared clickable span that opens the privacy
 * policy page. onStart centres the window and sizes it to 86% of the screen width with content
 * height. The listener is read at click time, so it can be set any time before a button is tapped.
 */
package com.jz.jzdj.view.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.jz.jzdj.R
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.util.screenHeightPx
import com.jz.jzdj.util.screenWidthPx
import com.jz.jzdj.view.TextColorSpanSet

class PrivacyDialog : BaseDialogFragment() {
    private var mIOnClickInterface: IOnClickInterface? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_privacy
    }

    override fun setSubView() {
    }

    override fun onCancel() {
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.btn_agree).setOnClickListener {
            // With no listener registered, the tap only dismisses; the callback always runs before
            // dismiss().
            if (mIOnClickInterface != null) mIOnClickInterface?.onClick(true)
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            if (mIOnClickInterface != null) mIOnClickInterface?.onClick(false)
            dismiss()
        }
        val textColorSpanSet = TextColorSpanSet(R.color.color_a)
        textColorSpanSet.setOnClickListener(object : TextColorSpanSet.InterfaceOnClick {
            override fun onClick(widget: View) {
                PrivacyPolicyActivity.goPage("隐私政策", URL_PRIVACY_POLICY)
            }
        })

        // 同一个可点击的样式用于两段文字中的固定位置
        val str1 = getString(R.string.dialog_privacy_content_1)
        val spannableString = SpannableString(str1)
        // Offsets are end-exclusive, so characters 11 through 16 (six characters) are linked; the
        // resource text must be at least 17 characters long or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(textColorSpanSet, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView = view.findViewById<TextView>(R.id.dialog_privacy_one_tv)
        textView.text = spannableString
        // Without LinkMovementMethod the span's click handler never receives touches.
        textView.movementMethod = LinkMovementMethod.getInstance()

        val str2 = getString(R.string.dialog_privacy_content_2)
        val spannableString2 = SpannableString(str2)
        // Here characters 31 through 36 are linked, so this resource must hold at least 37
        // characters.
        spannableString2.setSpan(textColorSpanSet, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView2 = view.findViewById<TextView>(R.id.dialog_privacy_two_tv)
        textView2.text = spannableString2
        textView2.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        val height = dialog?.window?.attributes?.height
        // This width is replaced below, because the attributes written at the end set the width
        // again; e.g. on a 1080 px wide screen it becomes (0.86 × 1080).toInt() = 928 px.
        if (height != null) dialog?.window?.setLayout(screenHeightPx, height)
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            val ratio = 0.86f
            val width = (ratio * screenWidthPx).toInt()
            layoutParams?.width = width
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    fun setOnClickListener(iOnClickInterface: IOnClickInterface) {
        mIOnClickInterface = iOnClickInterface
    }

    fun interface IOnClickInterface {
        fun onClick(isOk: Boolean)
    }
}
