/*
 * Sets a volatile process-wide flag when any instance is built; only this class can set it.
 */
package bootstrap

/**
 * Configures the store: access checks refuse every call until a StoreBootstrap has been created.
 */
class StoreBootstrap {

    init {
        configured = true
    }

    companion object {
        @Volatile
        var configured = false
            private set
    }
}
