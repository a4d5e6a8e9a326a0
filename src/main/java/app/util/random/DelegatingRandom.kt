/*
 * Adapts a java.util.Random to Kotlin's Random by forwarding each core call to the generator
 * returned by delegate, which subclasses supply.
 */
package app.util.random

import kotlin.random.Random

/**
 * The internal constructor limits subclassing to this module.
 */
abstract class DelegatingRandom internal constructor() : Random() {
    abstract val delegate: java.util.Random

    /**
     * Keeps the top bitCount bits of one 32-bit draw. For bitCount 8 the value is shifted right by
     * 24, giving 0 to 255; bitCount 0 yields 0.
     */
    public override fun nextBits(bitCount: Int): Int = delegate.nextInt().takeUpperBits(bitCount)

    public override fun nextInt(): Int = delegate.nextInt()

    public override fun nextInt(until: Int): Int = delegate.nextInt(until)

    public override fun nextBoolean(): Boolean = delegate.nextBoolean()

    /**
     * Fills the caller's array in place and returns that same array.
     */
    public override fun nextBytes(array: ByteArray): ByteArray = array.also { delegate.nextBytes(it) }

    public override fun nextDouble(): Double = delegate.nextDouble()

    public override fun nextFloat(): Float = delegate.nextFloat()

    public override fun nextLong(): Long = delegate.nextLong()
}
