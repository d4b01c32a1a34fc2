/*
 * Holds a created order's payable amount and trade id, both as nullable strings.
 */
package com.jz.jzdj.model.bean.venue

class VenueCreateOrderBean(
    var pay_amount: String? = "",
    var trade_id: String? = ""
) {
}
