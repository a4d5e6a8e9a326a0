/*
 * Persistent access needs nothing more than general access.
 */
package hapdelegate

import bootstrap.StoreBootstrap
import core.AuthStatus

/**
 * Store access rules: nothing before StoreBootstrap ran (-200), and the persistent store holds one
 * entry, which must be removed before another is saved (-303).
 */
class StoreAccessRules : AuthStatus {

    override fun checkAccess() {
        if (!StoreBootstrap.configured) {
            throw IllegalStateException("-200")
        }
    }

    override fun checkPersistAccess() {
        checkAccess()
    }

    override fun checkPersistKeys(keys: List<String?>) {
        // Any key counts as an entry, even a null one: a list holding null still throws -303, and
        // only an empty list passes.
        if (keys.isNotEmpty()) {
            throw IllegalStateException("-303")
        }
    }
}
