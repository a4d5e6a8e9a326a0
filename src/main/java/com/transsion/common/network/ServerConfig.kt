/*
 * Chooses the server base URL and asks AreaChecker for the domain to use with it. The system
 * property gamespace.server overrides both environments. Otherwise env picks the test or
 * production URL, and it stays production unless setTestEnv(true) has run.
 */
package com.transsion.common.network

import gslb.AreaChecker

object ServerConfig {
    @JvmStatic
    fun getDomain(): String {
        return gslb.AreaChecker.getDomain(getBaseUrl(), true)
    }
    @JvmStatic
    fun getUrls(): Array<String> {
        return arrayOf(TEST_URL, PRD_URL)
    }

    /** The base URL of each environment, as getBaseUrl gives it and AreaChecker knows it. */
    private const val TEST_URL = "https://test-game-assistant.api.example/"
    private const val PRD_URL = "https://game-assistant.api.example/"

    var env: NetEnv = NetEnv.PRD
        private set
    @JvmStatic
    fun setTestEnv(isTest: Boolean) {
        env = if (isTest) NetEnv.TEST else NetEnv.PRD
    }

    fun getBaseUrl(): String {
        System.getProperty("gamespace.server")?.let { return it }
        return if (env == NetEnv.TEST) {
            TEST_URL
        } else {
            PRD_URL
        }
    }
}
