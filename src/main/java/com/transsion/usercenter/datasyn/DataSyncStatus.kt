/*
 * A two-valued result; syncData may also return null instead of either value.
 */
package com.transsion.usercenter.datasyn

/**
 * Outcome of writing one setting to a sync target.
 */
enum class DataSyncStatus {
    SUCCESS,
    FAILURE
}
