/* Stand-in for RxHttp's OkResponse: a parsed body with its response's code and headers. */
package rxhttp.wrapper

import okhttp3.Headers

class OkResponse<T>(val code: Int, val headers: Headers, val body: T)
