/*
 * Open-then-close contract in which connect reports success as a Boolean.
 */
package ipc.api

/**
 * A channel to another app's data: connect before use, close when done.
 */
interface Tunnel {

    fun connect(): Boolean

    fun close()
}
