package com.transsion.common.network

/** The server refused the request's arguments (code 4001). */
class ArgumentException : ApiException(4001, "wrong arguments")
