/*
 * Callers run a check before the matching store operation; returning normally means allowed.
 */
package core

/**
 * Access checks of the store; each throws IllegalStateException carrying the store's error code.
 */
interface AuthStatus {

    fun checkAccess()

    fun checkPersistAccess()

    fun checkPersistKeys(keys: List<String?>)
}
