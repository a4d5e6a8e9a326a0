/*
 * update computes a particle's position, rotation and alpha from the elapsed time, and draw then
 * paints its drawable scaled, rotated and faded. update must run before draw on each frame,
 * because draw only reads the values that update sets.
 */
package com.transsion.gamespace.View.leonids;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * One particle: starts at a point with a speed, spin and scale, is pulled by the system's
 * acceleration, and fades out at the end of its life.
 */
public class Particle {
    final Drawable drawable;
    float startX, startY;
    float speedX, speedY;
    float accelerationX, accelerationY;
    float rotationSpeed;
    float scale = 1f;
    long startTime;
    long timeToLive;
    long fadeOutMillis;
    android.view.animation.Interpolator fadeOut;

    float x, y, rotation;
    int alpha = 255;

    Particle(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Moves the particle to its place {@code now} ms into the run; false once its life is over. */
    boolean update(long now) {
        long t = now - startTime;
        if (t < 0 || t > timeToLive) {
            return false;
        }
        // Positions grow with t and with t squared, in milliseconds. speedX 0.1 and accelerationX
        // 0.001 at t 100 move the particle 10 + 10 = 20 px from startX.
        x = startX + speedX * t + accelerationX * t * t;
        y = startY + speedY * t + accelerationY * t * t;
        // rotationSpeed is in degrees per second, so 90 at t 500 gives 45 degrees.
        rotation = rotationSpeed * t / 1000f;
        long fadeStart = timeToLive - fadeOutMillis;
        if (fadeOut != null && t > fadeStart) {
            // With timeToLive 1000 and fadeOutMillis 200 the fade starts at 800. At t 900 a linear
            // interpolator returns 0.5, giving alpha 127.
            alpha = (int) (255 * (1f - fadeOut.getInterpolation((t - fadeStart) / (float) fadeOutMillis)));
        } else {
            alpha = 255;
        }
        return true;
    }

    public void draw(Canvas canvas) {
        int halfW = (int) (drawable.getIntrinsicWidth() * scale / 2);
        int halfH = (int) (drawable.getIntrinsicHeight() * scale / 2);
        // save and restore confine the rotation to this particle, so the next drawing on the
        // canvas is not turned.
        canvas.save();
        canvas.rotate(rotation, x, y);
        drawable.setBounds((int) x - halfW, (int) y - halfH, (int) x + halfW, (int) y + halfH);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }
}
