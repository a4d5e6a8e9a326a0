/*
 * Adds a property-setting request to the base builder, writing into the same shared Bundle.
 */
package ipc.message

import android.os.Bundle

/**
 * Fills the Bundle of a request that sets a system property.
 */
class PropertyMessageBuilder(bundle: Bundle) : IpcMessageBuilder(bundle) {

    /**
     * Stores the value as a string rather than an int, and a null value is put into the Bundle as
     * it is.
     */
    fun setSystemProperty(key: String, value: String?): PropertyMessageBuilder {
        bundle.putString(IpcMessage.KEY_ACTION, IpcMessage.ACTION_SET_SYSTEM_PROPERTY)
        bundle.putString(IpcMessage.KEY_KEY, key)
        bundle.putString(IpcMessage.KEY_VALUE, value)
        return this
    }
}
