/*
 * Holds one mutable key string that defaults to empty.
 */
package com.jz.jzdj.model.bean

data class SandLifeH5KeyBean(
    var use_key: String = ""
)
