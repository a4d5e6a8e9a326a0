/*
 * Login result payload: the session token and optional account data.
 */
package com.transsion.usercenter.login.serverlogin

data class TokenBean(
    var token: String = "",
    var accountDTO: AccountDTO? = null
)
