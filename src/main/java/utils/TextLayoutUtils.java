/*
 * Each call lays the full text out anew at the given width; nothing is cached, so the cost grows
 * with text length.
 */
package utils;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Measures whether a text fits a width within a number of lines.
 */
public final class TextLayoutUtils {

    private TextLayoutUtils() {
    }

    /** Lays the text out at the given size (sp) and letter spacing; true when it needs at most maxLines lines. */
    public static boolean isTextFitting(Context context, CharSequence text, float fontSizeSp,
                                        float letterSpacing, int maxLines, int width) {
        // A zero or negative width reports false before any layout is built.
        if (width <= 0) {
            return false;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Converts sp to pixels with the display metrics: 14sp at a scaled density of 2 gives a
        // 28px text size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp,
                context.getResources().getDisplayMetrics()));
        paint.setLetterSpacing(letterSpacing);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
        return layout.getLineCount() <= maxLines;
    }
}
