/*
 * Wraps one mutable, non-null string as its only field.
 */
package com.jz.jzdj.model.bean

data class NoneBean(var string:String)
