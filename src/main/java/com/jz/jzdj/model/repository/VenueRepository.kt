/*
 * Calls the venue booking, order, refund and payment endpoints and turns each reply into a String,
 * a bean or a BaseListBean. Every method passes encryptRequest(map) to RetrofitClient.venueService
 * or apiService and throws ApiException unless response.code is "0000". It then feeds the response
 * and the App.concurrentHashMap entry keyed by response.seqId to CryptoUtil.g to get data. The
 * result of CryptoUtil.U is cast to an ArrayMap. When that map has entries, DigestUtil.j2 over
 * CryptoUtil.s(data, that same entry, SIGN_SECRET) has to equal response.sign before data is
 * converted with CryptoUtil.T or Gson. The seqId entry and ServerSetting's sign.salt are the
 * shared state read here.
 */
package com.jz.jzdj.model.repository

import com.jz.jzdj.config.ServerSetting

import android.util.ArrayMap
import com.google.gson.Gson
import com.jz.jzdj.app.App
import com.jz.jzdj.base.BaseRepository
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.H5PayResultBean
import com.jz.jzdj.model.bean.PayWayOrderCreateBean
import com.jz.jzdj.model.bean.ShangSaiDetailBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.bean.venue.BookingAppointmentsBean
import com.jz.jzdj.model.bean.venue.ShangSaiBookingBean
import com.jz.jzdj.model.bean.venue.VenueBookingBean
import com.jz.jzdj.model.bean.venue.VenueBookingDetailBean
import com.jz.jzdj.model.bean.venue.VenueCreateOrderBean
import com.jz.jzdj.model.bean.venue.VenueGroundDetailBean
import com.jz.jzdj.model.bean.venue.VenueOrderBean
import com.jz.jzdj.model.bean.venue.VenueOrderConfirmBean
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean
import com.jz.jzdj.model.bean.venue.VenueOrderPayBean
import com.jz.jzdj.model.bean.venue.VenueSessionBean
import e.a.a.a.a_2 as CryptoUtil
import c.a.a.a.b.a_2 as DigestUtil
import timber.log.Timber as Logger

// Secret appended when building the response signature
private val SIGN_SECRET get() = ServerSetting.value("sign.salt")!!

/**
 * 运动场馆
 */

class VenueRepository : BaseRepository() {

    /**
     * 取消订单
     */
    suspend fun cancelVenueOrder(map: Map<String, Any?>): String {
        // encryptRequest(map) is sent rather than map itself; the reply's code, message, data,
        // seqId and sign fields drive every branch below.
        val response = RetrofitClient.venueService
            .cancelVenueOrder(encryptRequest(map))
        // Anything other than exactly "0000" stops here with ApiException holding the server's
        // code and message, before data, seqId or sign are read.
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        // A null data field skips decoding and the sign check and returns a single space, not an
        // empty string, so an isEmpty() test by the caller sees text.
        return if (response.data != null) {
            // CryptoUtil.g gets the whole response plus the value App.concurrentHashMap holds
            // under response.seqId; the same entry is read again for the signature, so both steps
            // depend on what is stored under that seqId.
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            // The result of CryptoUtil.U, given data and ArrayMap::class.java among its arguments,
            // is cast to ArrayMap<*, *>; any other result type ends the call with
            // ClassCastException.
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            // Size picks the path: a map with, say, 3 entries goes on to the sign check, while 0
            // entries returns data directly without comparing response.sign.
            if (aMap.size > 0) {
                // SIGN_SECRET is a getter, so ServerSetting.value("sign.salt") is read on each
                // call, and a null setting throws NullPointerException from !! before any digest
                // is made.
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // The digest from DigestUtil.j2 is compared with response.sign through equals();
                // only an equal value lets data return.
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    return data
                } else {
                    // Code already passed the "0000" check, so this exception carries "0000" and
                    // the fixed text 数据异常 instead of the server's message.
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                data
            }
        } else {
            " "
        }
    }

