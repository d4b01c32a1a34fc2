/*
 * RxHttp parser that reads the body as an ApiRes envelope, typed by the requested types, and
 * returns its data. A code other than "ok" throws ParseException with the code and message. For
 * String results with null data, msg is returned instead.
 */
package net.jalvovia

import com.jz.jzdj.data.response.ApiRes
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.io.IOException
import java.lang.reflect.Type

class ApiResConverter<T : Any>(type: Type) : TypeParser<T>(type) {

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val res: ApiRes<*> = response.convertTo(ApiRes::class, *types)
        var data: Any? = res.data
        if (data == null && types[0] == String::class.java) data = res.msg
        if (res.code != "ok") throw ParseException(res.code.toString(), res.msg, response)
        return data as T
    }

}
