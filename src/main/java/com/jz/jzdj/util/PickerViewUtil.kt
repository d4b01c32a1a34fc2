package com.jz.jzdj.util

import android.content.Context
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jz.jzdj.model.bean.PickerSelectBean

/** Builds the option picker of the booking screens: it hands itself back, and the picked text on a pick. */
class PickerViewUtil {
    interface OnClickListener {
        fun onClickReturn(str: String)
        fun onClickClass(pvCustomVisit: OptionsPickerView<PickerSelectBean>)
    }

    fun getCustomOptionPicker(context: Context, list: List<PickerSelectBean>, current: String, listener: OnClickListener) {
        val picker = OptionsPickerView(context, list) { index -> listener.onClickReturn(list[index].contentStr.orEmpty()) }
        listener.onClickClass(picker)
    }
}
