/*
 * A numeric password field that caps its text at LENGTH characters and calls the set listener
 * whenever the text reaches exactly that length.
 */
package com.jz.jzdj.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The 6-digit pay-password field: reports the password once all digits are in. */
class PasswordInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface InputListener {
        fun onInputCompleted(s: String)
    }

    /** The listener as the obfuscated callers name it. */
    interface a_2 : InputListener

    private var listener: InputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter stops input past LENGTH, so afterTextChanged never sees more than 6
        // characters.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on each change that leaves exactly 6 characters: typing the sixth digit
                // fires once, and deleting one digit and retyping it fires again. With no listener
                // set, nothing happens.
                if (s != null && s.length == LENGTH) listener?.onInputCompleted(s.toString())
            }
        })
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setInputListener(listener: InputListener) {
        this.listener = listener
    }

    companion object {
        const val LENGTH = 6
    }
}
