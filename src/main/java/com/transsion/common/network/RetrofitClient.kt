/*
 * Creates services against the ServerConfig domain; the common headers are built once, on first
 * use, so later refererValue changes never reach requests.
 */
package com.transsion.common.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitClient : BaseRetrofitClient() {

    override fun configureBuilder(builder: OkHttpClient.Builder) {

    }
    private val retrofit: Retrofit by lazy {
        buildRetrofit(ServerConfig.getDomain()).apply { addHeaders(CommonHeader.buildHeaders()) }
    }
    fun createService(serviceClass: Class<*>): Any {
        return super.createService(serviceClass,retrofit)
    }
}
