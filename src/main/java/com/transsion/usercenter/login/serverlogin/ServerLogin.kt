/*
 * Logs in through the repository's game-space call, then sets the returned token as a network
 * header, saves it and broadcasts it inside the app. Login state depends only on whether the
 * stored token is non-empty. init re-applies any saved token after a restart.
 */
package com.transsion.usercenter.login.serverlogin

import android.content.Context
import android.content.Intent
import com.transsion.common.network.RetrofitClient
import com.transsion.common.smartutils.util.LogUtils
import com.transsion.usercenter.login.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.account.AccountService
import app.callback.LoginCallback

class ServerLogin : AccountService {

    private val repository: ServerLoginRepository by lazy { ServerLoginRepository() }

    override fun init(context: Context) {
        // Sends a token saved by an earlier session as the header again, so requests carry it
        // without a new login.
        setSessionToken(getAccessToken())
    }

    override fun getSessionId(): String {
        return repository.userId
    }

    fun setUserId(userId: String) {
        repository.userId = userId
    }

    override fun setSessionToken(token: String) {
        RetrofitClient.addHeader("token", token)
        repository.token = token
    }

    override fun login(context: Context, loginCallBack: LoginCallback) {
        // Runs on the main dispatcher, so both callbacks are called on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val gameSpaceLoginResult = repository.gameSpaceLogin()
            if (gameSpaceLoginResult.isSuccess) {
                LogUtils.log(TAG, "ServerLogin has login success")
                // This must run before the broadcast, which reads the token back through
                // getAccessToken. A missing token becomes "", so isLoggedIn then returns false.
                setSessionToken(gameSpaceLoginResult.getOrNull()?.token ?: "")
                notifyLoginToken(context, getAccessToken())
                LogUtils.log(TAG, "ServerLogin has login success")
                repository.userId = gameSpaceLoginResult.getOrNull()?.accountDTO?.userId ?: ""
                loginCallBack.onSuccess()
            } else {
                // Every unsuccessful result reports the same code, whatever the cause.
                loginCallBack.onFailure(1002)
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        LogUtils.log(TAG, "ServerLogin has login isLogin: ${getAccessToken().isNotEmpty()}")
        return getAccessToken().isNotEmpty()
    }

    override fun getAccessToken(): String = repository.token

    override fun clear() {
        repository.clearSession()
    }

    override fun getUserInfo(): UserInfo? {
        return null
    }

    private fun notifyLoginToken(context: Context, loginToken: String) {
        // 广播通知登录 token
        val broadCastLoginIntent = Intent("actionLoginToken")
        // Limits delivery to receivers in this app's own package.
        broadCastLoginIntent.setPackage(context.packageName)
        broadCastLoginIntent.putExtra("keyLoginToken", loginToken)
        context.sendBroadcast(broadCastLoginIntent)
    }

    companion object {
        private const val TAG = "ServerLogin"
    }
}
