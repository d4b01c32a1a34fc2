/*
 * Runs the given lambda on any dialog click, ignoring dialog and button.
 */
package app.prefs

import android.content.DialogInterface

class DialogActionListener(val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        action()
    }
}
