/*
 * Callbacks that report each stage of a remote-service client's binding state.
 */
package ipc.api

/**
 * Told how the connection to a remote service goes.
 */
interface ConnectionListener {

    fun onBinding()

    fun onConnected()

    fun onDisconnected()

    fun onReset()
}
