/* Stand-in for RxHttp's exceptions: a non-2xx status, and an answer that the parser refuses. */
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class HttpStatusCodeException(response: Response) : IOException("${response.code} ${response.message}") {
    val statusCode: Int = response.code
    val requestUrl: String = response.request.url.toString()
}

class ParseException(val errorCode: String, message: String?, response: Response) : IOException(message) {
    val requestUrl: String = response.request.url.toString()
}
