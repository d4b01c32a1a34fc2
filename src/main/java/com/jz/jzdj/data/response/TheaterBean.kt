/*
 * Holds a theater list response; getListAll builds a local list starting with one banner entry,
 * then every list item.
 */
package com.jz.jzdj.data.response

data class TheaterBean(
    val list: ArrayList<TheaterBingBean>,
    val banner: List<BannerBean>,

    ) {

    fun getListAll() {
        val banner_
                = ArrayList<TheaterBingBean>()
        // The banner entry carries the banner list as its payload, with no theater_parent.
        val tag1 = Tag(0, 3, "banner")
        banner_.add(TheaterBingBean(tag1, null, banner))
        banner_.addAll(list)
    }
}
