/*
 * Holds a venue's booking session as time blocks, a ground list and time labels, and getBlockList
 * merges them so the grounds appear as the leading block of type 1, ahead of the regular blocks.
 */
package com.jz.jzdj.model.bean.venue

data class VenueSessionBean(
    var block_list: List<VenueBlockBean> = emptyList(),
    var ground_list: List<VenueBlockItemBean> = emptyList(),
    var time_list: List<String> = emptyList(),
) {
    data class VenueBlockBean(
        var min_hour: Int = 0,
        var start_time: String = "",
        var end_time: String = "",
        var start_hour: String = "",
        var end_hour: String = "",
        var type: Int = 0,
        var list: MutableList<VenueBlockItemBean> = mutableListOf(),
    )

    data class VenueBlockItemBean(
        var ground_id: Int = 0,
        var status: Int = 0,
        var price: String? = null,
        var sports_type: Int = 0,
        var ground_name: String = "",
        var start_time: String = "",
        var end_time: String = "",
    )

    // Puts a type-1 block holding the ground list in front of the regular blocks
    fun getBlockList(): MutableList<VenueBlockBean> {
        /**
         * A new list is built on each call, so two entries in block_list yield three blocks, and
         * changing the result leaves block_list unchanged.
         */
        return  mutableListOf<VenueBlockBean>().apply {
           add(
               VenueBlockBean().apply {
                   // Inside apply, list and type belong to the new block, while ground_list comes
                   // from the enclosing session bean.
                   list.addAll(ground_list)
                   type = 1
               }
            )
            addAll(block_list)
        }
    }
}
