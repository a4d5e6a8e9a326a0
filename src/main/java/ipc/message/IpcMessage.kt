/*
 * Names the Bundle keys and action values that the builders write, and reads the result string
 * back from the same Bundle the request was built in.
 */
package ipc.message

import android.os.Bundle

/**
 * A request to the remote panel, kept in a Bundle: what to do (a setting or a property), its key,
 * value and settings table. The panel writes its result back into the same Bundle.
 */
class IpcMessage(val bundle: Bundle) {

    /**
     * Null until a string is stored under KEY_RESULT, because Bundle.getString returns null for an
     * absent key.
     */
    fun getResult(): String? = bundle.getString(KEY_RESULT)

    companion object {
        /** The tunnel to the system smart panel's remote service. */
        const val TUNNEL_SMART_PANEL = "smart_panel"

        const val KEY_ACTION = "action"
        const val KEY_KEY = "key"
        const val KEY_VALUE = "value"
        const val KEY_SCOPE = "scope"
        const val KEY_RESULT = "result"

        const val ACTION_PUT_INT_SETTING = "put_int_setting"
        const val ACTION_SET_SYSTEM_PROPERTY = "set_system_property"
    }
}
