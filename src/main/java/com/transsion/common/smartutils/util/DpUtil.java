/*
 * Multiplies dp by the display density and rounds: 10 dp at density 2.75 gives 27.5, which rounds
 * to 28 px.
 */
package com.transsion.common.smartutils.util;

public final class DpUtil {
    private DpUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * AppUtil.getContext().getResources().getDisplayMetrics().density);
    }
}
