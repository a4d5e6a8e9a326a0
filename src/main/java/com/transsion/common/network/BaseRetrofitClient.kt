/*
 * Builds the shared OkHttp client and the Retrofit instances that concrete clients use. Subclasses
 * supply extra builder settings through configureBuilder and call buildRetrofit with a base URL,
 * and the first such call creates the client lazily. Headers go into one map that
 * HeaderInterceptor holds by reference, so headers added before or after the client exists are
 * sent on every later request.
 */
package com.transsion.common.network

import com.transsion.common.smartutils.util.DeviceUtil
import com.transsion.common.smartutils.util.LogUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络配置抽象类
 */
abstract class BaseRetrofitClient{

    /**
     * Shared with HeaderInterceptor, not copied; a repeated key replaces the earlier value.
     */
    private val headers = HashMap<String, String>()

    protected abstract fun configureBuilder(builder: OkHttpClient.Builder)

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun addHeaders(headers: Map<String, String>) {
        this.headers.putAll(headers)
    }

    protected val client: OkHttpClient by lazy {
        // Headers are added before logging so the log shows them; configureBuilder runs last and
        // can override the 20-second timeouts.
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(headers))
            .addInterceptor(createLoggingInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .apply { configureBuilder(this) }
            .build()
    }

    protected fun buildRetrofit(baseUrl: String): Retrofit {
        LogUtil.d(TAG,"baseUrl:$baseUrl")
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            if (DeviceUtil.isDebug()) {
                level = HttpLoggingInterceptor.Level.BODY
            } else {
                level = HttpLoggingInterceptor.Level.BASIC
            }
        }
    }

    companion object{
        const val TAG = "BaseRetrofitClient"
    }
     open fun createService(serviceClass: Class<*>, retrofit: Retrofit): Any {
        return retrofit.create(serviceClass)
    }
}
