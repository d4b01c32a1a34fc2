/*
 * Holds balance, serial number and payment options for a venue order.
 */
package com.jz.jzdj.model.bean.venue

import com.jz.jzdj.model.bean.PayWayConfig

data class VenueOrderPayBean(
    var balance: String? = "",
    var serial_no: String? = "",
    var pay_config: PayWayConfig?,
)
