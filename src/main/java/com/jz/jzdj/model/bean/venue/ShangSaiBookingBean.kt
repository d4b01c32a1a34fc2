/*
 * Builds the block list for a site: first a synthetic block holding every field_list item with
 * type 1, then block_list's own blocks.
 */
package com.jz.jzdj.model.bean.venue

data class ShangSaiBookingBean(
    var block_list: List<Block> = listOf(),
    var field_list: List<ShangsaiBlockItemBean> = listOf(),
    val site_id: Int,
    val time_list: List<String> = listOf()
){
    /**
     * 选中的日期 selectDate yyyy-mm-dd
     */
   fun getBlocList(selectDate:String?): MutableList<Block> {
        val list = mutableListOf<Block>()
        // 先添加单个场地的选择区域
        list.add(
            Block().apply {
                this.list.addAll(field_list)
                type = 1
            }
        )
       block_list.forEach{ block->
           selectDate?.let {
               // Keeps characters 5 to 9, so yyyy-mm-dd becomes mm-dd; this changes the Block
               // objects shared with block_list, and a null date keeps the old labels.
               block.selectDate = it.substring(5, 10)
           }
       }
        // 添加其他区域
        list.addAll(block_list)
        return list
    }
}
