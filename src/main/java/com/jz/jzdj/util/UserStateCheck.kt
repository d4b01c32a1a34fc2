/*
 * Gates payment actions on stored user state. It returns true only when an access token is stored
 * and the pay-password flag is not "0". With no token it opens the login screen. With the flag at
 * "0" it shows a dialog asking the user to set a pay password.
 */
package com.jz.jzdj.util

import androidx.fragment.app.FragmentManager

import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity

import e.a.a.a.ActivityRouter

import unnamed.ActivityHelper
import unnamed.getMkvStrValue

object UserStateCheck {
    /*
    * 判断用户状态 true-正常可支付 false-跳转到登录页面或提示设置支付密码
    * uiOfSetPwdType-1 设置支付密码
    */
    fun checkUserState(manager: FragmentManager): Boolean{
        if (getMkvStrValue("ACCESS_TOKEN").isEmpty()){
            ActivityHelper.startActivity(LoginActivity::class.java)
            return false
        } else if (getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "0") {
            // The right button opens the password screen with uiOfSetPwdType 1. The method returns
            // false at once, without waiting for the user's choice.
            ActivityHelper.showConfirmDialog(manager,
                "提示", "请先设置支付密码", "取消", "去设置",leftClick = {}, rightClick = {
                    ActivityRouter.startActivityWithInt(1, "uiOfSetPwdType",ActivityHelper,SettingLoginPasswordActivity::class.java)
                })
            return false
        }
        return true
    }
}
