/*
 * Configures a SwipeDismissBehavior and reports touch gestures on a child view to the shared
 * CallbackDispatcher: a press landing inside the child registers with it, and a release or cancel
 * anywhere unregisters.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeBehaviorHelper {

    public SwipeBehaviorHelper(SwipeDismissBehavior behavior) {
        // Alpha starts fading once the swipe covers 10% of the child's width and reaches its end
        // value at 60%, in any direction.
        behavior.setStartAlphaSwipeDistance(0.1f);
        behavior.setEndAlphaSwipeDistance(0.6f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
    }

    public boolean canHandle(View child) {
        return child instanceof DismissibleLayout;
    }

    public void handleTouch(CoordinatorLayout parent, View child, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (parent.isPointInChildBounds(child, (int) motionEvent.getX(), (int) motionEvent.getY())) {
                    CallbackDispatcher.getInstance().addListener(null);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                CallbackDispatcher.getInstance().removeListener(null);
                break;
            }
        }
    }
}
