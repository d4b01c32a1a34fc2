package com.jz.jzdj.app.ext

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store (user_token, uminit, ad_config, home/list, ...); callers name it several ways.
 */
fun mmkv(): MMKV = MMKV.defaultMMKV()

fun storage(): MMKV = mmkv()

@get:JvmName("mmkvStore")
val mmkv: MMKV get() = mmkv()

val storage: MMKV get() = mmkv()

fun kv(): MMKV = mmkv()

fun getMmkv(): MMKV = mmkv()

fun a(): MMKV = mmkv()
