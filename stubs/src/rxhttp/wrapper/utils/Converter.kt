/* Stand-in for RxHttp's JSON conversion (Gson), and its type helper for OkResponse<T>. */
package rxhttp.wrapper.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.Response
import rxhttp.wrapper.OkResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

/** A String target takes any JSON value: a non-string one as its JSON text. */
private val gson = GsonBuilder().registerTypeAdapter(String::class.java, object : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): String? = when (reader.peek()) {
        JsonToken.NULL -> null.also { reader.nextNull() }
        JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN -> reader.nextString()
        else -> TypeAdapters.JSON_ELEMENT.read(reader).toString()
    }
}).create()

@Suppress("UNCHECKED_CAST")
fun <T> convert(text: String, type: Type): T =
    if (type == String::class.java) text as T else gson.fromJson<T>(text, type)

/** The body as JSON of [rawType] parameterised by [types]. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R =
    convert(body!!.string(), TypeToken.getParameterized(rawType.java, *types).type)

/** The T of OkResponse<T>, or null for any other type. */
fun getActualTypeIfOkResponse(type: Type): Type? =
    (type as? ParameterizedType)?.takeIf { it.rawType == OkResponse::class.java }?.actualTypeArguments?.get(0)
