/*
 * The selector passed to LoginFactory.create, one login service per value.
 */
package com.transsion.usercenter.login

/**
 * How the user logs in: with the Palm ID account, with the game server, or with Palm ID first and
 * then the game server.
 */
enum class LoginTye {
    PALM_ID_LOGIN,
    SERVER_LOGIN,
    DOUBLE_lOGIN
}
