/*
 * Describes one level with its amount text, weight, ids and the Interest entries held in
 * interest_list.
 */
package com.jz.jzdj.model.bean

data class Level(
    val amount: String,
    val desc: String,
    val icon: String,
    val interest_list: List<Interest>,
    val level_id: String,
    val level_interest_id: Int,
    val name: String,
    val weight: Int
)
