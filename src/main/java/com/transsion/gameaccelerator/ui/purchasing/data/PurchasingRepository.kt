/*
 * Exposes the purchasing endpoints of PurchasingApi as suspend calls that return Result. The
 * product list and the game list go through apiCall with showLoading off. Order creation first
 * turns an OrderRequestBean into a JSON body and then goes through launchApiCall.
 */
package com.transsion.gameaccelerator.ui.purchasing.data

import com.transsion.common.network.RetrofitClient
import com.transsion.common.network.apiCall
import com.transsion.common.network.launchApiCall
import com.transsion.common.network.toJsonRequestBody
import com.transsion.gameaccelerator.ui.purchasing.beans.OrderRequestBean
import com.transsion.gameaccelerator.ui.purchasing.beans.OrderResultBean
import com.transsion.gameaccelerator.ui.purchasing.beans.ProductItemBean

class PurchasingRepository {
    /**
     * The Retrofit service is created on first access through service, not when the repository is
     * built, and Kotlin's default lazy mode synchronizes that first creation.
     */
    private val serviceLazy = lazy { RetrofitClient.createService(PurchasingApi::class.java) as PurchasingApi }
    
    private val service: PurchasingApi
        get() = serviceLazy.value
    
    // 获取商品列表数据，接收国家代码参数
    // 返回包含商品列表的Result
    suspend fun getProducts(countryCode: String): Result<List<ProductItemBean>> {
        return apiCall(
            block = {
                val result = service.getProducts(countryCode)
                result
            },
            showLoading = false
        )
    }

    // 创建订单
    suspend fun addOrderForWeb(productId: String, currency: String, countryCode: String): Result<OrderResultBean> {
        // The arguments go to OrderRequestBean by position, so its constructor must take
        // productId, currency and countryCode in that order.
        val body = OrderRequestBean(productId, currency, countryCode).toJsonRequestBody()
        return launchApiCall { service.addOrder(body) }
    }

    // 获取游戏列表
    suspend fun getGameList(): Result<List<String>> {
        return apiCall(
            block = {
                val result = service.getGameList()
                result
            },
            showLoading = false
        )
    }
}
