/*
 * Tells whether a dialog's action button layout shows anything: at least one visible button, or a
 * visible checkbox prompt. A null layout counts as empty.
 */
package dialog.util

import androidx.annotation.RestrictTo
import app.startup.InitTaskFactory
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

object ButtonLayoutUtils {
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  fun hasVisibleContent(buttonLayout: DialogActionButtonLayout?): Boolean {
    if (buttonLayout == null) return false
    return buttonLayout.visibleButtons.isNotEmpty() || InitTaskFactory.isVisible(buttonLayout.checkBoxPrompt)
  }
}
