/*
 * Recharge result; all three fields are nullable and may be absent.
 */
package com.jz.jzdj.model.bean

data class AccountRechargeBean(
    val pay_config: PayConfig?,
    val pay_type: Int?,
    val message_info: String?
)
