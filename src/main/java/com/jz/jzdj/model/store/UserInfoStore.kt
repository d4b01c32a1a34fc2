/*
 * Copies a user profile into key-value storage through putMkvStrValue, one string key per field,
 * with nested account and car_code fields flattened into their own keys and the VIP info written
 * as an object.
 */
package com.jz.jzdj.model.store

import com.jz.jzdj.model.bean.UserInfoBean

import unnamed.putMkvStrValue
import unnamed.putMkvObjectValue

object UserInfoStore {
    fun saveUserInfoMkv(it: UserInfoBean?) {
        // A null profile writes nothing, leaving previously stored values in place.
        it ?: return
        putMkvStrValue("USER_UID",it.uid)
        putMkvStrValue("USER_ACCOUNT",it.account)
        putMkvStrValue("USER_NAME",it.name)
        putMkvStrValue("USER_CARD_NO",it.card_no)
        putMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN",it.sh_account.open.toString())
        putMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD",it.sh_account.pay)
        putMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE",it.sh_account.balance)
        putMkvStrValue("USER_TRAIN_CODE_IS_OPEN",it.car_code.open)
        putMkvStrValue("USER_IDENTITY_COMPLIANCE",it.identify_pass)
        putMkvStrValue("USER_PHONE_SHOW",it.phone)
        // user_key, car_code.user_id and vip_info are written only when non-null, so an absent
        // value keeps whatever was stored before instead of clearing it.
        it.user_key?.let { userKey -> putMkvStrValue("USER_KEY",userKey) }
        putMkvStrValue("BUS_ACCESS_TOKEN",it.car_code.access_token)
        it.car_code.user_id?.let { userId -> putMkvStrValue("BUS_USER_ID",userId) }
        it.vip_info?.let { vipInfo -> putMkvObjectValue("USER_VIP_INFO", vipInfo) }

    }
}
