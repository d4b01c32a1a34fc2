/* Stand-in for Android-PickerView's wheel item (com.contrarywind:wheelview, not served here): the text of an option. */
package com.contrarywind.interfaces

interface IPickerViewData {
    fun getPickerViewText(): String?
}
