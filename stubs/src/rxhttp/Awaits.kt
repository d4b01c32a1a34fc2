/* Stand-in for RxHttp's coroutine extensions: run a request, parse its response. */
package rxhttp

import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.AwaitImpl
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

fun <T> RxHttp.toAwait(parser: Parser<T>): Await<T> = AwaitImpl(this, parser)

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> RxHttp.toClass(): Await<T> = toAwait(SimpleParser<T>(typeOf<T>().javaType))

fun <T> RxHttp.toParser(parser: Parser<T>): Await<T> = toAwait(parser)

fun RxHttp.toDeferredString(): Await<String> = toAwait(SimpleParser(String::class.java))

/**
 * Unlike RxHttp's default SupervisorJob, this runs in the scope's job, so a failure can cancel it.
 */
fun <T> Await<T>.async(scope: CoroutineScope): Deferred<T> = scope.async { await() }
