/*
 * Describes a range by its inclusive bounds; it is empty when the start exceeds the end.
 */
package app.math

interface ClosedRange<T : Comparable<T>> {


    public val start: T

    public val endInclusive: T

    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive


    fun isEmpty(): Boolean = start > endInclusive
}
