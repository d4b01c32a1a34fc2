/*
 * Wraps exactly one non-null PayWayConfig under the pay_config property.
 */
package com.jz.jzdj.model.bean

data class PayWayOrderCreateBean(
    val pay_config: PayWayConfig
)
