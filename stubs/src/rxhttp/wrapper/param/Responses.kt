/*
 * Stand-in for the parser extensions that RxHttp's annotation processor generates from the app's response
 * parser (net.jalvovia.ApiResConverter: {code:"ok", msg, data}).
 */
package rxhttp.wrapper.param

import net.jalvovia.ApiResConverter
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> RxHttp.toAwaitResponse(): Await<T> = toAwait(ApiResConverter<T>(typeOf<T>().javaType))

inline fun <reified T : Any> RxHttp.toResponse(): Await<T> = toAwaitResponse()

inline fun <reified T : Any> RxHttp.toAwaitPagerResponse(): Await<T> = toAwaitResponse()
