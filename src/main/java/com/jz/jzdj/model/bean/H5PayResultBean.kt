/*
 * Carries a payment result; only pay_config has no default and must be given.
 */
package com.jz.jzdj.model.bean

data class H5PayResultBean(
    var balance: String = "",
    var serial_no: String = "",
    var redirect_url: String = "",
    var pay_config: PayWayConfig
)
