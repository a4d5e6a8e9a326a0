package app.util.random

/**
 * Constructs the error message for `require` functions that are called before a random generation operation.
 *
 * @param from the start of the range.
 * @param until the end of the range (exclusive).
 */
internal fun rangeErrorMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

/**
 * Checks that the specified [from] value is less than the specified [until] value for random number generation.
 * The [from] value should be inclusive and [until] should be exclusive.
 *
 * @throws IllegalArgumentException if the specified [from] value is not less than [until].
 */
internal fun checkRangeDouble(from: Double, until: Double): Unit =
    require(until > from) { rangeErrorMessage(from, until) }

/**
 * Checks that the specified [from] value is less than the specified [until] value for random number generation.
 * The [from] value should be inclusive and [until] should be exclusive.
 *
 * @throws IllegalArgumentException if the specified [from] value is not less than [until].
 */
internal fun checkRangeInt(from: Int, until: Int): Unit =
    require(until > from) { rangeErrorMessage(from, until) }

/**
 * Checks that the specified [from] value is less than the specified [until] value for random number generation.
 * The [from] value should be inclusive and [until] should be exclusive.
 *
 * @throws IllegalArgumentException if the specified [from] value is not less than [until].
 */
internal fun checkRangeLong(from: Long, until: Long): Unit =
    require(until > from) { rangeErrorMessage(from, until) }

// Keeps the [bitCount] highest bits of this value; yields 0 when [bitCount] is 0.
internal fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (32 - bitCount)) and (-bitCount shr 31)

// Index of the highest set bit of [value].
internal fun floorLog2(value: Int): Int = 31 - value.countLeadingZeroBits()
