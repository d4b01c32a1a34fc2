/*
 * Holds a single mutable phone number string that defaults to empty when it is not supplied.
 */
package com.jz.jzdj.model.bean

data class SandLifePhoneBean  (
    /*
     *手机号码
     */
    var phone: String = ""
)
