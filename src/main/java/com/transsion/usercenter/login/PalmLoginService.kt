/*
 * An AccountService extension, implemented by DoubleLogin, that can report the palm session and
 * set the user id.
 */
package com.transsion.usercenter.login

import app.account.AccountService

/**
 * A login that holds a Palm ID session besides the game server's user.
 */
interface PalmLoginService : AccountService {
    fun hasPalmSession(): Boolean

    fun setUserId(userId: String)
}
