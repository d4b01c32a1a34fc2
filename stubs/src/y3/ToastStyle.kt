/* Stand-in for the toast library's style type (see y3.i_2): the toast's view and where it shows. */
package y3

import android.content.Context
import android.widget.TextView

interface ToastStyle {
    fun createView(context: Context): TextView
    val gravity: Int
    val yOffset: Int
}
