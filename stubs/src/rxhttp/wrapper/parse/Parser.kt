/* Stand-in for RxHttp's parsers: turn an OkHttp response into a value. */
package rxhttp.wrapper.parse

import okhttp3.Response
import rxhttp.wrapper.OkResponse
import rxhttp.wrapper.utils.convert
import java.lang.reflect.Type

interface Parser<T> {
    fun onParse(response: Response): T
}

abstract class TypeParser<T>(type: Type) : Parser<T> {
    @JvmField
    val types: Array<Type> = arrayOf(type)
}

/** The body as JSON of the type, or as text for String. */
class SimpleParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T = convert(response.body!!.string(), types[0])
}

/** The result of [parser] with the response's code and headers. */
class OkResponseParser<T>(private val parser: Parser<*>) : Parser<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T =
        OkResponse(response.code, response.headers, parser.onParse(response)) as T
}
