package dialoglisteners

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import prefs.SpStore

/** Closes the dialog. */
class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

/** Remembers whether the next episodes unlock by themselves ("is_auto_lock"). */
object AutoLockCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = SpStore.put("is_auto_lock", isChecked)
}
