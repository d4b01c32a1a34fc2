/*
 * On finger lift, calls the shared update click callback if set; returns false so the view still
 * handles the touch.
 */
package app.update.listeners

import android.view.MotionEvent
import android.view.View
import update.UpdateAppUtils

object UpdateTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            UpdateAppUtils.updateClickCallback?.onClick()
        }
        return false
    }
}
