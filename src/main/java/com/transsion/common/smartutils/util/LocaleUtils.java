/*
 * Holds the set of locale keys checked when placing the percent sign.
 */
package com.transsion.common.smartutils.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class LocaleUtils {
    /** Language plus country of the locales that write the percent sign before the number. */
    public static final Set<String> specialFormatLocales =
            new HashSet<>(Arrays.asList("trTR", "faIR", "euES", "kkKZ"));

    private LocaleUtils() {
    }
}
