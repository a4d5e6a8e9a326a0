/*
 * Steps a client takes to reach a remote service, from naming it to tearing it down.
 */
package ipc.api

import android.content.Intent

/**
 * Binding to a remote service: the intent that names it, the connection, bind, unbind and reset.
 */
interface ServiceLifecycle {

    fun getServiceIntent(): Intent

    fun createConnection()

    fun bind()

    fun unbind()

    fun resetService()
}
