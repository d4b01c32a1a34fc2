package storage

import com.tencent.mmkv.MMKV

/** Line C's key-value store: the app's default MMKV, where "user_token" and "ad_config" live. */
object KvStore {
    val mmkv: MMKV?
        get() = MMKV.defaultMMKV()

    val tokenStore: MMKV?
        get() = mmkv
}
