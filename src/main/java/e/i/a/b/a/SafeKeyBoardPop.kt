package e.i.a.b.a

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The secure keyboard of the password fields: a pad of digits and letters (login passwords need both) in a popup at
 * the bottom of [root] that types into the bound field instead of the system keyboard, and reports each change to
 * [callback].
 */
open class SafeKeyBoardPop(private val activity: Activity, private val callback: Callback) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    interface Callback {
        fun onInput(editText: EditText?, editTextReplace: EditText?)
    }

    private var target: EditText? = null
    private var root: View? = null

    init {
        val pad = GridLayout(activity).apply { columnCount = 6 }
        for (key in "1234567890".map { it.toString() } + ('a'..'z').map { it.toString() } + listOf("完成", "删除")) {
            pad.addView(TextView(activity).apply {
                text = key
                gravity = Gravity.CENTER
                minHeight = (48 * activity.resources.displayMetrics.density).toInt()
                minWidth = activity.resources.displayMetrics.widthPixels / 6
                setOnClickListener { press(key) }
            })
        }
        contentView = pad
    }

    private fun press(key: String) {
        val field = target ?: return
        when (key) {
            "完成" -> dismiss()
            "删除" -> if (field.text.isNotEmpty()) field.text.delete(field.text.length - 1, field.text.length)
            else -> field.text.append(key)
        }
        callback.onInput(field, field)
    }

    /** Binds [fields] under [root]; [type] 1 shows the pad at once for the first field. */
    fun bindEditTexts(type: Int, root: View, vararg fields: View) = bindEditTextsWithOffset(type, 0, root, *fields)

    fun bindEditTextsWithOffset(type: Int, offset: Int, root: View, vararg fields: View) {
        this.root = root
        fields.filterIsInstance<EditText>().forEach { field ->
            field.showSoftInputOnFocus = false
            field.setOnFocusChangeListener { _, has -> if (has) show(field) }
            field.setOnClickListener { show(field) }
        }
    }

    fun g(type: Int, root: View, vararg fields: View) = bindEditTexts(type, root, *fields)

    fun f(type: Int, offset: Int, root: View, vararg fields: View) = bindEditTextsWithOffset(type, offset, root, *fields)

    private fun show(field: EditText) {
        target = field
        val anchor = root ?: return
        if (!isShowing && anchor.windowToken != null) showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}

/** The secure keyboard as the obfuscated callers name it. */
class b_2(activity: Activity, callback: Callback) : SafeKeyBoardPop(activity, callback) {
    interface d_2 : Callback
}
