package com.transsion.common.network

/** The server refused the user's token as expired (code 403001). */
class TokenExpireException : ApiException(403001, "token expired")
