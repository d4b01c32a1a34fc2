/*
 * Touch listener that never consumes events, so the view handles them normally.
 */
package app.update.listeners

import android.view.MotionEvent
import android.view.View

object DismissTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return false
    }
}
