package app.math;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // An empty progression, such as 5 to 1 with step 1, starts with hasMore false.
        this.hasMore = step > 0 ? first <= last : first >= last;
        // When empty, next is parked on end so nextInt falls into the end branch and throws.
        this.next = hasMore ? first : end;
    }


    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Reaching end returns it once; a second call then throws.
        if (value == end) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            // Only exact equality with end stops iteration, so end is expected to be reachable
            // from first by whole steps.
            next = value + step;
        }
        return value;
    }
}
