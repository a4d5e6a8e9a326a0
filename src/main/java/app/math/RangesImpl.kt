/*
 * Clamps numbers to given bounds and builds integer ranges and progressions: half-open ranges,
 * descending progressions and copies of a progression with a new step size.
 */
package app.math

public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

public fun Float.coerceAtLeast(minimumValue: Float): Float {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Builds a half-open range, so 2 until 5 gives 2..4, while 2 until 2 gives 2..1, which is empty.
 */
public fun Int.until(to: Int): IntRange {
    // An exclusive end of Int.MIN_VALUE leaves nothing in the range
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}

public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Only a positive step is accepted; for a descending progression such as 10 downTo 1, a step of 3
 * is stored as -3.
 */
public fun IntProgression.step(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    // The new step keeps the direction of this progression
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * An inverted range is rejected before clamping; with bounds 0 and 5, 7 becomes 5, -1 becomes 0
 * and 3 stays 3.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
