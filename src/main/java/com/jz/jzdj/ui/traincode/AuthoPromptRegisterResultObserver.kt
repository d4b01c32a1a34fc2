/*
 * Parses the decrypted registration JSON and either continues the chain or stops it.
 */
package com.jz.jzdj.ui.traincode

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jz.jzdj.model.bean.BusAesBean
import com.jz.jzdj.model.bean.BusRegisterBean
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import unnamed.showToast

class AuthoPromptRegisterResultObserver(
    val viewModel: OpenTrainCodeViewModel,
    val activity: AuthoPromptActivity
) :Observer<BusAesBean>{
    override fun onChanged(bean: BusAesBean) {
        val busRegisterBean = Gson().fromJson(bean.string, BusRegisterBean::class.java)
        // Only respCode "00" counts as success. The expiry and token are stored before
        // postGetBusUserId, because AuthoPromptBusUserIdObserver reads them in the next step.
        if (busRegisterBean.respCode == "00") {
            activity.expireTime = busRegisterBean.expireTime
            activity.busAccessToken = busRegisterBean.accessToken
            //获取账户信息
            activity.postGetBusUserId(busRegisterBean.accessToken)
        } else {
            // On failure the user sees a toast, and submitting is cleared so the progress dialog
            // closes.
            activity.showToast("开通失败请重试")
            viewModel.submitting.value = false
        }
    }
}
