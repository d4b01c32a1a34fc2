/*
 * Final step of the chain: it saves the fetched user info, finishes the top activity and
 * OpenTrainCodeActivity, then opens SuccForResultActivity.
 */
package com.jz.jzdj.ui.traincode

import androidx.lifecycle.Observer
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.store.UserInfoStore
import unnamed.ActivityHelper

object AuthoPromptUserInfoObserver : Observer<UserInfoBean> {

    override fun onChanged(bean: UserInfoBean) {
        UserInfoStore.saveUserInfoMkv(bean)
        ActivityHelper.finishTopStackActivity()
        ActivityHelper.finish(OpenTrainCodeActivity::class.java)
        // The extras give the success screen its title, its tip text and open_type 0.
        ActivityHelper.startActivity(
            SuccForResultActivity::class.java,
            mapOf(
                Pair("title_str","授权成功"),
                Pair("success_tip", "授权成功"),
                Pair("open_type", 0)
            )
        )


    }
}
