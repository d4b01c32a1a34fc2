/*
 * Answers the DP SDK's teen-mode query from MediaInitHelper.isTeenMode as it is at the time of
 * each call.
 */
package com.jz.jzdj.app.advido

import com.bytedance.sdk.dp.IDPPrivacyController

class PrivacyController : IDPPrivacyController() {

    // 设置是否为青少年模式
    override fun isTeenagerMode(): Boolean {
        return MediaInitHelper.isTeenMode
    }
}
