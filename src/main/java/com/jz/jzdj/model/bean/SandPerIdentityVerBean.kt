/*
 * Carries one return_url string with no default value, so every construction must pass it.
 */
package com.jz.jzdj.model.bean

data class SandPerIdentityVerBean(
    val return_url: String
)
