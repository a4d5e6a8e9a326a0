package com.transsion.usercenter_api.bean

/**
 * One user setting kept in the cloud: its group id, the app it belongs to, its key and value.
 */
data class ConfigInfoBean(
    var configId: String?,
    var appId: String?,
    var configKey: String?,
    var configValue: String?
)
