/*
 * Keeps the login token and user id in memory, backed by shared preferences, and wraps the login
 * service call in safeApiCall. The service is created on first use.
 */
package com.transsion.usercenter.login.serverlogin

import android.text.TextUtils
import com.transsion.common.network.RetrofitClient
import com.transsion.common.network.safeApiCall
import com.transsion.common.smartutils.util.SpUtils

class ServerLoginRepository {
    private val service: LoginService by lazy {
        RetrofitClient.createService(LoginService::class.java) as LoginService
    }

    var token: String = ""
        get() {
            // An empty cached value triggers a read from storage, so after a restart the first
            // access loads the saved token. An empty saved value stays empty.
            if (TextUtils.isEmpty(field)) {
                field = SpUtils.getInstance().getString("serverToken", "")
            }
            return field
        }
        set(value) {
            field = value
            SpUtils.getInstance().put("serverToken", value)
        }

    var userId: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = SpUtils.getInstance().getString("spUseridKey", "")
            }
            return field
        }
        set(value) {
            field = value
            SpUtils.getInstance().put("spUseridKey", value)
        }

    suspend fun gameSpaceLogin() = safeApiCall({ service.gameSpaceLogin() })

    /**
     * Both setters also write "" to storage, so the cleared state survives a restart.
     */
    fun clearSession() {
        token = ""
        userId = ""
    }

}
