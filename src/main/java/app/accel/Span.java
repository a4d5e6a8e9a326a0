/*
 * Immutable pair of start and end integers, fixed at construction with no range checks.
 */
package app.accel;

public class Span {

    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }
}
