/*
 * Login service backed by the PalmID SDK. init must be called first: it keeps the application
 * context, builds the auth parameters, creates the PalmID instance, and sets the referer header to
 * the openId when a user is already logged in. Profile reads go through refreshProfile, which
 * copies the SDK profile into PalmIdCache and falls back to the cached copy when the SDK returns
 * none. login caches the result, sets the token header and referer, then reports success, or maps
 * failures to integer codes.
 */
package com.transsion.usercenter.login.palmidlogin

import android.content.Context
import android.text.TextUtils
import app.context.AppContext
import com.transsion.common.network.CommonHeader
import com.transsion.common.network.RetrofitClient
import com.transsion.common.smartutils.util.LogUtil
import com.transsion.landator.PalmAuthParam
import com.transsion.landator.PalmID
import com.transsion.landator.data.PalmAuthResult
import com.transsion.usercenter.login.UserInfo
import com.transsion.common.smartutils.util.ToastUtil
import app.account.AccountService as LoginService
import app.account.AppConstants
import app.callback.LoginCallback
import resource.R

/**
 * PalmID 登录
 */
class PalmIdLogin : LoginService {

    private val palmCache by lazy {
        PalmIdCache()
    }

    private var appContext: Context? = null

    override fun clear() {
    }

    override fun setSessionToken(token: String) {
        // The token is sent as a "token" header on later Retrofit requests.
        RetrofitClient.addHeader("token", token)
    }

    override fun getUserInfo(): UserInfo? {
        // Each call refreshes from the SDK and rewrites the cache, so every user id read through
        // UserLoginHelper also writes stored data.
        refreshProfile()
        return palmCache.userInfo
    }

    override fun getSessionId(): String? {
        return getUserInfo()?.openId
    }

    override fun getAccessToken(): String {
        // Returns an empty string when PalmID has no token.
        return PalmID.peekInstance(appContext).getAccessToken() ?: ""
    }

    override fun isLoggedIn(): Boolean {
        val hasLogin = PalmID.peekInstance(appContext).isLoggedIn()
        LogUtil.debug("PalmIdLogin", "palmID has login:$hasLogin")
        return hasLogin
    }

    private fun isPalmIdAvailable(): Boolean {
        return PalmID.peekInstance(appContext) != null
    }

    private fun refreshProfile() {
        val profile = PalmID.peekInstance(appContext).getProfile()
        if (profile != null) {
            // The nickname wins; an empty nickname falls back to the username, so nickname "" and
            // username "amy" give "amy".
            val name =
                if (TextUtils.isEmpty(profile.nickname)) profile.username else profile.nickname
            palmCache.saveUserInfo(UserInfo(profile.openId, name, profile.avatarUrl))
        }
    }

    override fun init(context: Context) {
        appContext = context.applicationContext
        val palmAuthParam = PalmAuthParam.Builder()
            .setAppId("YOUR_PALM_APP_ID")
            .setScopes(AppConstants.INSTANCE.scopes)
            .setType(4)
            .setLoginHint(context.packageName)
            .useDefaultRedirect()
            .build()
        // The instance must exist before isLoggedIn and getUserInfo below, which use peekInstance.
        PalmID.getInstance(appContext, palmAuthParam)
        // A logged-out user gets an empty referer.
        val userId = if (isLoggedIn()) getUserInfo()?.openId else null
        CommonHeader.refererValue = userId ?: ""
        LogUtil.debug("PalmIdLogin", "palmID createInstance")
    }

    override fun login(context: Context, callback: LoginCallback) {
        // Reports code 1001 when no PalmID instance exists, before any SDK call.
        if (!isPalmIdAvailable()) {
            callback.onFailure(1001)
            return
        }
        PalmID.peekInstance(context).login(context, object : PalmID.AuthCallback {
            override fun onSuccess(palmAuthResult: PalmAuthResult) {
                LogUtil.debug("PalmIdLogin", "palmID has login success")
                palmCache.authCode = palmAuthResult.getAuthCode()
                palmCache.saveUserInfo(
                    UserInfo(
                        palmAuthResult.getOpenid() ?: "",
                        palmAuthResult.getNickName(),
                        palmAuthResult.getAvatarUrl()
                    )
                )
                // A missing access token sets the header to an empty string.
                setSessionToken(palmAuthResult.getAccessToken() ?: "")
                CommonHeader.refererValue = palmAuthResult.getOpenid() ?: ""
                callback.onSuccess()
            }

            override fun onError(error: Int, errorMsg: String) {
                LogUtil.debug("PalmIdLogin", "palmID has login fail$error-$errorMsg")
                // Only this error code shows the not-installed hint toast with the app name. Every
                // error, including this one, is passed on unchanged.
                if (error == 40103) {
                    ToastUtil.show(
                        AppContext.getAppContext().getString(
                            R.string.no_install_hint,
                            AppContext.getAppContext().resources.getString(R.string.app_name)
                        )
                    )
                }
                callback.onFailure(error)
            }

            override fun onCancel() {
                LogUtil.debug("PalmIdLogin", "palmID has login cancel")
                // Cancellation goes through onFailure with code 1000, so UserLoginHelper drops its
                // interceptors as for any failure.
                callback.onFailure(1000)
            }
        })
    }

}
