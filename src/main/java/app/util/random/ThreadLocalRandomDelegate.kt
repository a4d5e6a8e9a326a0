package app.util.random

import java.util.Random

class ThreadLocalRandomDelegate : DelegatingRandom() {

    /**
     * Thread-local random for each thread where it is used.
     */
    private val implStorage: RandomThreadLocal =
        RandomThreadLocal()

    override val delegate: Random
        get() = implStorage.get()

    // Creates a new Random the first time a thread reads the value
    class RandomThreadLocal : ThreadLocal<Random>() {
        // Each thread lazily gets its own Random, so threads never share one generator.
        public override fun initialValue(): Random = Random()
    }
}
