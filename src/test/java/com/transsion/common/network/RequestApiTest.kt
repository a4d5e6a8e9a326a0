/*
 * Checks the request helpers against a local HTTP server, each returning a Result whose failure is
 * inspected. A body with code 403001 becomes TokenExpireException. The registered TOKEN_EXPIRE
 * callback hears of that error through requestApi, but not through requestApiWithFlag called with
 * false. A 200 code with no data and an HTTP 502 both fail with an ApiException carrying that
 * code.
 */
package com.transsion.common.network

import com.sun.net.httpserver.HttpExchange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import server.LocalServer

/** The backend call helpers that the accelerator's API and shop call. */
@RunWith(RobolectricTestRunner::class)
class RequestApiTest {
    interface Api {
        @GET("base/guarded")
        suspend fun guarded(): ApiResponse<String>
    }

    /**
     * Sends the status with the body's exact byte length, then writes the bytes; use closes the
     * stream, which ends the response.
     */
    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun api(): Api {
        LocalServer.start()
        return RetrofitClient.createService(Api::class.java) as Api
    }

    @Test
    fun tokenExpiryReachesTheErrorHandlerOnlyForCallsThatNeedTheToken() = runBlocking {
        LocalServer.route("/base/guarded") { reply(it, 200, """{"code":403001,"message":"expired"}""") }
        val seen = mutableListOf<HttpError>()
        HttpErrorHandler.registerCallback(HttpError.TOKEN_EXPIRE) { seen.add(it) }

        // With the flag false the call still fails, but the callback list stays empty.
        assertTrue(requestApiWithFlag({ api().guarded() }, false).exceptionOrNull() is TokenExpireException)
        assertEquals(emptyList<HttpError>(), seen)

        assertTrue(requestApi { api().guarded() }.exceptionOrNull() is TokenExpireException)
        assertEquals(listOf(HttpError.TOKEN_EXPIRE), seen)
    }

    @Test
    fun successWithoutDataAndHttpErrorsFailWithTheirCode() = runBlocking {
        LocalServer.route("/base/guarded") { reply(it, 200, """{"code":200}""") }
        assertEquals(200, (apiCall({ api().guarded() }, showLoading = false).exceptionOrNull() as ApiException).code)

        LocalServer.route("/base/guarded") { reply(it, 502, "down") }
        // The plain-text body "down" is not JSON, yet the failure still carries the HTTP status
        // 502.
        assertEquals(502, (launchApiCall { api().guarded() }.exceptionOrNull() as ApiException).code)
    }
}
