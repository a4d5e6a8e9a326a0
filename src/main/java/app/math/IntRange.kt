/*
 * Presents a step-one integer progression as a closed range whose bounds are its first and last
 * values.
 */
package app.math

class IntRange(
        start: Int,
        endInclusive: Int
) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first

    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other, so 5..1 equals EMPTY (1..0); hashCode returns -1 for
     * all of them to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)


    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)


    override fun toString(): String = "$first..$last"


    companion object {

        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
