/*
 * Holds the PalmID auth code in memory, and the user profile both in memory and as JSON under
 * "spUserInfoKey" in SpHelper storage. saveUserInfo writes both, and the getter reads storage only
 * while nothing is held.
 */
package com.transsion.usercenter.login.palmidlogin

import com.google.gson.Gson
import com.transsion.common.smartutils.util.SpHelper
import com.transsion.usercenter.login.UserInfo

class PalmIdCache {
    private val gson by lazy {
        Gson()
    }

    var authCode: String? = null

    var userInfo: UserInfo? = null
        get() {
            try {
                // A failed read or parse leaves the value null, so the next access tries storage
                // again.
                if (field == null) {
                    val json = SpHelper.getInstance().getString("spUserInfoKey")
                    field = gson.fromJson(json, UserInfo::class.java)
                }
            } catch (t: Throwable) {
                // 读取或解析失败时忽略
            }
            return field
        }
        private set

    fun saveUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        SpHelper.getInstance().putString("spUserInfoKey", gson.toJson(userInfo))
    }
}
