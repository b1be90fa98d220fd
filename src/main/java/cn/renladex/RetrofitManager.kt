/*
 * Builds OkHttp clients and keeps one shared Retrofit instance for creating service interfaces. A
 * caller first runs one of the init methods, which builds a client, adds a converter, the RxJava2
 * call adapter and a main-thread callback executor, and stores the result in mRetrofit. Each init
 * call replaces the instance before it, so later getService calls use the latest base URL and
 * converter. All clients retry on connection failure, do not follow redirects, and add
 * SaveCookiesInterceptor only when the cookie flag is true.
 */
package cn.renladex

import cn.renladex.interceptor.SaveCookiesInterceptor
import cn.renladex.interceptor.WriteCookiesInterceptor
import cn.beldelix.HttpsUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlin.UninitializedPropertyAccessException

private val TAG = "OKHttp"

object RetrofitManager {
    @JvmField
    var mRetrofit: Retrofit? = null
    /**
     * Fixes all four timeouts at 60 seconds and always adds WriteCookiesInterceptor with
     * isNeedToken; interceptors are added in this order: save-cookies (optional), write-cookies,
     * logging at BODY level.
     */
    fun getOkHttpClient(isNeedSaveCookie: Boolean, isNeedToken: Int): OkHttpClient {
        // With followRedirects(false), a 3xx response is returned to the caller as it is.
        val builder = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)// 错误重连
                .followRedirects(false)
        //cookies 拦截

        if (isNeedSaveCookie) {
            builder.addInterceptor(SaveCookiesInterceptor())
        }
        builder.addInterceptor(WriteCookiesInterceptor(isNeedToken))
        builder.addInterceptor(HttpLoggingInterceptor { message -> "log: $message" }.setLevel(HttpLoggingInterceptor.Level.BODY));
        // The socket factory and trust manager come from HttpsUtils, while hostnames are checked
        // with the platform's default verifier.
        val sslParams = HttpsUtils.getSslSocketFactory()
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        return builder.build()
    }

    /**
     * Differs from getOkHttpClient: timeouts come from time, no WriteCookiesInterceptor is added,
     * and logging is set to NONE. For example, time = 30 gives 30 seconds for read, write, connect
     * and the whole call.
     */
    fun getCommonOkHttpClient(time: Long, isNeedSaveCookie: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .connectTimeout(time, TimeUnit.SECONDS)
                .callTimeout(time, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)// 错误重连
                .followRedirects(false)
        //cookies 拦截

        if (isNeedSaveCookie) {
            builder.addInterceptor(SaveCookiesInterceptor())
        }
        builder.addInterceptor(HttpLoggingInterceptor { message -> "log: $message" }.setLevel(HttpLoggingInterceptor.Level.NONE));
        val sslParams = HttpsUtils.getSslSocketFactory()
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        return builder.build()
    }

    /**
     * Same interceptor chain as the 60-second variant, but every timeout is time seconds.
     */
    fun getOkHttpClient(time: Long, isNeedSaveCookie: Boolean, isNeedToken: Int): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .connectTimeout(time, TimeUnit.SECONDS)
                .callTimeout(time, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)// 错误重连
                .followRedirects(false)

        //cookies 拦截

        if (isNeedSaveCookie) {
            builder.addInterceptor(SaveCookiesInterceptor())
        }
        builder.addInterceptor(WriteCookiesInterceptor(isNeedToken))
        builder.addInterceptor(HttpLoggingInterceptor { message -> "log: $message" }.setLevel(HttpLoggingInterceptor.Level.BODY))
        val sslParams = HttpsUtils.getSslSocketFactory()
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        return builder.build()
    }

    /**
     * Uses the common client, so requests built from this instance carry no
     * WriteCookiesInterceptor. Returns the object so a call such as getService can be chained.
     */
    fun initCommonRetrofit(time: Long, url: String, isNeed: Boolean): RetrofitManager {
        this.mRetrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(getCommonOkHttpClient(time, isNeed))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()
        return this@RetrofitManager
    }

    /**
     * Uses the fixed 60-second client with the cookie and token interceptors and parses bodies
     * with Gson.
     */
    fun initRetrofit(url: String, isNeed: Boolean, isNeedToken: Int): RetrofitManager {
        this.mRetrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient(isNeed, isNeedToken))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()
        return this@RetrofitManager
    }

    /**
     * Same as initRetrofit but converts bodies with ByteConverterFactory instead of Gson.
     */
    fun initRetrofitByte(url: String, isNeed: Boolean, isNeedToken: Int): RetrofitManager {
        this.mRetrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient(isNeed, isNeedToken))
                .addConverterFactory(ByteConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()
        return this@RetrofitManager
    }

    /**
     * Throws UninitializedPropertyAccessException if no init method has run; each call creates a
     * new service from whatever mRetrofit holds at that moment.
     */
    fun <T> getService(serviceClass: Class<T>): T {
        val retrofit = mRetrofit ?: throw UninitializedPropertyAccessException("Retrofit必须初始化")
        return retrofit.create(serviceClass)
    }

}
