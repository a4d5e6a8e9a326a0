/*
 * Immutable: both numbers are fixed in the constructor and only read afterwards; the sorting
 * itself is done by whoever holds the items.
 */
package delayinfo;

/**
 * One entry of a latency map: the delay it shows and the weight it is sorted by (higher first).
 */
public class DelayItem {
    private final int delay;
    private final int sortWeight;

    public DelayItem(int delay, int sortWeight) {
        this.delay = delay;
        this.sortWeight = sortWeight;
    }

    public int getDelay() {
        return delay;
    }

    public int getSortWeight() {
        return sortWeight;
    }
}
