/*
 * Subclassing fastjson's TypeReference keeps BaseListBean<VenueOrderBean> as a full generic Type
 * at runtime.
 */
package com.jz.jzdj.model.repository

import com.alibaba.fastjson.TypeReference
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.venue.VenueOrderBean

class VenueOrderListTypeReference : TypeReference<BaseListBean<VenueOrderBean>>()
