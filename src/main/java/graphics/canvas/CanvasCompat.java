/*
 * Passes a rectangle and an alpha straight to Canvas.saveLayerAlpha and returns the save count it
 * gives back.
 */
package graphics.canvas;

import android.graphics.Canvas;

public abstract class CanvasCompat {
    public static int saveLayerWithAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
