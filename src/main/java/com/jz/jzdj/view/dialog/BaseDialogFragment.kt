/*
 * Base for dialog fragments whose subclasses give the layout, the view setup and a cancel hook.
 * onCreate keeps the arguments, onCreateDialog reads two flags from them for the back key and
 * outside touches, and onCreateView inflates the layout before initView and then setSubView run on
 * it. A system cancel and an allowed back press both end in the subclass's onCancel().
 */
package com.jz.jzdj.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * The life-service dialogs' base. Arguments: "dialog_back" (back closes the dialog) and
 * "dialog_cancelable_touch_out_side" (a touch outside closes it); closing it so calls [onCancel].
 */
abstract class BaseDialogFragment : DialogFragment() {
    var bundle: Bundle? = null

    abstract fun getLayoutResId(): Int

    abstract fun initView(view: View)

    abstract fun setSubView()

    abstract fun onCancel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept here because onCreateDialog runs after onCreate and reads the flags from it. Null
        // arguments leave both flags at true.
        bundle = arguments
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val back = bundle?.getBoolean("dialog_back", true) ?: true
        dialog.setCanceledOnTouchOutside(bundle?.getBoolean("dialog_cancelable_touch_out_side", true) ?: true)
        // Every back key event is consumed, so the dialog's own back handling never runs. The up
        // event calls onCancel() only when dialog_back is true, and it does not dismiss the
        // dialog.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (back) onCancel()
                true
            } else keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A touch outside cancels the dialog through this path, so it reaches the same hook as the
        // back key.
        onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setSubView()
    }

    companion object {
        /** A new dialog of [cls] with [args], or null if it can't be made. */
        fun <T : BaseDialogFragment> newInstance(cls: Class<T>, args: Bundle?): T? = try {
            // Needs a public no-argument constructor; a missing or inaccessible one, or an
            // abstract class, gives null.
            cls.newInstance().apply { arguments = args }
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
