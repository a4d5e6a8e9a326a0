/*
 * Implementers get one call per outcome; onError carries a text describing the failure.
 */
package com.transsion.gameaccelerator.xunyou

/**
 * How an accelerator reports back to AcceleratorManager: started, failed, or its VPN went down.
 */
interface AccelerateCallback {
    fun onSuccess()

    fun onError(errMsg: String)

    fun onStop()
}
