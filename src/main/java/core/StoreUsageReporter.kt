/*
 * Each vararg element is one array, and any of them may be null.
 */
package core

/**
 * Receives a usage report of each write to the store: groups of names and values.
 */
interface StoreUsageReporter {

    fun report(vararg groups: Array<out Any?>?)
}
