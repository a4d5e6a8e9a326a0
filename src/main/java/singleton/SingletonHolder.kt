/*
 * getInstance builds the value once, under a lock, with double-checked reads of a volatile field;
 * later calls ignore their arguments.
 */
package singleton

/**
 * Companion base that builds one shared instance from the first two arguments given.
 */
open class SingletonHolder<A, B, T>(private val creator: (A, B) -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(a: A, b: B): T {
        return instance ?: synchronized(this) {
            instance ?: creator(a, b).also { instance = it }
        }
    }
}
