package com.jz.jzdj.model.bean

import com.jz.jzdj.model.bean.venue.VenueGroundDetailBean

/**
 * 赛事详情ModelBean
 */
data class ShangSaiDetailBean(
    val address: String,
    val channel_id: String,
    val installation: List<VenueGroundDetailBean.VenueInstallationBean>,
    val sport_list: List<Sport>,
    val store_id: Int,
    val store_image: String,
    val store_name: String
)
