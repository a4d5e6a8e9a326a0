/*
 * Maps a LoginTye to an AccountService. DoubleLogin chains two logins: the second starts only
 * after the first reports success. Afterwards tokens and the session come from serverLogin, while
 * user info comes from palmLogin.
 */
package com.transsion.usercenter.login

import android.content.Context
import app.account.AccountService
import app.callback.LoginCallback
import com.transsion.usercenter.login.palmidlogin.PalmIdLogin
import com.transsion.usercenter.login.serverlogin.ServerLogin

object LoginFactory {

    /**
     * Each call builds fresh instances, so callers that need a single login state must keep the
     * returned service.
     */
    fun create(type: LoginTye): AccountService = when (type) {
        LoginTye.PALM_ID_LOGIN -> PalmIdLogin()
        LoginTye.SERVER_LOGIN -> ServerLogin()
        LoginTye.DOUBLE_lOGIN -> DoubleLogin(PalmIdLogin(), ServerLogin())
    }

    /**
     * Palm ID login first; its token then logs in to the game server, whose token and user id
     * the app uses from then on.
     */
    class DoubleLogin(private val palmLogin: AccountService, private val serverLogin: ServerLogin) :
        PalmLoginService {

        override fun init(context: Context) {
            palmLogin.init(context)
            serverLogin.init(context)
        }

        override fun login(context: Context, callback: LoginCallback) {
            // A failure code from the first login goes straight to callback and the second login
            // never starts; after success, serverLogin reports to callback directly.
            palmLogin.login(context, object : LoginCallback {
                override fun onSuccess() {
                    serverLogin.login(context, callback)
                }

                override fun onFailure(code: Int) {
                    callback.onFailure(code)
                }
            })
        }

        /**
         * Counts as logged in only when both parts are.
         */
        override fun isLoggedIn(): Boolean = palmLogin.isLoggedIn() && serverLogin.isLoggedIn()

        override fun getAccessToken(): String = serverLogin.getAccessToken()

        override fun getSessionId(): String = serverLogin.getSessionId()

        override fun setSessionToken(str: String) = serverLogin.setSessionToken(str)

        override fun getUserInfo(): UserInfo? = palmLogin.getUserInfo()

        override fun clear() {
            palmLogin.clear()
            serverLogin.clear()
        }

        /**
         * Checks only palmLogin, so it can be true while isLoggedIn is false.
         */
        override fun hasPalmSession(): Boolean = palmLogin.isLoggedIn()

        override fun setUserId(userId: String) {
            serverLogin.setUserId(userId)
        }
    }
}
