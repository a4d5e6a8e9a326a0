package com.transsion.usercenter.login

/**
 * 用户实体类
 */
class UserInfo constructor(var openId: String, var nickName: String?, var avatarUrl: String?)
