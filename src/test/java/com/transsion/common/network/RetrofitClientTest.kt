/*
 * Checks the shared Retrofit client and safeApiCall against a local HTTP server. A successful call
 * decodes its data and sends a User-Agent starting with GameSpace/1.0. A 403001 body reaches the
 * TOKEN_EXPIRE callback as TokenExpireException, and a 500 becomes an ApiException with that code.
 * With the local server setting cleared, the production domain is the regional domain registered
 * for the second configured URL.
 */
package com.transsion.common.network

import com.sun.net.httpserver.HttpExchange
import gslb.AreaChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    /**
     * Decoded from the data field of the reply, as in {"name":"first"}.
     */
    data class Item(val name: String)

    interface Api {
        @GET("base/item")
        suspend fun item(): ApiResponse<Item>

        @GET("base/expired")
        suspend fun expired(): ApiResponse<Item>

        @GET("base/broken")
        suspend fun broken(): ApiResponse<Item>
    }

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
    fun callGoesToTheServerWithTheCommonHeaders() = runBlocking {
        var userAgent: String? = null
        // The handler runs on the server's thread and records the header for the check after the
        // call returns.
        LocalServer.route("/base/item") {
            userAgent = it.requestHeaders.getFirst("User-Agent")
            reply(it, 200, """{"code":200,"data":{"name":"first"},"message":"ok"}""")
        }
        val result = safeApiCall({ api().item() })
        assertEquals("first", result.getOrThrow()!!.name)
        assertTrue(userAgent!!.startsWith("GameSpace/1.0"))
    }

    @Test
    fun productionBaseUrlTakesTheRegionalDomainOfTheUrlRegisteredWithGslb() {
        // clearProperty returns the old value. The finally block puts that value back, or starts
        // the server for a fresh URL when none was set, so later tests still reach the local
        // server.
        val server = System.clearProperty(LocalServer.SETTING)
        try {
            // Index 1 of the configured URLs is the one given a regional domain here.
            AreaChecker.putDomain(ServerConfig.getUrls()[1], "https://eu.game-assistant.api.example/")
            assertEquals("https://eu.game-assistant.api.example/", ServerConfig.getDomain())
        } finally {
            System.setProperty(LocalServer.SETTING, server ?: LocalServer.start())
        }
    }

    @Test
    fun errorsReachTheErrorHandlerOrBecomeApiExceptions() = runBlocking {
        LocalServer.route("/base/expired") { reply(it, 200, """{"code":403001,"message":"expired"}""") }
        LocalServer.route("/base/broken") { reply(it, 500, "down") }
        val seen = mutableListOf<HttpError>()
        HttpErrorHandler.registerCallback(HttpError.TOKEN_EXPIRE) { seen.add(it) }

        val expired = safeApiCall({ api().expired() })
        assertTrue(expired.exceptionOrNull() is TokenExpireException)
        assertEquals(listOf(HttpError.TOKEN_EXPIRE), seen)

        // The plain-text body "down" with status 500 still yields an ApiException carrying 500.
        val broken = safeApiCall({ api().broken() }, showToast = false)
        assertEquals(500, (broken.exceptionOrNull() as ApiException).code)
    }
}
