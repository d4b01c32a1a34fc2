/*
 * Describes one theater's detail response, including its child items, unlock counters and current
 * play position. getUnlock reports the effective unlock count.
 */
package com.jz.jzdj.data.response

import app.startup.InitTaskFactory

data class TheaterDetailBean(
    val cover_url: String,
    val id: Int,
    val is_copy: Int,
    val is_over: Int,
    val status: Int,
    val theaters: List<TheaterDetailItemBean>,
    val title: String,
    val total: Int,
    var ad_unlock_number: Int,
    val checkpoint: Int,
    var unlock_num: Int,
    var currentPlayVideo: Int,
    val kb: Int = 0,
) {
    /**
     * Returns the larger of unlock_num and checkpoint and logs it. For example, unlock_num 5 with
     * checkpoint 8 gives 8, and equal values give checkpoint.
     */
    fun getUnlock(): Int {
        val s =
            if (unlock_num > checkpoint) {
                unlock_num
            } else {
                checkpoint
            }
        InitTaskFactory.logError("解锁集数$s", "TheaterDetailBean")
        return s

    }
}
