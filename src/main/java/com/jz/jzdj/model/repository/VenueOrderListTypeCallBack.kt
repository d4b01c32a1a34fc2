/*
 * Implements ApiResult.TypeCallBack, returning BaseListBean<VenueOrderBean> as its Type from a new
 * VenueOrderListTypeReference per call.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.model.api.ApiResult
import java.lang.reflect.Type

object VenueOrderListTypeCallBack : ApiResult.TypeCallBack {
    override fun getType(): Type {
        return VenueOrderListTypeReference().type
    }
}
