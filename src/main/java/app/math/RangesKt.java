/*
 * Static entry points for min, max, clamp and integer-progression helpers. Each one forwards its
 * arguments unchanged to the same-named RangesImpl method and returns that result, adding no
 * checks of its own.
 */
package app.math;

public abstract class RangesKt extends RangesImpl {


    public static float maxFloat(float a, float b) {
        return RangesImpl.maxFloat(a, b);
    }

    public static int maxInt(int a, int b) {
        return RangesImpl.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return RangesImpl.maxLong(a, b);
    }

    public static int minInt(int a, int b) {
        return RangesImpl.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return RangesImpl.minLong(a, b);
    }

    public static int clampInt(int value, int min, int max) {
        // The arguments keep the order value, min, max when passed on.
        return RangesImpl.clampInt(value, min, max);
    }

    public static IntProgression rangeTo(int start, int end) {
        return RangesImpl.rangeTo(start, end);
    }

    public static IntProgression step(IntProgression intProgression, int step) {
        return RangesImpl.step(intProgression, step);
    }

    /**
     * Builds a descending progression from from down to to.
     */
    public static IntProgression downTo(int from, int to) {
        return RangesImpl.downTo(from, to);
    }

}
