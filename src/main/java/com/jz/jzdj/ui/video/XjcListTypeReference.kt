/*
 * The subclass keeps List<XjcBean> at runtime, so fastjson can parse arrays into it.
 */
package com.jz.jzdj.ui.video

import com.alibaba.fastjson.TypeReference
import com.jz.jzdj.model.bean.video.XjcBean

class XjcListTypeReference : TypeReference<List<XjcBean>>()
