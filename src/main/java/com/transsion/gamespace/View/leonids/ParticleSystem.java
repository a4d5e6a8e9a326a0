/*
 * Configures an emitter through chained setters, then emit() drives a whole run from one
 * ValueAnimator whose value is the elapsed time in ms. Each tick first tops the emitted count up
 * to the configured rate, then asks every live particle to update to that time and drops those
 * that answer false, and finally asks the field to redraw. Speed, angle, spin and scale are drawn
 * at random once per particle in spawn(). emit() starts with cancel(), so a new run always
 * replaces the previous one instead of running beside it.
 */
package com.transsion.gamespace.View.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Random;

/**
 * Emits particles of one drawable from a point inside a container and animates them on a
 * ParticleField laid over the container. Speeds are in px per ms, angles in degrees (0 points
 * right, 90 down), acceleration in px per ms².
 */
public class ParticleSystem {
    /**
     * Container that gets the ParticleField on the first emit and whose context builds it.
     */
    private final ViewGroup parent;
    /**
     * Cap on particles alive at once; spawns past it are counted but not created.
     */
    private final int maxParticles;
    private final Drawable drawable;
    /**
     * Lifetime of each particle in ms; it also lengthens the animator so the last spawns can
     * finish.
     */
    private final long timeToLive;
    private final Random random = new Random();
    /**
     * Live particles; the tick, cancel() and the end listener change it under its own lock.
     */
    private final ArrayList<Particle> active = new ArrayList<>();

    /**
     * Both are 1 unless setScaleRange is called, so every particle gets scale 1 by default.
     */
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    /**
     * maxAngle may go past 360 after a wrap; only its distance from minAngle and the cosine and
     * sine of the picked angle matter.
     */
    private int minAngle, maxAngle;
    private float minRotationSpeed, maxRotationSpeed;
    private float acceleration;
    /**
     * One acceleration vector shared by every particle, unlike the speed, which is random per
     * particle.
     */
    private int accelerationAngle;
    private long fadeOutMillis;
    private Interpolator fadeOut;

    private ParticleField field;
    private ValueAnimator animator;
    /**
     * Spawn attempts in the current run, burst included, whether or not the cap let them through;
     * the rate check in emit() compares against it.
     */
    private int emitted;

    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        // An end angle below the start wraps round the circle (356 to 6 spans 10 degrees).
        this.maxAngle = maxAngle < minAngle ? maxAngle + 360 : maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        this.fadeOutMillis = millis;
        this.fadeOut = interpolator;
        return this;
    }

    /**
     * Emits from {@code position} (x, y in the container): {@code burst} particles at once, then
     * {@code particlesPerSecond} for {@code emittingTime} ms, never more than maxParticles alive.
     */
    public void emit(int[] position, int particlesPerSecond, int burst, int emittingTime) {
        // Ends any previous run and clears its particles.
        cancel();
        // The field is built and added only once, filling the container, and later runs reuse it.
        if (field == null) {
            field = new ParticleField(parent.getContext());
            parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        field.setParticles(active);
        emitted = 0;
        for (int i = 0; i < burst; i++) {
            spawn(position, 0);
        }
        // A linear int animator from 0 to N over N ms makes the animated value the elapsed ms.
        // With emittingTime 1000 and timeToLive 2000 it runs 3 s: it emits during the first second
        // and leaves 2 s for the last particles to live out.
        animator = ValueAnimator.ofInt(0, emittingTime + (int) timeToLive);
        animator.setDuration(emittingTime + timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            long now = (int) a.getAnimatedValue();
            synchronized (active) {
                // Tops up to the count due so far, not counting the burst. At 20 per second and
                // now = 500, 500 * 20 / 1000 = 10 rate spawns are due, so the loop runs until
                // emitted - burst reaches 10. Refused spawns still count, so capacity freed later
                // does not bring missed ones back.
                while (now < emittingTime && emitted - burst < now * particlesPerSecond / 1000) {
                    spawn(position, now);
                }
                // Keeps only the particles whose update to this time returns true.
                active.removeIf(p -> !p.update(now));
            }
            field.postInvalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (active) {
                    active.clear();
                }
                field.postInvalidate();
            }
        });
        animator.start();
    }

    private void spawn(int[] position, long now) {
        // Counted before the cap check, so the rate loop in emit() treats refused spawns as done.
        emitted++;
        if (active.size() >= maxParticles) {
            return;
        }
        Particle p = new Particle(drawable);
        p.startX = position[0];
        p.startY = position[1];
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        // nextInt(max - min + 1) makes both ends reachable. For 356 to 6, stored as 356 to 366, it
        // picks from 356..366, and 366 degrees points the same way as 6. Equal ends give
        // nextInt(1), which is always minAngle.
        double angle = Math.toRadians(minAngle + random.nextInt(maxAngle - minAngle + 1));
        // Splits the speed into x and y. Because y grows downwards, 90 degrees gives speedX of
        // about 0 and speedY = speed, straight down.
        p.speedX = (float) (speed * Math.cos(angle));
        p.speedY = (float) (speed * Math.sin(angle));
        double accAngle = Math.toRadians(accelerationAngle);
        p.accelerationX = (float) (acceleration * Math.cos(accAngle));
        p.accelerationY = (float) (acceleration * Math.sin(accAngle));
        p.rotationSpeed = minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed);
        p.scale = minScale + random.nextFloat() * (maxScale - minScale);
        p.startTime = now;
        p.timeToLive = timeToLive;
        p.fadeOutMillis = fadeOutMillis;
        p.fadeOut = fadeOut;
        // Brought to its start time before it joins the list.
        p.update(now);
        active.add(p);
    }

    /** Stops emitting and removes every particle. */
    public void cancel() {
        // Nulled after cancelling, so pause() then does nothing and the next emit builds a fresh
        // animator.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        synchronized (active) {
            active.clear();
        }
        if (field != null) {
            field.postInvalidate();
        }
    }

    /** Freezes the particles where they are. */
    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

}
