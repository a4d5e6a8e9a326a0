package com.subao.common.utils;

import java.util.Locale;

/** Stand-in for the accelerator SDK's (outside code) locale helper: the fixed locale for machine-readable text (ASCII digits). */
public final class LocaleUtils {
    public static final Locale LOCALE = Locale.US;

    private LocaleUtils() {
    }
}
