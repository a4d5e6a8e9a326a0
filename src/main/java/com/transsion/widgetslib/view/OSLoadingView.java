/*
 * An infinitely repeating animator turns the start angle of a 270-degree arc through a full circle
 * each second; every frame stores the angle and invalidates, and onDraw redraws the arc there. The
 * animator is built on the first show() and kept between hide() and show(); detaching from the
 * window only cancels it, so the next show() starts it again.
 */
package com.transsion.widgetslib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning arc that shows work in progress: show() makes it visible and starts the spin, hide()
 * stops it and hides the view, release() stops it for good.
 */
public class OSLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator animator;
    private float angle;

    public OSLoadingView(Context context) {
        this(context, null);
    }

    public OSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FF1A73E8"));
        // Three dp in pixels, for example 8.25 px at density 2.75; onDraw also insets the arc by
        // this width.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // Keeps repeated show() calls from restarting a running spin at 0 degrees.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    /**
     * Also drops the listener and the animator, so a later show() builds a new one; visibility is
     * left unchanged.
     */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The arc fills the largest centred square less one stroke width on each side: a 48×40
        // view with a 6 px stroke gets size 28 and bounds (10, 6, 38, 34).
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        arcBounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f,
                (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        canvas.drawArc(arcBounds, angle, 270f, false, paint);
    }
}
