/*
 * Implements ApiResult.TypeCallBack, returning BaseListBean<VenueBookingBean> from a new
 * VenueListTypeReference per call.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.model.api.ApiResult
import java.lang.reflect.Type

object VenueListTypeCallBack : ApiResult.TypeCallBack {
    override fun getType(): Type {
        return VenueListTypeReference().type
    }
}
