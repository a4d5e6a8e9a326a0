/*
 * Calls the stored function on every create, so nothing is cached.
 */
package util

/**
 * Companion base that builds a new instance from two arguments.
 */
open class ConstructorFactory<A, B, T>(private val constructor: (A, B) -> T) {

    fun create(a: A, b: B): T = constructor(a, b)
}
