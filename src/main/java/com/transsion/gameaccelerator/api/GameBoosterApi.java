/*
 * Retrofit service for three game-booster endpoints: fetching the free product, fetching the
 * policy for a language, and claiming the free product. Device model and country code travel as
 * HTTP headers, language as a query parameter, and the claim body as a raw OkHttp RequestBody.
 * Each method is a suspend function in Java form that yields an ApiResponse-wrapped result.
 */
package com.transsion.gameaccelerator.api;

import com.transsion.common.network.ApiResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GameBoosterApi {
    @GET("/game-booster/product/free/get")
    Object getFreeProduct(@Header("device-model") String deviceModel, @Header("country-code") String countryCode, Continuation<? super ApiResponse<FreeProduct>> continuation);

    @GET("/game-booster/base/policy/get")
    Object getPolicy(@Query("language") String language, Continuation<? super ApiResponse<GameAccAgreement>> continuation);

    @POST("/game-booster/product/free/receive")
    Object receiveFreeProduct(@Header("device-model") String deviceModel, @Header("country-code") String countryCode, @Body RequestBody requestBody, Continuation<? super ApiResponse<FreeProduct>> continuation);
}
