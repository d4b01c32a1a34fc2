/*
 * Handles the bus user-id reply. On success it uploads the open state with both statuses "1",
 * using the expiry and token the activity stored earlier.
 */
package com.jz.jzdj.ui.traincode

import androidx.lifecycle.Observer
import com.jz.jzdj.model.bean.BusUserIdBean
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel

class AuthoPromptBusUserIdObserver(
    val viewModel: OpenTrainCodeViewModel,
    val activity: AuthoPromptActivity
) : Observer<BusUserIdBean> {

    override fun onChanged(bean: BusUserIdBean) {
        if (bean.return_msg == "success") {
            val account_status = "1"
            val open_status = "1"
            activity.postUpdateTrainCodeState(account_status,open_status,bean.userId,activity.expireTime,activity.busAccessToken)
        } else {
            // Clearing submitting closes the progress dialog, and the chain stops here.
            viewModel.submitting.value = false
        }
    }

}
