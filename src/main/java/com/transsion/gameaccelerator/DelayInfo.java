/*
 * Pairs a delay measured before and after acceleration and reports the drop as a whole-number
 * percent string; equality and hashing use both values.
 */
package com.transsion.gameaccelerator;

public final class DelayInfo {
    public int beforeDelay;
    public int afterDelay;

    public DelayInfo(int beforeDelay, int afterDelay) {
        this.beforeDelay = beforeDelay;
        this.afterDelay = afterDelay;
    }

    public final int getAfterDelay() {
        return this.afterDelay;
    }

    public final int getBeforeDelay() {
        return this.beforeDelay;
    }

    public final String getReductionPercent() {
        // Either value being zero returns "0", which also keeps a zero before value out of the
        // divisor.
        if (this.beforeDelay != 0 && this.afterDelay != 0) {
            int before = this.beforeDelay;
            // Integer division truncates: before 120 and after 45 gives 7500 / 120 = 62, and an
            // after value above before gives a negative result.
            return String.valueOf(((before - this.afterDelay) * 100) / before);
        }
        return "0";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DelayInfo)) {
            return false;
        }
        DelayInfo delayInfo = (DelayInfo) other;
        return this.beforeDelay == delayInfo.beforeDelay && this.afterDelay == delayInfo.afterDelay;
    }

    @Override
    public int hashCode() {
        // Equals 31 * before + after, so two instances with the same pair hash alike, as equals
        // requires.
        return Integer.hashCode(this.afterDelay) + (Integer.hashCode(this.beforeDelay) * 31);
    }

    @Override
    public String toString() {
        return "DelayInfo(beforeDelay=" + this.beforeDelay + ", afterDelay=" + this.afterDelay + ')';
    }
}
