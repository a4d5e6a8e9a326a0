/*
 * Finds the first number-like run in a text with a regex and styles only that range, leaving the
 * rest plain. StringUtil reuses the same package-private routine with the bold option.
 */
package com.transsion.common.smartutils.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sets the amount in a text (its first run of digits) apart by size and weight.
 */
public final class SpannableUtils {
    /**
     * A digit followed by any digits, dots or commas. In "Only 1,299.00 a month" it matches
     * 1,299.00 (index 5 to 13), and a trailing dot, as in "Pay 12.", is included.
     */
    private static final Pattern AMOUNT = Pattern.compile("\\d[\\d.,]*");

    private SpannableUtils() {
    }

    /** The text with its amount drawn at {@code sizePx} pixels; a text without digits is unchanged. */
    public static CharSequence applyTextSize(String text, int sizePx) {
        return style(text, sizePx, false);
    }

    static CharSequence style(String text, int sizePx, boolean bold) {
        SpannableString span = new SpannableString(text);
        Matcher m = AMOUNT.matcher(text);
        if (m.find()) {
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the amount unstyled.
            span.setSpan(new AbsoluteSizeSpan(sizePx), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
