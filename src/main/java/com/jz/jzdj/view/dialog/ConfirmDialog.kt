/*
 * Builds a confirmation dialog from a title, a message and button labels that a setText overload
 * stores, and initView turns them into view text and visibility. Because of that, setText must be
 * called before initView runs. A message with no title moves to a message-only view. An empty
 * cancel label gives a single button; otherwise a cancel/confirm pair is shown. Each button runs
 * its stored callback, if any, and then dismisses.
 */
package com.jz.jzdj.view.dialog

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.jz.jzdj.R
import com.jz.jzdj.util.getScreenWidthPx

class ConfirmDialog : BaseDialogFragment() {

    companion object {
        const val TEXT_STYLE_SAME = "text_style_same"
        const val TEXT_STYLE_BOLD = "text_style_bold"
    }

    private var ionCancelClick: OnIconClick? = null
    private var ionConfirmClick: OnIconClick? = null

    private var titleText = ""
    private var messageText = ""
    private var cancelText = ""
    private var confirmText = ""
    private var textStyle = TEXT_STYLE_BOLD

    override fun getLayoutResId(): Int {
        return R.layout.dialog_confirm
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.title_tv).text = titleText
        view.findViewById<TextView>(R.id.title_tv).movementMethod = ScrollingMovementMethod.getInstance()
        // With titleText "" and messageText "Delete?", the title and message_tv are hidden and
        // message_only_tv shows "Delete?". If the message is empty nothing here runs, and the
        // layout's own visibility stays.
        if (messageText.isNotEmpty()) {
            if (titleText.isEmpty()) {
                view.findViewById<TextView>(R.id.title_tv).visibility = View.GONE
                view.findViewById<TextView>(R.id.message_tv).visibility = View.GONE
                view.findViewById<TextView>(R.id.message_only_tv).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.message_only_tv).text = messageText
                view.findViewById<TextView>(R.id.message_only_tv).movementMethod = ScrollingMovementMethod.getInstance()
            }else {
                view.findViewById<TextView>(R.id.message_tv).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.message_tv).text = messageText
                view.findViewById<TextView>(R.id.message_tv).movementMethod = ScrollingMovementMethod.getInstance()
            }
        }
        // An empty cancelText switches to one button labelled confirmText, so setText("Title", "",
        // "OK") yields a single "OK" button.
        if (cancelText.isEmpty()) {
            view.findViewById<TextView>(R.id.single_btn).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.double_btn).visibility = View.GONE
            view.findViewById<TextView>(R.id.single_btn).text = confirmText
        } else {
            view.findViewById<TextView>(R.id.single_btn).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.double_btn).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.cancel_tv).text = cancelText
            view.findViewById<TextView>(R.id.confirm_tv).text = confirmText
        }

        // Listeners go on all three buttons whichever are visible, and each callback runs before
        // dismiss is requested.
        view.findViewById<TextView>(R.id.single_btn).setOnClickListener {
            ionConfirmClick?.onClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            ionCancelClick?.onClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            ionConfirmClick?.onClick()
            dismiss()
        }

    }

    fun interface OnIconClick {
        fun onClick()
    }

    fun setOnCancelClick(mOnCancelClick: OnIconClick?) {
        this.ionCancelClick = mOnCancelClick
    }

    fun setOnConfirmClick(mOnConfirmClick: OnIconClick?) {
        this.ionConfirmClick = mOnConfirmClick
    }

    /**
     * Leaves messageText and textStyle as they were, so a message from an earlier call stays
     * shown.
     */
    fun setText(titleText: String, cancelText: String, confirmText: String) {
        this.titleText = titleText
        this.cancelText = cancelText
        this.confirmText = confirmText
    }

    // Leaves the current text style unchanged
    fun setText(titleText: String, messageText: String, cancelText: String, confirmText: String) {
        this.titleText = titleText
        this.messageText = messageText
        this.cancelText = cancelText
        this.confirmText = confirmText
    }

    /**
     * A call with exactly four arguments resolves to the overload above, not this one, so
     * textStyle changes only when a fifth argument is passed.
     */
    fun setText(titleText: String, messageText: String, cancelText: String, confirmText: String, textStyle: String = TEXT_STYLE_BOLD) {
        this.titleText = titleText
        this.messageText = messageText
        this.cancelText = cancelText
        this.confirmText = confirmText
        this.textStyle = textStyle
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
        // lp already carries the gravity and layout set just above; the apply block then
        // overwrites width, height and gravity before the assignment writes them back.
        val lp = dialog?.window?.attributes
        lp?.height?.let { height ->
            dialog?.window?.setLayout(getScreenWidthPx(), height)
        }

        lp?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog?.window?.attributes = lp
    }

    /**
     * Adds the fragment in its own transaction and commits with commitAllowingStateLoss. This
     * means showing after the host's state has been saved does not throw, but this add may be lost
     * if that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

}
