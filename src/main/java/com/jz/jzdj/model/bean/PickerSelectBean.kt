/*
 * Pairs an id with picker text; getPickerViewText returns contentStr, which defaults to empty but
 * is nullable.
 */
package com.jz.jzdj.model.bean

import com.contrarywind.interfaces.IPickerViewData

data class PickerSelectBean(
    var id: String? = "",
    var contentStr: String? = "",
) : IPickerViewData {
    override fun getPickerViewText(): String? {
        return contentStr
    }
}
