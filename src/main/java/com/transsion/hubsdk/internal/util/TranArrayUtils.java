/*
 * Static helpers that test whether an array contains a value or find its index. The generic pair
 * compares with Objects.equals, so a null element matches a null value, while the int, long and
 * char overloads compare with == in a plain loop. A null array counts as empty: contains returns
 * false and indexOf returns -1.
 */
package com.transsion.hubsdk.internal.util;

import java.util.Objects;

public class TranArrayUtils {
    /**
     * Delegates to indexOf, so it shares its null handling and equality. For example, contains(new
     * String[]{"a", null}, null) is true.
     */
    public static <T> boolean contains(T[] arr, T value) {
        return indexOf(arr, value) != -1;
    }

    /**
     * A linear scan that stops at the first match: for {3, 7, 7} and 7 it returns true after
     * checking two elements. exclude is only a second local reference to the same array, not a
     * copy.
     */
    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        } else {
            int[] exclude = array;
            int length = exclude.length;
            for (int icount = 0; icount < length; icount++) {
                int element = exclude[icount];
                if (element == value) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The same first-match scan as the int overload, for long values.
     */
    public static boolean contains(long[] array, long value) {
        if (array == null) {
            return false;
        } else {
            long[] exclude = array;
            int length = exclude.length;
            for (int icount = 0; icount < length; icount++) {
                long element = exclude[icount];
                if (element == value) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The same scan again, for char values compared with ==.
     */
    public static boolean contains(char[] array, char value) {
        if (array == null) {
            return false;
        } else {
            char[] exclude = array;
            int length = exclude.length;
            for (int icount = 0; icount < length; icount++) {
                char element = exclude[icount];
                if (element == value) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the first matching index, so duplicates report the lowest: {"a", "b", "a"} with "a"
     * gives 0. A result of -1 means either that the value is absent or that the array is null, and
     * callers cannot tell these apart.
     */
    public static <T> int indexOf(T[] arr, T value) {
        if (arr == null) {
            return -1;
        } else {
            int size = arr.length;
            for (int i = 0; i < size; i++) {
                // Objects.equals is true when both are null and otherwise calls
                // arr[i].equals(value), so the element's class decides what counts as equal.
                if (Objects.equals(arr[i], value)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
