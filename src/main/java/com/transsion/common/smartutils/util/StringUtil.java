/*
 * Exposes the package-private SpannableUtils.style to other packages, with the bold choice that
 * applyTextSize leaves off.
 */
package com.transsion.common.smartutils.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** The text with its price at {@code sizePx} pixels, bold when asked. */
    public static CharSequence formatPriceText(String text, int sizePx, boolean bold) {
        return SpannableUtils.style(text, sizePx, bold);
    }
}
