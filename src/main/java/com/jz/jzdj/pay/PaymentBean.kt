package com.jz.jzdj.pay

/** The payment SDK's answer, as the pay screens receive it with event 1107. */
class PaymentBean(val jsonStrCallback: String)
