/*
 * Subclassing fastjson's TypeReference keeps BaseListBean<VenueBookingBean> as a full generic Type
 * at runtime.
 */
package com.jz.jzdj.model.repository

import com.alibaba.fastjson.TypeReference
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.venue.VenueBookingBean

class VenueListTypeReference : TypeReference<BaseListBean<VenueBookingBean>>()
