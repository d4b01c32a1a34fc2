/*
 * Builds one shared OkHttp client and Retrofit instance, and exposes the API interfaces created
 * from it. Every service shares the same fixed base URL, 30-second timeouts and interceptor chain.
 * That chain runs a BASIC logging interceptor, then a timing logger that reads and re-wraps the
 * response body, then an interceptor adding the stored access token as a header, and finally
 * ServerSetting.redirect. Properties are set up top to bottom when the object is first used, so
 * the interceptors must stay declared above the retrofit field that calls getClient().
 */
package com.jz.jzdj.model.api

import android.annotation.SuppressLint
import com.jz.jzdj.config.ServerSetting
import com.jz.jzdj.model.api.MoreApiService.Companion.BASE_URL_FIRIM
import com.jz.jzdj.model.api.MoreApiService.Companion.BASE_URL_PGYER
import com.jz.jzdj.model.api.VideoApiService.Companion.BASE_URL_VIDEO
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import unnamed.Logger
import unnamed.getMkvStrValue
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private const val TIME_OUT = 30L

    /** App日志输出打印，拦截器  */
    @SuppressLint("LogNotTimber")
    private val logger = HttpLoggingInterceptor.Logger { message ->
        //展示日志
        Logger.i(this.javaClass.simpleName,  message)
    }

    /** 一个请求拦截器  */
    private val mLoggingInterceptor =
        Interceptor { chain: Interceptor.Chain ->
            val request = chain.request()
            // These are nanosecond readings taken around proceed. The log divides the difference
            // by 1e6, so 2,500,000 ns prints as time:2.5, in milliseconds.
            val t1 = System.nanoTime()
            val response = chain.proceed(chain.request())
            val t2 = System.nanoTime()
            val mediaType = response.body?.contentType()
            // string() uses up the one-shot response stream, so the response is rebuilt below from
            // the buffered text with its original media type. Returning the old response would
            // hand callers a body that has already been read. A null body logs as "null" and stays
            // null.
            val content = response.body?.string()
            // Timber.tag sets the tag only for the next logging call on this thread, so it must
            // stay right before Timber.d.
            Timber.tag("huizhu")
            val builder = StringBuilder("request url:")
                .append(request.url).append("\n")
                .append("time:").append((t2 - t1) / 1e6).append("\n")
                .append("body:").append(content.toString()).append("\n")
                .toString()
            Timber.d(builder)
            response.newBuilder()
                .body(if (content != null) content.toResponseBody(mediaType) else null)
                .build()

        }

    /** 按 url_tag 请求头切换请求地址，否则附加固定请求头  */
    private val mRequestHeaderInterceptorAdmin = Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            val tagHeaders = originalRequest.headers("url_tag")
            if(tagHeaders.isNotEmpty()){
                builder.removeHeader("url_tag")
                val baseUrl = when(tagHeaders[0]) {
                    "firim" -> BASE_URL_FIRIM
                    "pgyer" -> BASE_URL_PGYER
                    "video" -> BASE_URL_VIDEO
                    else -> null
                }?.toHttpUrl()
                baseUrl?.let {
                    return@Interceptor chain.proceed(builder.url(originalRequest.url.newBuilder()
                        .scheme(baseUrl.scheme)
                        .host(baseUrl.host)
                        .port(baseUrl.port)
                        .setEncodedPathSegment(0, baseUrl.encodedPathSegments[0])
                        .build()).build())
                }
            }
        chain.proceed(builder.addHeader(
            "token",
            "YOUR_API_TOKEN"
        ).addHeader("app-origin","YOUR_WECHAT_APP_ID")
            .addHeader("user-origin", "1")
            .build())
    }

    /**
     * Adds the value stored under ACCESS_TOKEN to every request. The empty-string prefix turns the
     * stored value into a String before it becomes the header value.
     */
    private val mRequestHeaderInterceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder().addHeader(
                "Authori-zation",
                "" + getMkvStrValue("ACCESS_TOKEN")
            ).build()
        )
    }

    //    获取retrofit对象
    private val retrofit = Retrofit.Builder()
            .client(getClient())
            .baseUrl("http://203.0.113.10:18081/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()

    //  ApiService 就是我们定义的接口，这里即可以直接拿到对象
    val apiService: ApiService = retrofit.create(ApiService::class.java)

    val venueService: VenueService = retrofit.create(VenueService::class.java)
    val videoService: VideoService = retrofit.create(VideoService::class.java)
    val moreApiService: MoreApiService = retrofit.create(MoreApiService::class.java)

    /** 创建okhttp  */
    private fun getClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Application interceptors run in the order they are added. Both loggers therefore see
        // each request before the token header and the redirect interceptor change it.
        httpClientBuilder
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(mLoggingInterceptor)
            .addInterceptor(mRequestHeaderInterceptor)
            .addInterceptor(ServerSetting.redirect)
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)

        return httpClientBuilder.build()
    }

}
