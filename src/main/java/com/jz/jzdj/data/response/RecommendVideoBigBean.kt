/*
 * Wraps an optional list of RecommendVideoBean entries with a nullable total count.
 */
package com.jz.jzdj.data.response

import java.util.ArrayList

data class RecommendVideoBigBean(val list: ArrayList<RecommendVideoBean>?=null, val total: Int?)