    /**
     * 退款
     */
    suspend fun applyVenueOrderRefund(map: Map<String, Any?>): String {
        // Same pipeline as cancelVenueOrder but through venueService.applyVenueOrderRefund, with
        // the same String outcomes: " " for null data, data as it is for an empty map, and data
        // after a matching sign.
        val response = RetrofitClient.venueService
            .applyVenueOrderRefund(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    return data
                } else {
                    // As in cancelVenueOrder, the code here is always "0000", so callers tell a
                    // sign mismatch apart only by the 数据异常 message.
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                data
            }
        } else {
            " "
        }
    }

    /**
     * 创建订单
     */
    suspend fun createVenueOrder(map: Map<String, Any?>): VenueCreateOrderBean {
        val response = RetrofitClient.venueService
            .createVenueOrder(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            // A bean is required here, so unlike the two String methods an empty map throws rather
            // than returning data.
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // On a match, CryptoUtil.T receives data and VenueCreateOrderBean::class.java and
                // its result is cast, so a result of any other type throws ClassCastException.
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, VenueCreateOrderBean::class.java) as VenueCreateOrderBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                // Thrown with the server's message although code is "0000" at this point, for
                // example "0000" paired with whatever text the server sent alongside it.
                throw ApiException(response.code, response.message)
            }
        } else {
            // With data null, the String " " is tested against VenueCreateOrderBean; unless that
            // type is one a String belongs to, ApiException with the server's code and message is
            // thrown, and no bean is returned.
            if ((" " as Any) !is VenueCreateOrderBean) {
                throw ApiException(response.code, response.message)
            } else " " as VenueCreateOrderBean
        }
    }



    /**
     * 场地详情
     */
    suspend fun getArenaDetail(map: Map<String, Any?>): ShangSaiDetailBean {
        // Calls venueService.getArenaDetail and yields ShangSaiDetailBean; the path matches
        // createVenueOrder, so an empty decoded map throws and null data goes to the same String
        // type check.
        val response = RetrofitClient.venueService
            .getArenaDetail(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // A mismatch here throws with code "0000" and 数据异常, which a caller cannot tell
                // apart by code alone from the empty-map failure, since that one also carries
                // "0000".
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, ShangSaiDetailBean::class.java) as ShangSaiDetailBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is ShangSaiDetailBean) {
                throw ApiException(response.code, response.message)
            } else " " as ShangSaiDetailBean
        }
    }

    /**
     * 场地预约配置
     */
    suspend fun getArenaSiteApplyConfig(map: Map<String, Any?>): ShangSaiBookingBean {
        // Shares its KDoc title with getVenueGroundApplyConfig but calls getArenaSiteApplyConfig
        // and yields ShangSaiBookingBean, so the two are not interchangeable.
        val response = RetrofitClient.venueService
            .getArenaSiteApplyConfig(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // Only a digest equal to response.sign lets CryptoUtil.T build
                // ShangSaiBookingBean; the cast after it throws ClassCastException for any other
                // result.
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, ShangSaiBookingBean::class.java) as ShangSaiBookingBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is ShangSaiBookingBean) {
                throw ApiException(response.code, response.message)
            } else " " as ShangSaiBookingBean
        }
    }

    /**
     * 场馆详情
     */
    suspend fun getVenueDetail(map: Map<String, Any?>): VenueBookingDetailBean {
        // Fetches VenueBookingDetailBean from venueService.getVenueDetail; the seqId entry is read
        // for CryptoUtil.g and again for CryptoUtil.s, with no write to App.concurrentHashMap in
        // between.
        val response = RetrofitClient.venueService
            .getVenueDetail(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, VenueBookingDetailBean::class.java) as VenueBookingDetailBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                // An ArrayMap with zero entries is rejected here, so a detail reply must decode to
                // at least one entry to produce a bean.
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is VenueBookingDetailBean) {
                throw ApiException(response.code, response.message)
            } else " " as VenueBookingDetailBean
        }
    }

    /**
     * 场地预约配置
     */
    suspend fun getVenueGroundApplyConfig(map: Map<String, Any?>): BookingAppointmentsBean {
        // Same KDoc title as getArenaSiteApplyConfig, but this call returns
        // BookingAppointmentsBean from venueService.getVenueGroundApplyConfig.
        val response = RetrofitClient.venueService
            .getVenueGroundApplyConfig(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, BookingAppointmentsBean::class.java) as BookingAppointmentsBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            // Null data leaves only the " " type check against BookingAppointmentsBean, which
            // throws ApiException with the server's code and message unless a String is such a
            // bean.
            if ((" " as Any) !is BookingAppointmentsBean) {
                throw ApiException(response.code, response.message)
            } else " " as BookingAppointmentsBean
        }
    }

    /**
     * 锁场列表
     */
    suspend fun getVenueGroundBlockList(map: Map<String, Any?>): VenueSessionBean {
        // Produces VenueSessionBean from venueService.getVenueGroundBlockList; although the KDoc
        // calls it a list, the data goes through CryptoUtil.T like the single-bean methods, not
        // Gson.
        val response = RetrofitClient.venueService
            .getVenueGroundBlockList(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, VenueSessionBean::class.java) as VenueSessionBean
                } else {
                    // A mismatch between the DigestUtil.j2 value and response.sign throws here
                    // with code "0000" and 数据异常.
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is VenueSessionBean) {
                throw ApiException(response.code, response.message)
            } else " " as VenueSessionBean
        }
    }

    /**
     * 场地详情
     */
    suspend fun getVenueGroundDetail(map: Map<String, Any?>): VenueGroundDetailBean {
        // Shares the 场地详情 title with getArenaDetail, but calls getVenueGroundDetail and yields
        // VenueGroundDetailBean.
        val response = RetrofitClient.venueService
            .getVenueGroundDetail(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, VenueGroundDetailBean::class.java) as VenueGroundDetailBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                // An empty map throws with the server's message even though code is "0000" here.
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is VenueGroundDetailBean) {
                throw ApiException(response.code, response.message)
            } else " " as VenueGroundDetailBean
        }
    }

    /**
     * 场馆列表
     */
    suspend fun getVenueList(map: Map<String, Any?>): BaseListBean<VenueBookingBean> {
        // The first list method: data is parsed by Gson instead of CryptoUtil.T, and an empty map
        // returns an empty BaseListBean rather than throwing.
        val response = RetrofitClient.venueService
            .getVenueList(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // Gson receives the Type from VenueListTypeCallBack, which is
                // BaseListBean<VenueBookingBean> captured by VenueListTypeReference, so the
                // element type survives erasure; a new Gson instance is built on each call.
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    Gson().fromJson<BaseListBean<VenueBookingBean>>(data, VenueListTypeCallBack.getType())
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                // All four constructor arguments are null, so callers get an empty BaseListBean
                // rather than an exception when the map has no entries.
                BaseListBean<VenueBookingBean>(null, null, null, null)
            }
        } else {
            // The " " check here tests VenueBookingBean, the element type, not BaseListBean; when
            // it fails ApiException is thrown, and only a passing check returns the all-null
            // BaseListBean.
            if ((" " as Any) !is VenueBookingBean) {
                throw ApiException(response.code, response.message)
            } else BaseListBean<VenueBookingBean>(null, null, null, null)
        }
    }

    /**
     * 场馆确认页
     */
    suspend fun getVenueOrderConfirm(map: Map<String, Any?>): VenueOrderConfirmBean {
        // Returns VenueOrderConfirmBean from venueService.getVenueOrderConfirm via CryptoUtil.T,
        // after the same code, size and sign checks as createVenueOrder.
        val response = RetrofitClient.venueService
            .getVenueOrderConfirm(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, VenueOrderConfirmBean::class.java) as VenueOrderConfirmBean
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                // Zero entries in the ArrayMap lead here; the exception repeats the server's code
                // and message.
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is VenueOrderConfirmBean) {
                throw ApiException(response.code, response.message)
            } else " " as VenueOrderConfirmBean
        }
    }

    /**
     * 订单详情
     */
    suspend fun getVenueOrderDetail(map: Map<String, Any?>): VenueOrderDetailBean {
        // Returns VenueOrderDetailBean from venueService.getVenueOrderDetail; a code such as
        // "0001" throws at the check below with that code and the server's message.
        val response = RetrofitClient.venueService
            .getVenueOrderDetail(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, VenueOrderDetailBean::class.java) as VenueOrderDetailBean
                } else {
                    // Thrown when the DigestUtil.j2 value differs from response.sign; the message
                    // is the fixed 数据异常, not the server's.
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                throw ApiException(response.code, response.message)
            }
        } else {
            if ((" " as Any) !is VenueOrderDetailBean) {
                throw ApiException(response.code, response.message)
            } else " " as VenueOrderDetailBean
        }
    }

    /**
     * 我的订单
     */
    suspend fun getVenueOrderList(map: Map<String, Any?>): BaseListBean<VenueOrderBean> {
        // Mirrors getVenueList for orders: Gson parsing with the Type from
        // VenueOrderListTypeCallBack, and an empty BaseListBean when the map has no entries.
        val response = RetrofitClient.venueService
            .getVenueOrderList(encryptRequest(map))
        if (response.code != "0000") {
            throw ApiException(response.code, response.message)
        }
        return if (response.data != null) {
            val data = CryptoUtil.g(
                response,
                App.concurrentHashMap[response.seqId],
                "com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)"
            )
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size > 0) {
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId], SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // Only a matching digest reaches Gson, which builds BaseListBean<VenueOrderBean>
                // from data using the Type captured by VenueOrderListTypeReference.
                if (md5 == response.sign) {
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    Gson().fromJson<BaseListBean<VenueOrderBean>>(data, VenueOrderListTypeCallBack.getType())
                } else {
                    throw ApiException(response.code, "数据异常")
                }
            } else {
                BaseListBean<VenueOrderBean>(null, null, null, null)
            }
        } else {
            // For null data the " " check targets VenueOrderBean, the element type; failing it
            // throws ApiException, and passing it returns a BaseListBean of four nulls.
            if ((" " as Any) !is VenueOrderBean) {
                throw ApiException(response.code, response.message)
            } else BaseListBean<VenueOrderBean>(null, null, null, null)
        }
    }


    /**
     * 支付
     */
    suspend fun lifeSandOrderPay(map: Map<String, Any?>):H5PayResultBean {
        // Goes to RetrofitClient.apiService, not venueService, yet decodes and checks the reply
        // the same way before building H5PayResultBean with CryptoUtil.T.
        val response =RetrofitClient.apiService.lifeSandOrderPay(encryptRequest(map))
        // Any code other than "0000" throws ApiException with the server's code and message.
        if (response.code!="0000") throw ApiException(response.code, response.message)
        return if (response.data!=null){
            val data = CryptoUtil.g(response, App.concurrentHashMap[response.seqId],"com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)")
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size>0){
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId],SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign){
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data, H5PayResultBean::class.java) as H5PayResultBean
                }else{
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                throw ApiException(response.code, response.message)
            }
        }else{
            // With null data this line throws unless the String " " is an H5PayResultBean; the
            // cast on the next line is reached only if it is.
            if ((" " as Any) !is H5PayResultBean)throw ApiException(response.code, response.message)
            " " as H5PayResultBean
        }
    }

    /**
     * 获取个人信息
     */
    suspend fun  postGetUserInfo(map: Map<String, Any?>):UserInfoBean{
        // Also sent through apiService; the user-info reply must pass the same code, size and sign
        // checks before CryptoUtil.T builds UserInfoBean.
        val response = RetrofitClient.apiService.postGetUserInfo(encryptRequest(map))
        if (response.code!="0000") throw ApiException(response.code, response.message)
        return if (response.data!=null){
            val data = CryptoUtil.g(response, App.concurrentHashMap[response.seqId],"com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)")
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size>0){
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId],SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign){
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data,UserInfoBean::class.java) as UserInfoBean
                }else{
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                // An empty map throws with code "0000" and the server's message, so no
                // UserInfoBean is produced for it.
                throw ApiException(response.code, response.message)
            }
        }else{
            if ((" " as Any) !is UserInfoBean)throw ApiException(response.code, response.message)
            " " as UserInfoBean
        }
    }

    /**
     * 订单支付
     */
    suspend fun  postPayMemberOrder(map: Map<String, Any?>):PayWayOrderCreateBean{
        // Sent through apiService like postGetUserInfo; a matching sign yields
        // PayWayOrderCreateBean, built by CryptoUtil.T from data.
        val response = RetrofitClient.apiService.postPayMemberOrder(encryptRequest(map))
        if (response.code!="0000") throw ApiException(response.code, response.message)
        return if (response.data!=null){
            val data = CryptoUtil.g(response, App.concurrentHashMap[response.seqId],"com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)")
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size>0){
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId],SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                if (md5 == response.sign){
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data,PayWayOrderCreateBean::class.java) as PayWayOrderCreateBean
                }else{
                    // On a signature mismatch the exception carries "0000" with 数据异常.
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                throw ApiException(response.code, response.message)
            }
        }else{
            if ((" " as Any) !is PayWayOrderCreateBean)throw ApiException(response.code, response.message)
            " " as PayWayOrderCreateBean
        }
    }



    /**
     * 运动场订单支付
     */
    suspend fun  venueOrderPay(map: Map<String, Any?>):VenueOrderPayBean{
        // Back on venueService: a matching sign turns data into VenueOrderPayBean via
        // CryptoUtil.T, while null data throws unless the String " " is a VenueOrderPayBean.
        val response = RetrofitClient.venueService.venueOrderPay(encryptRequest(map))
        if (response.code!="0000") throw ApiException(response.code, response.message)
        return if (response.data!=null){
            val data = CryptoUtil.g(response, App.concurrentHashMap[response.seqId],"com.jz.jzdj.util.AESUtil\u2026rentHashMap[seqId], data)")
            val aMap = CryptoUtil.U(Logger.asTree(), CryptoUtil.r("data  ", data), arrayOf<Any>(), data, ArrayMap::class.java) as ArrayMap<*, *>
            if (aMap.size>0){
                val signSplicing = CryptoUtil.s(data, App.concurrentHashMap[response.seqId],SIGN_SECRET)
                val md5 = DigestUtil.j2(signSplicing)
                // The digest DigestUtil.j2 makes from data, the seqId entry and SIGN_SECRET must
                // equal response.sign; otherwise the next branch throws 数据异常.
                if (md5 == response.sign){
                    //这里默认处理的格式为JSONObject，根据自己的需求做一下判空处理
                    CryptoUtil.T(data,VenueOrderPayBean::class.java) as VenueOrderPayBean
                }else{
                    throw ApiException(response.code, "数据异常")
                }
            }else{
                throw ApiException(response.code, response.message)
            }
        }else{
            if ((" " as Any) !is VenueOrderPayBean)throw ApiException(response.code, response.message)
            " " as VenueOrderPayBean
        }
    }


}
