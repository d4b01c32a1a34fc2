package com.lib.base_module.api

import net.jalvovia.ApiResConverter
import rxhttp.wrapper.parse.Parser
import java.lang.reflect.Type

/** The server's envelope {code, msg, data}: the data of a "ok" answer, else a ParseException (ApiResConverter). */
class ResParser<T : Any>(type: Type) : Parser<T> by ApiResConverter<T>(type)
