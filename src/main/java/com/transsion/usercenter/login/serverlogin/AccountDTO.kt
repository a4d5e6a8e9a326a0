/*
 * Holds the user id read from the account data in a login result.
 */
package com.transsion.usercenter.login.serverlogin

data class AccountDTO(
    var userId: String = ""
)
