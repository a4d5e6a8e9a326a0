/*
 * Fills a caller-supplied Bundle with one request's fields, then wraps that same Bundle without
 * copying it.
 */
package ipc.message

import android.os.Bundle

/**
 * Fills the Bundle of a request to the remote panel.
 */
open class IpcMessageBuilder(protected val bundle: Bundle) {

    /**
     * Repeated calls overwrite the same keys, and it returns this so calls can be chained.
     */
    fun putIntSetting(key: String, value: Int, type: Int): IpcMessageBuilder {
        bundle.putString(IpcMessage.KEY_ACTION, IpcMessage.ACTION_PUT_INT_SETTING)
        bundle.putString(IpcMessage.KEY_KEY, key)
        bundle.putInt(IpcMessage.KEY_VALUE, value)
        bundle.putInt(IpcMessage.KEY_SCOPE, type)
        return this
    }

    fun build() = IpcMessage(bundle)
}
