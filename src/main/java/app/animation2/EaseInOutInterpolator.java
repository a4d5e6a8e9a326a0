/*
 * Ease-in-out timing curve with cubic Bézier control points (0.33, 0) and (0.66, 1).
 */
package app.animation2;

import android.view.animation.PathInterpolator;

/**
 * @Description: Ease-in-out animation
 */
public class EaseInOutInterpolator extends PathInterpolator {
    public EaseInOutInterpolator() {
        super(0.33f, 0f, 0.66f, 1f);
    }
}
