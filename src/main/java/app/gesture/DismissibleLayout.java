/*
 * A FrameLayout with the two standard constructors, so it can be built in code or inflated from
 * XML. It adds no behavior of its own.
 */
package app.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout whose views SwipeBehaviorHelper lets a swipe dismiss.
 */
public class DismissibleLayout extends FrameLayout {

    public DismissibleLayout(Context context) {
        super(context);
    }

    public DismissibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
