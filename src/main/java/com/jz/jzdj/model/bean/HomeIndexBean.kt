/*
 * Groups the brand list, vajra entries, sliders and top info into one value.
 */
package com.jz.jzdj.model.bean

data class HomeIndexBean(
    val brand_list: BrandList,
    val vajra_list: List<Vajra>,
    val slider_list: List<SliderBean>,
    val top_info: TopInfoBean
)
