/*
 * Process-wide singleton, reached through get(), that fronts a lazily created login service. It
 * exposes the service's token, user id and profile as strings, with "" when no service or value
 * exists. init must run first: it stores the application context, initializes the service, and
 * registers for token-expiry HTTP errors and PalmID status changes. On TOKEN_EXPIRE, onError
 * starts a silent re-login with a no-op callback. login runs the service login, tracks isLogining,
 * and notifies and then drops the registered interceptors.
 */
package com.transsion.usercenter.login

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.events.NullCheck
import com.transsion.common.network.HttpError
import com.transsion.common.network.HttpErrorCallback
import com.transsion.common.network.HttpErrorHandler
import com.transsion.common.smartutils.util.LogUtil
import com.transsion.landator.PalmID
import app.account.AccountService as LoginService
import app.callback.LoginCallback
import com.transsion.usercenter_api.LoginInterceptor

class UserLoginHelper : HttpErrorCallback, PalmID.StatusListener {

    private var appContext: Context? = null
    /**
     * Built on first access with the double-login type. Every getter below goes through
     * getLoginService, so the first read of any of them creates the service.
     */
    private val userLogin: LoginService? by lazy { LoginFactory.create(LoginTye.DOUBLE_lOGIN) }

    private val palmLoggedListeners = ArrayList<Any>()
    /**
     * One-shot listeners: the list is emptied after every login attempt, success or failure, so
     * each must be added again for the next login.
     */
    private val loginInterceptors = ArrayList<LoginInterceptor>()

    override fun onStatusChanged(isLoggedIn: Boolean) {
        LogUtil.debug("UserLoginHelper", "IPalmLoggedListener:$isLoggedIn")
        palmLoggedListeners.forEach {
            NullCheck.requireNull(it)
            if (!isLoggedIn) {
                throw NullPointerException()
            }
        }
    }

    override fun onError(httpError: HttpError) {
        // Before init there is no context, so a token expiry is ignored.
        if (appContext == null) return
        getLoginService()?.login(appContext!!, EmptyLoginCallback())
    }

    fun addLoginInterceptor(loginInterceptor: LoginInterceptor) {
        loginInterceptors.add(loginInterceptor)
    }

    val token: String
        get() {
            return getLoginService()?.accessToken ?: ""
        }

    val nickName: String
        get() {
            return getLoginService()?.userInfo?.nickName ?: ""
        }

    val userId: String
        get() {
            return getLoginService()?.sessionId ?: ""
        }

    val avatarUrl: String
        get() {
            return getLoginService()?.userInfo?.avatarUrl ?: ""
        }

    val userInfo: UserInfo?
        get() {
            return getLoginService()?.userInfo
        }

    fun getLoginService(): LoginService? {
        return userLogin
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        getLoginService()?.init(context)
        HttpErrorHandler.registerCallback(HttpError.TOKEN_EXPIRE, this)
        PalmID.peekInstance(context).addListener(this)
    }

    val hasAvatar: Boolean
        get() = !TextUtils.isEmpty(getLoginService()?.userInfo?.avatarUrl)

    val hasPalmSession: Boolean
        get() = (getLoginService() as? PalmLoginService)?.hasPalmSession() ?: false

    fun isLoggedIn(): Boolean {
        return getLoginService()?.isLoggedIn() ?: false
    }

    var isLogining = false
        private set

    fun login(context: Context, loginCallBack: LoginCallback) {
        // Service state is cleared before the new attempt, and isLogining stays true until the
        // service reports success or failure.
        getLoginService()?.clear()
        isLogining = true
        getLoginService()?.login(context, object : LoginCallback {
            override fun onSuccess() {
                isLogining = false
                for (loginInterceptor in loginInterceptors) {
                    // Interceptors are told only about success; on failure they are discarded
                    // without a call.
                    loginInterceptor.onLoginResult(true)
                }
                loginInterceptors.clear()
                loginCallBack.onSuccess()
            }

            override fun onFailure(code: Int) {
                isLogining = false
                loginInterceptors.clear()
                loginCallBack.onFailure(code)
            }
        })
    }

    fun openAccountPage(activity: Activity) {
        PalmID.peekInstance(activity).loginFromActivity(activity, null)
    }

    fun updateToken(token: String) {
        getLoginService()?.setSessionToken(token)
    }

    fun saveUser(userId: String, token: String) {
        // The token is applied first; the user id is stored only when the service is a
        // PalmLoginService.
        updateToken(token)
        (getLoginService() as? PalmLoginService)?.setUserId(userId)
    }

    class EmptyLoginCallback : LoginCallback {
        override fun onSuccess() {

        }

        override fun onFailure(code: Int) {

        }

    }

    companion object {
        /**
         * Synchronized lazy creation yields one instance across threads.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserLoginHelper()
        }

        fun get(): UserLoginHelper {
            return instance.value
        }
    }

}
