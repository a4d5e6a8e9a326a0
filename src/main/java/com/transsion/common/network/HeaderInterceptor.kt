/*
 * Adds each entry of the given header map to every outgoing request; addHeader appends, so a name
 * already present is sent twice.
 */
package com.transsion.common.network

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val headers:Map<String,String>): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        //处理请求
        headers.forEach {
            request.addHeader(it.key,it.value)
        }

        //处理结束返回修改后的request
        return  chain.proceed(request.build())
    }
}
