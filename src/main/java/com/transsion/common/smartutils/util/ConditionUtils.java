/*
 * Picks one of two values by a condition. Both values are evaluated before the call, so neither is
 * lazy.
 */
package com.transsion.common.smartutils.util;

public final class ConditionUtils {
    private ConditionUtils() {
    }

    /** {@code first} when the condition holds, else {@code second}. */
    public static <T> T select(boolean condition, T first, T second) {
        return condition ? first : second;
    }
}
