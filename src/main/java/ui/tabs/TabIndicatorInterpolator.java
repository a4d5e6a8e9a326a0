/*
 * Sets an indicator drawable's left and right bounds by interpolating between the rectangles
 * obtained for view and startView, with a separate sine-eased curve for each edge, so the edges
 * move at different rates; top and bottom keep their current values.
 */
package ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolations;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a;

public class TabIndicatorInterpolator extends a {
    @Override
    public void c(TabLayout layout, View view, View startView, float interpolation, Drawable indicator) {
        RectF targetIndicator = a.a(layout, view);
        RectF startIndicator = a.a(layout, startView);
        float targetLeft;
        float targetRight;
        // The curve pair is swapped by direction: which edge gets the ease-in curve and which gets
        // the ease-out curve depends on which rectangle lies further left.
        if (targetIndicator.left < startIndicator.left) {
            targetLeft = easeInSine(interpolation);
            targetRight = easeOutSine(interpolation);
        } else {
            targetLeft = easeOutSine(interpolation);
            targetRight = easeInSine(interpolation);
        }
        indicator.setBounds(Interpolations.lerp((int) targetIndicator.left, (int) startIndicator.left, targetLeft), indicator.getBounds().top, Interpolations.lerp((int) targetIndicator.right, (int) startIndicator.right, targetRight), indicator.getBounds().bottom);
    }

    /**
     * Computes 1 − cos(x·π/2): 0 at 0, about 0.29 at 0.5, and 1 at 1.
     */
    public static float easeInSine(float input) {
        return (float) (1.0f - Math.cos((input * 3.141592653589793d) / 2.0d));
    }

    /**
     * Computes sin(x·π/2), about 0.71 at 0.5, so this curve runs ahead of easeInSine over the
     * middle of the move.
     */
    public static float easeOutSine(float input) {
        return (float) Math.sin((input * 3.141592653589793d) / 2.0d);
    }
}
