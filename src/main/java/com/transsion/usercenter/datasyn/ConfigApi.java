/*
 * Retrofit endpoint definitions: one lists configuration entries filtered by app ID and config key
 * as query parameters, and one saves a configuration from a raw request body. Both are suspending
 * calls, resumed through the Continuation, that yield an ApiResponse.
 */
package com.transsion.usercenter.datasyn;

import com.transsion.common.network.ApiResponse;
import com.transsion.usercenter_api.bean.ConfigInfoBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConfigApi {
    @GET("game-booster/configuration/list")
    Object listConfigs(@Query("appId") String appId, @Query("configKey") String configKey, Continuation<? super ApiResponse<List<ConfigInfoBean>>> continuation);

    @POST("game-booster/configuration/save")
    Object saveConfig(@Body RequestBody body, Continuation<? super ApiResponse<Object>> continuation);
}
