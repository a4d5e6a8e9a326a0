/*
 * A choice between two backend environments, TEST or PRD.
 */
package com.transsion.common.network

/** The backend environment the client talks to. */
enum class NetEnv {
    TEST, PRD
}
