/*
 * Wraps three game-booster endpoints as suspend functions that return Result. Each request block
 * reads the device model and country (or the app name) from AccelerateEnvironment and passes them
 * to the lazily built service along with the current continuation. requestApi or
 * requestApiWithFlag then turns the outcome into a Result.
 */
package com.transsion.gameaccelerator.api

import com.transsion.common.network.ParamsBuilder
import com.transsion.common.network.RetrofitClient
import com.transsion.common.network.requestApi
import com.transsion.common.network.requestApiWithFlag
import com.transsion.gameaccelerator.AccelerateEnvironment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object AccelerateApi {
    /**
     * The service is created on first use from the shared Retrofit client. Its calls are the
     * compiled form of suspending calls (a Continuation last), so they are called with this
     * coroutine's continuation.
     */
    private val service: GameBoosterApi
            by lazy { RetrofitClient.createService(GameBoosterApi::class.java) as GameBoosterApi }

    /**
     * 获取免费产品
     */
    suspend fun getFreeProduct(): Result<FreeProduct> {
        return requestApi {
            // Model and country are read inside the block on every call, so environment changes
            // apply without rebuilding the service.
            val model = AccelerateEnvironment.model
            val country = AccelerateEnvironment.oobeCountry
            suspendCoroutineUninterceptedOrReturn { service.getFreeProduct(model, country, it) }
        }
    }

    /**
     * 领取免费产品，productId为空时返回null
     */
    suspend fun receiveFreeProduct(productId: String?): Result<FreeProduct>? {
        // A null id returns null without building params or sending a request.
        if (productId == null) return null

        val paramsBuilder = ParamsBuilder()
        paramsBuilder.put("productId", productId)
        val params = paramsBuilder.build()

        return requestApi {
            val model = AccelerateEnvironment.model
            val country = AccelerateEnvironment.oobeCountry
            suspendCoroutineUninterceptedOrReturn { service.receiveFreeProduct(model, country, params, it) }
        }
    }

    /**
     * 查询协议policy
     */
    suspend fun getPolicyUrls(requireToken: Boolean = true): Result<GameAccAgreement> {
        // requireToken is passed on unchanged as the flag and defaults to true.
        return requestApiWithFlag({
            suspendCoroutineUninterceptedOrReturn { service.getPolicy(AccelerateEnvironment.getAppName(), it) }
        }, requireToken)
    }
}
