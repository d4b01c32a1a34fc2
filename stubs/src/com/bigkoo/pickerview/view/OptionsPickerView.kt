/*
 * Stand-in for Android-PickerView's option picker (com.contrarywind:Android-PickerView, not served here): a list
 * dialog of the options that hands the picked index back. Called members only.
 */
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.content.Context
import com.contrarywind.interfaces.IPickerViewData

class OptionsPickerView<T>(
    private val context: Context,
    private val options: List<T>,
    private val onPicked: (Int) -> Unit
) {
    fun show() {
        val names = options.map { (it as? IPickerViewData)?.getPickerViewText() ?: it.toString() }.toTypedArray()
        AlertDialog.Builder(context).setItems(names) { _, which -> onPicked(which) }.show()
    }
}
