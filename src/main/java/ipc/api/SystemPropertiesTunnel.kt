/*
 * String system properties behind one interface: get passes straight to getSystemProperty, and two
 * Boolean checks report named flags.
 */
package ipc.api

/**
 * System properties: read locally, written through the remote panel.
 */
interface SystemPropertiesTunnel {

    fun getSystemProperty(key: String): String

    /** The form most callers read a property in. */
    fun get(key: String): String = getSystemProperty(key)

    fun setSystemProperty(key: String?, value: String?)

    fun isTranosFlagZero(): Boolean

    fun isTranosFlagOne(): Boolean
}
