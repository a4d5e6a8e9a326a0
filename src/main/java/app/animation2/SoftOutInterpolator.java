/*
 * Path timing curve with cubic Bézier control points (0.2, 0) and (0.1, 1).
 */
package app.animation2;

import android.view.animation.PathInterpolator;

public class SoftOutInterpolator extends PathInterpolator {
    public SoftOutInterpolator() {
        super(0.2f, 0, 0.1f, 1);
    }
}
