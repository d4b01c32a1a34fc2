/*
 * A base fragment that screens can extend, giving them a layout hook, a status-bar hook run once
 * the view exists, and a double-tap guard. It also has margin helpers, keyboard helpers, several
 * ready-made ConfirmDialog pop-ups and one reusable progress dialog. Each dialog helper builds a
 * Bundle of flags, gets a ConfirmDialog from BaseDialogFragment.newInstance, sets its texts, shows
 * it on the parent fragment manager and then wires the caller's lambdas to its buttons. The
 * progress dialog is the only dialog kept in a field, so show and dismiss calls share it.
 */
package com.jz.jzdj.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar.getStatusBarHeight
import com.jz.jzdj.R
import com.jz.jzdj.common.ProgressDialogFragment
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.ConfirmDialog

open class BaseFragment : Fragment() {

    private lateinit var progressDialogFragment: ProgressDialogFragment

    /**
     * Time of the last accepted click, in epoch milliseconds; it starts at 0, so the first call is
     * always accepted.
     */
    private var lastClickTime: Long = 0
    fun canClickable(): Boolean {
        val curClickTime = System.currentTimeMillis()
        val diff = curClickTime - lastClickTime
        // Only gaps of 1 to 500 ms are rejected. For example, with the last click at 1000 and now
        // at 1300, the gap is 300, so the call returns false and lastClickTime stays at 1000. A
        // gap of 0 or less is accepted and resets the time.
        return if (diff in 1L..500L) {
            false
        } else {
            lastClickTime = curClickTime
            true
        }
    }

