package com.jz.jzdj.app.ext

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store (user_token, uminit, ad_config, home/list, ...); callers name it several ways.
 */
fun mmkv(): MMKV = MMKV.defaultMMKV()

fun storage(): MMKV = mmkv()
