/*
 * Converts density-independent pixels to whole pixels.
 */
package app.pay;

import android.content.Context;

public abstract class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 8dp at density 2.75 gives 22.0 + 0.5,
        // which truncates to 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
