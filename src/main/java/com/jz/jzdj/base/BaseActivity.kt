/*
 * Shared base for activities: onCreate sets the layout returned by layoutRes and then applies the
 * status bar styling, so subclasses override these two hooks instead of repeating that setup. The
 * other members are helpers that subclasses call, for the toolbar title, status-bar margins,
 * enabled state, click throttling, the soft keyboard, dialogs, popups and image slots. Each
 * activity instance keeps its own progress dialog fragment, message window and last click time,
 * and these are reused across calls.
 */
package com.jz.jzdj.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.jz.jzdj.R
import com.jz.jzdj.common.ProgressDialogFragment
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.view.MessageWindow
import com.jz.jzdj.view.SpinnerPopWindow
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.ConfirmDialog
import com.jz.jzdj.ui.traincode.OpenTrainCodeActivity
import com.jz.jzdj.ui.my.AuthenticationActivity

import unnamed.ActivityHelper
import unnamed.color
import unnamed.getMkvStrValue
import unnamed.toActivity

abstract class BaseActivity :
    AppCompatActivity() {
    /**
     * Created on the first showProgressDialog call and reused afterwards; because it is lateinit,
     * dismissProgressDialog checks isInitialized before touching it.
     */
    private lateinit var progressDialogFragment: ProgressDialogFragment
    /**
     * Built lazily by showMessageWindow and kept for later calls; onDestroy clears it only if it
     * is showing at that moment.
     */
    private var messageWindow: MessageWindow? = null

    /**
     * Called from onCreate right after setContentView; subclasses override it to style the status
     * bar differently.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(2131034263)
        }.init()
    }

    /**
     * Subclasses are expected to override this, since onCreate passes the result straight to
     * setContentView.
     */
    @LayoutRes
    open fun layoutRes(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initImmersionBar runs and before any helper that looks
        // views up by id, such as showTitle.
        setContentView(layoutRes())
        initImmersionBar()
    }

    /**
     * Replaces the view's layout params entirely, so any earlier width, height or margins are
     * lost; the top margin equals the status bar height, and the view's parent must be a
     * LinearLayout.
     */
    open fun setMarginTopForLll(viewId: View) {
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
        viewId.layoutParams = layoutParams
    }

    /**
     * Same as setMarginTopForLll, but for a RelativeLayout parent; positioning rules set on the
     * old params are discarded too.
     */
    open fun setMarginTopForRl(viewId: View) {
        val layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
        viewId.layoutParams = layoutParams
    }

    /**
     * The layout must contain R.id.tool_bar and R.id.tv_title; the built-in toolbar title is
     * hidden and the text goes into tv_title. A null colorRes falls back to
     * color(R.color.blue2B59E3), and a non-null value goes straight into setBackgroundColor.
     */
    fun showTitle(title: String, colorRes: Int?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(colorRes ?: color(R.color.blue2B59E3))
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        // Back navigation finishes the top activity on the ActivityHelper stack rather than
        // calling finish on this instance.
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            ActivityHelper.finishTopStackActivity()
        }
    }

    /**
     * Same as the other overload, but the toolbar keeps the background defined in the layout.
     */
    fun showTitle(title: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            ActivityHelper.finishTopStackActivity()
        }
    }

    /**
     * Restores only the colour and enabled state; unlike setTextCanNotEdit, it leaves the text as
     * it is.
     */
    open fun setTextCanEdit(tv: TextView) {
        tv.setTextColor(color(R.color.black1A1A1A))
        tv.isEnabled = true
    }

    fun setTextCanNotEdit(tv: TextView, text: String?) {
        tv.text = text
        tv.setTextColor(color(R.color.black999999))
        tv.isEnabled = false
    }

    /**
     * Walks the subtree depth first, so every descendant ends up with the same flag; a
     * LinearLayout holding a FrameLayout with two buttons gets four calls.
     */
    fun setViewIsEnabled(v: View, enabled: Boolean) {
        v.isEnabled = (enabled)
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                setViewIsEnabled(child, enabled)
            }
        }
    }

    /**
     * Time of the last accepted click; it starts at 0, so the first call sees a large gap and
     * passes.
     */
    private var lastClickTime: Long = 0

    // 一秒内重复点击时返回 false
    fun canClickable(): Boolean {
        val currentTime = System.currentTimeMillis()
        val cTime = currentTime - lastClickTime
        // A click is accepted when the gap exceeds 1000 ms or is below 1 (same millisecond or a
        // clock set back), and only accepted clicks move lastClickTime. With the last click at
        // 5000, a click at 5600 gives 600 and is refused while 5000 stays stored; a click at 6001
        // gives 1001 and is accepted.
        if (1L > cTime || 1000 < cTime) {
            lastClickTime = currentTime
            return true
        }
        return false
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when no view in the window has focus.
        if (inputManager.isActive) {
            val windowToken = currentFocus?.windowToken
            if (windowToken != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
                inputManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * 显示软键盘
     */
    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * A window that exists but is not showing keeps its reference here.
     */
    override fun onDestroy() {
        super.onDestroy()
        messageWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                messageWindow = null
            }
        }
    }

    /**
     * show progress dialog
     */
    fun showProgressDialog(@StringRes message: Int = R.string.loading) {
        // The first call creates the fragment; later calls first remove the old instance with a
        // commit that tolerates state loss, so the same fragment can be shown again.
        if (!this::progressDialogFragment.isInitialized) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        } else {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(progressDialogFragment).commitAllowingStateLoss()
        }
        progressDialogFragment.show(supportFragmentManager, message, true)
    }

    fun dismissProgressDialog() {
        // Does nothing if showProgressDialog was never called or the fragment is no longer added.
        if (this::progressDialogFragment.isInitialized) {
            val isAdded = progressDialogFragment.isAdded
            if (isAdded) {
                progressDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Every dialog helper uses the same bundle keys and the tag "confirm_dialog"; if newInstance
     * returns null, nothing is shown and no callbacks are attached.
     */
    fun showConfirmDialog(
        title: String,
        confirmText: String = "确定",
        confirmFn: (() -> Unit)? = null
    ) {
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        // 点击空白处是否关闭
        args.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, args)
        dialog?.setText(title, "", confirmText)
        dialog?.show(supportFragmentManager, "confirm_dialog")
        dialog?.setOnConfirmClick {
            confirmFn?.invoke()
        }
    }

    /**
     * Uses the four-argument setText with an empty third value; the message sits between the title
     * and the confirm text.
     */
    fun showMessageConfirmDialog(
        title: String,
        message: String,
        confirmText: String = "确定",
        confirmFn: (() -> Unit)? = null
    ) {
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        // 点击空白处是否关闭
        args.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog: ConfirmDialog? = BaseDialogFragment.newInstance<ConfirmDialog>(ConfirmDialog::class.java, args)
        dialog?.setText(title, message, "", confirmText)
        dialog?.show(supportFragmentManager, "confirm_dialog")
        dialog?.setOnConfirmClick {
            confirmFn?.invoke()
        }
    }

    /**
     * Two-button variant; cancelFn is optional, and confirmFn is required and comes last so
     * callers can pass it as a trailing lambda.
     */
    fun showConfirmDialog(
        title: String,
        messageText: String,
        cancelText: String,
        confirmText: String,
        cancelFn: (() -> Unit)? = null,
        confirmFn: () -> Unit
    ) {
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        // 点击空白处是否关闭
        args.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog: ConfirmDialog? = BaseDialogFragment.newInstance<ConfirmDialog>(ConfirmDialog::class.java, args)
        dialog?.setText(title, messageText, cancelText, confirmText)
        dialog?.show(supportFragmentManager, "confirm_dialog")
        dialog?.setOnCancelClick {
            cancelFn?.invoke()
        }
        dialog?.setOnConfirmClick {
            confirmFn()
        }
    }

    /**
     * Same as the previous variant without a message, using the three-argument setText.
     */
    fun showConfirmDialog(
        title: String,
        cancelText: String,
        confirmText: String,
        cancelFn: (() -> Unit)? = null,
        confirmFn: () -> Unit
    ) {
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        // 点击空白处是否关闭
        args.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog: ConfirmDialog? = BaseDialogFragment.newInstance<ConfirmDialog>(ConfirmDialog::class.java, args)
        dialog?.setText(title, cancelText, confirmText)
        dialog?.show(supportFragmentManager, "confirm_dialog")
        dialog?.setOnCancelClick {
            cancelFn?.invoke()
        }
        dialog?.setOnConfirmClick {
            confirmFn()
        }
    }

    /**
     * One window per activity is reused, and each call replaces its text before showing it.
     */
    fun showMessageWindow(message: String) {
        if (messageWindow == null) {
            messageWindow = MessageWindow(this)
        }
        messageWindow?.setText(message)
        messageWindow?.show()
    }

    /**
     * A new popup is built on every call, with its width matched to the anchor view; fn is handed
     * to SpinnerPopWindow unchanged.
     */
    fun showSpinWindow(view: View, list: ArrayList<String>, fn: (Int) -> Unit) {
        val window = SpinnerPopWindow(this, list, fn)
        window.width = view.width
        window.showAsDropDown(view)
    }

    fun setLayoutShow(viewGone1: View, viewShow1: View, viewShow: View, compressPath: String?, skipCache: Boolean = false) {
        // Returns early for a null or empty path, so the views keep their current visibility.
        // viewShow1 must be an ImageView, or the cast below throws ClassCastException.
        if (compressPath == null || compressPath.isEmpty()) return
        viewGone1.setVisibility(View.GONE)
        viewShow1.setVisibility(View.VISIBLE)
        viewShow.setVisibility(View.VISIBLE)
        GlideImageLoader.displayRoundedImage(this, compressPath, viewShow1 as ImageView, skipCache)
    }

    /**
     * Counterpart of setLayoutShow: hides two views and shows one, without touching any image.
     */
    fun setLayoutDelete(viewGone1: View, viewGone2: View, viewShow: View) {
        viewGone1.setVisibility(View.GONE)
        viewGone2.setVisibility(View.GONE)
        viewShow.setVisibility(View.VISIBLE)
    }

    /**
     * 实名认证
     */
    fun isRealNameAuthentication() {
        // Any stored value other than "0" counts as open. If it is open and USER_CARD_NO is empty,
        // the user is asked to authenticate; if it is open and a card number is stored, no dialog
        // appears. Both prompts pass an empty cancel lambda and open their target with
        // "isOnlyShow" set to 1.
        if (getMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN") != "0") {
            if (getMkvStrValue("USER_CARD_NO").isEmpty()) {
                showConfirmDialog("提示", "您未完成实名认证", cancelText = "取消", confirmText = "去实名", {}, {
                    toActivity<AuthenticationActivity>("isOnlyShow" to 1)
                })
            }
        } else {
            showConfirmDialog("提示", "请先开通申活码", cancelText = "取消", confirmText = "去开通", {}, {
                toActivity<OpenTrainCodeActivity>("isOnlyShow" to 1)
            })
        }
    }
}
