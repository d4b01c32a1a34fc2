/*
 * List section entry: isHeader marks header rows, and any holds nullable row data.
 */
package com.jz.jzdj.model.bean

import com.chad.library.adapter.base.entity.JSectionEntity

data class HomeChwlBean(override var isHeader: Boolean, var any: Any?) : JSectionEntity()
