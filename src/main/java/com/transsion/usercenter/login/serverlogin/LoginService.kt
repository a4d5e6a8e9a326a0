/*
 * A Retrofit endpoint with no parameters or body; the path is resolved against the client's base
 * URL, and the suspend call returns the parsed ApiResponse.
 */
package com.transsion.usercenter.login.serverlogin

import com.transsion.common.network.ApiResponse
import retrofit2.http.POST

/**
 * The game server's login: exchanges the Palm ID token (request header "token") for the server's
 * token and account.
 */
interface LoginService {
    @POST("game-booster/user/login")
    suspend fun gameSpaceLogin(): ApiResponse<TokenBean>
}