    /**
     * Subclasses override this to give the layout that onCreateView inflates.
     */
    open fun layoutRes(): Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after every view creation, so subclasses can style the status bar once the view
        // exists.
        initImmersionBar()
    }

    open fun initImmersionBar() {
    }

    open fun setMarginTopForLll(viewId: View) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The new params replace any width, height or margins the view had, leaving only a top
        // margin equal to the status bar height.
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0)
        viewId.layoutParams = layoutParams
    }

    open fun setMarginTopForRl(viewId: View) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Same as the LinearLayout version, but builds RelativeLayout params for a view whose
        // parent is a RelativeLayout.
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0)
        viewId.layoutParams = layoutParams
    }
    fun showUpdateNotice(version:String, fn1: () -> Unit, fn2: () -> Unit) {
        val data = Bundle()
        data.putBoolean("dialog_back", true)
        data.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, data)
        // A version of "2.1" shows as "V2.1", and an empty version adds nothing to the title.
        val versionText = if(version.isNotEmpty()){
            "V$version"
        }else{
            ""
        }
        // The fifth argument is a style key passed straight to ConfirmDialog.
        dialog?.setText(
            "最新版本${versionText}已发布",
            "是否更新?",
            "查看更新",
            "立即更新",
            "text_style_same",
        )
        // newInstance can return null; then every call here is skipped and neither callback ever
        // runs. The listeners are set after show.
        dialog?.show(parentFragmentManager, BaseFragment::class.java.simpleName)
        dialog?.setOnCancelClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                fn1.invoke()
            }
        })
        dialog?.setOnConfirmClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                fn2.invoke()
            }
        })
    }
    /**
     * Works the same as showUpdateNotice, but with different title and button texts.
     */
    fun showUpdateDialog(version: String, fn1: () -> Unit, fn2: () -> Unit) {
        val data = Bundle()
        data.putBoolean("dialog_back", true)
        data.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, data)
        val versionText = if(version.isNotEmpty()){
            "V$version"
        }else{
            ""
        }
        dialog?.setText(
            "检测到新版本$versionText",
            "是否立即更新?",
            "暂不更新",
            "立即更新",
            "text_style_same",
        )
        dialog?.show(parentFragmentManager, BaseFragment::class.java.simpleName)
        dialog?.setOnCancelClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                fn1.invoke()
            }
        })
        dialog?.setOnConfirmClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                fn2.invoke()
            }
        })
    }

    fun showConfirmDialog(
        title: String,
        messageText: String,
        cancelText: String,
        confirmText: String,
        cancelFn: (() -> Unit)? = null,
        confirmFn: () -> Unit
    ) {
        val data = Bundle()
        // Unlike the update dialogs, this sets the back flag to false.
        data.putBoolean("dialog_back", false)
        data.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, data)
        dialog?.setText(title, messageText, cancelText, confirmText)
        dialog?.show(parentFragmentManager, "confirm_dialog")
        dialog?.setOnCancelClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                cancelFn?.invoke()
            }
        })
        dialog?.setOnConfirmClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                confirmFn.invoke()
            }
        })
    }

    fun showConfirmDialog(
        title: String,
        cancelText: String,
        confirmText: String,
        cancelFn: (() -> Unit)? = null,
        confirmFn: () -> Unit
    ) {
        val data = Bundle()
        data.putBoolean("dialog_back", false)
        data.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, data)
        // This overload has no message text, so the three-string setText is used.
        dialog?.setText(title, cancelText, confirmText)
        dialog?.show(parentFragmentManager, "confirm_dialog")
        dialog?.setOnCancelClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                cancelFn?.invoke()
            }
        })
        dialog?.setOnConfirmClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                confirmFn.invoke()
            }
        })
    }

    fun showConfirmDialog(
        title: String,
        confirmText: String = "确定",
        confirmFn: (() -> Unit)? = null
    ) {
        val data = Bundle()
        data.putBoolean("dialog_back", false)
        data.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, data)
        // Only a confirm listener is registered, so this acts as a single-button alert.
        dialog?.setText(title, "", confirmText)
        dialog?.show(parentFragmentManager, "confirm_dialog")
        dialog?.setOnConfirmClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                confirmFn?.invoke()
            }
        })
    }

    fun showMessageConfirmDialog(
        title: String,
        message: String,
        confirmText: String = "确定",
        confirmFn: (() -> Unit)? = null
    ) {
        val data = Bundle()
        data.putBoolean("dialog_back", false)
        data.putBoolean("dialog_cancelable_touch_out_side", false)
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, data)
        // Passes an empty cancel text, and only a confirm callback is wired.
        dialog?.setText(title, message, "", confirmText)
        dialog?.show(parentFragmentManager, "confirm_dialog")
        dialog?.setOnConfirmClick(object : ConfirmDialog.OnIconClick {
            override fun onClick() {
                confirmFn?.invoke()
            }
        })
    }

    fun showTitle(title: String) {
        // Throws if called before the view is created or after it is destroyed. The layout must
        // contain tv_title.
        view!!.findViewById<TextView>(R.id.tv_title).text = title
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        // The keyboard is hidden only when the activity is attached, the input manager is active
        // and the focused view has a window token. Otherwise nothing happens.
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null && inputManager.isActive && activity != null &&
            activity!!.currentFocus != null && activity!!.currentFocus!!.windowToken != null
        ) {
            inputManager.hideSoftInputFromWindow(
                activity!!.currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * 显示软键盘
     */
    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually took focus.
        val requestFocus = view.requestFocus()
        if (requestFocus) {
            val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.showSoftInput(view, 1)
        }
    }

    fun showProgressDialog(@StringRes message: Int) {
        // The dialog is created on the first call and reused after that.
        if (!(::progressDialogFragment.isInitialized)) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        } else {
            // A dialog that is already shown is removed at once, with commitNow, so isAdded turns
            // false and the next step can show it again with the new message.
            childFragmentManager
                .beginTransaction()
                .remove(progressDialogFragment)
                .commitNowAllowingStateLoss()
        }
        if (!progressDialogFragment.isAdded) {
            progressDialogFragment.show(childFragmentManager, message, true)
        }
    }

    fun dismissProgressDialog() {
        // This guard makes the call a no-op if no dialog was ever created or it is not showing.
        // Allowing state loss lets it run after the state is saved.
        if (::progressDialogFragment.isInitialized && progressDialogFragment.isAdded) {
            progressDialogFragment.dismissAllowingStateLoss()
        }
    }


}
