/*
 * Random source whose calls, plain or ranged, go to ThreadLocalRandom.current(), so each thread
 * draws from its own generator.
 */
package app.util.concurrent

import app.util.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatingRandom() {
    /**
     * Bounded calls go straight to ThreadLocalRandom rather than through the inherited delegate
     * path. The bound must be positive, or ThreadLocalRandom throws IllegalArgumentException.
     */
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override val delegate: Random
        get() = ThreadLocalRandom.current()  // 每次调用都返回当前线程的实例

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
