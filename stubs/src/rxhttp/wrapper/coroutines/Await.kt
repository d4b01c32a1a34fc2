/* Stand-in for RxHttp's Await: a request whose parsed result a coroutine waits for, off the main thread. */
package rxhttp.wrapper.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

interface Await<T> {
    suspend fun await(): T
}

class AwaitImpl<T>(private val rxHttp: RxHttp, private val parser: Parser<T>) : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        rxHttp.newCall().execute().use { response ->
            if (!response.isSuccessful) throw HttpStatusCodeException(response)
            parser.onParse(response)
        }
    }
}
