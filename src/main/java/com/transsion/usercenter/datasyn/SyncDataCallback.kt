/*
 * A single-method interface, so Kotlin callers can pass a lambda; the status may be null.
 */
package com.transsion.usercenter.datasyn

/**
 * Told how writing one setting ended.
 */
fun interface SyncDataCallback {
    fun onSyncData(status: DataSyncStatus?)
}
