/*
 * RxHttp parser that reads the body as an ApiResponse envelope and returns its data; errorCode 0
 * means success. For String results, null data is replaced by errorMsg.
 */
package net.jalvovia

import com.jz.jzdj.data.response.ApiResponse
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.io.IOException
import java.lang.reflect.Type

class ApiResponseConverter<T : Any>(type: Type) : TypeParser<T>(type){

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val apiResponse: ApiResponse<*> = response.convertTo(ApiResponse::class, *types)
        var data: Any? = apiResponse.data
        if (data == null && types[0] == String::class.java) data = apiResponse.errorMsg
        // For example, errorCode 0 with null data for a non-String type still throws, as does any
        // nonzero code.
        if (apiResponse.errorCode != 0 || data == null) throw ParseException(apiResponse.errorCode.toString(), apiResponse.errorMsg, response)
        return data as T
    }
}
