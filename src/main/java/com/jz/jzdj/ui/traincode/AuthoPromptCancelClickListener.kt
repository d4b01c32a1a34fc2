/*
 * Closes the top activity on ActivityHelper's stack when cancel is tapped.
 */
package com.jz.jzdj.ui.traincode

import android.view.View
import unnamed.ActivityHelper

object AuthoPromptCancelClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ActivityHelper.finishTopStackActivity()
    }

}
