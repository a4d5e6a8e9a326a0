/*
 * Gives a view a spring-driven press effect. A press spring scales the view toward pressedScale
 * when a finger goes down, either at once or after pressDelayMs. A release spring scales it back
 * to restScale on up or cancel, or when the finger leaves the view or moves beyond touchSlop. Both
 * springs drive the shared valueHolder and copy each frame into the view's scaleX and scaleY.
 * currentScale and targetScale carry the state between the springs: each end listener stores where
 * its spring stopped and points targetScale at the opposite end. Click callbacks fire on down and
 * on a completed up.
 */
package app.spring;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.animation.ThemeUtils;

import java.lang.ref.WeakReference;

public class SpringTouchListener implements View.OnTouchListener {

    public boolean useClickMode;
    public final float pressStiffness;
    public final float releaseStiffness;
    public final float pressedScale;
    public final float restScale;

    public final FloatValueHolder valueHolder;
    public final float startVelocity;
    /**
     * Held weakly so the listener does not keep the view alive; once the view is gone, running
     * springs cancel themselves.
     */
    public WeakReference viewRef;

    /**
     * The scale the view rests at when no spring is running; end listeners update it, and it is
     * the start value of the next spring.
     */
    public float currentScale;
    /**
     * End value for the next spring: pressedScale at start and after a release, restScale after a
     * press.
     */
    public float targetScale;

    // Distance a move may travel from the down position before the press is cancelled.
    public float touchSlop;

    // x-coor for ACTION_DOWN event on touch event
    public float downX;
    // y-coor for ACTION_DOWN event on touch event
    public float downY;

    /**
     * Set when the gesture leaves the view, passes the slop or is cancelled by the system; it
     * blocks the click and a second release until the next down clears it.
     */
    public boolean cancelled = false;
    /**
     * When false, the next up or cancel is consumed: it only rearms this flag and starts no
     * release and reports no click.
     */
    public boolean handleNextUp = true;
    /**
     * While true, touches go straight to the view with no animation or callbacks; a completed
     * release clears it.
     */
    public boolean disabled = false;

    public ClickCallback clickCallback;
    public View.OnTouchListener userTouchListener;
    public SpringListener springListener;
    public UpdateListener updateListener;

    public SpringAnimation pressAnimation;
    public SpringAnimation releaseAnimation;

    // Timer that will be started on ACTION_DOWN event. When the timer finished, that state will
    // be considered as button press-in state.
    public Handler handler;
    public Runnable pressRunnable;
    /**
     * Above 0, the press spring waits this many milliseconds after down, so a tap shorter than
     * that never shrinks the view.
     */
    public int pressDelayMs;

    public final float pressDamping;
    public final float releaseDamping;

    public SpringTouchListener(Builder builder) {

        restScale = builder.restScale;
        pressedScale = builder.pressedScale;
        releaseStiffness = builder.releaseStiffness;
        pressStiffness = builder.pressStiffness;
        pressDamping = builder.pressDamping;
        releaseDamping = builder.releaseDamping;
        valueHolder = builder.valueHolder;
        startVelocity = builder.startVelocity;
        viewRef = builder.viewRef;
        clickCallback = builder.clickCallback;
        userTouchListener = builder.userTouchListener;
        springListener = builder.springListener;
        updateListener = builder.updateListener;
        useClickMode = builder.useClickMode;
        pressDelayMs = builder.pressDelayMs;

        // A touchSlopDp of 0 or less falls back to 20dp, and fractions are truncated: 12.7 becomes
        // 12dp, which is 24px at density 2.0. Without a view the slop stays 0.
        if (viewRef != null) {
            this.touchSlop = dpToPx(builder.touchSlopDp > 0 ? (int) builder.touchSlopDp : 20);
        }

        currentScale = restScale;

        targetScale = pressedScale;

        if (viewRef != null && viewRef.get() != null) {
            final View targetView = (View) viewRef.get();
            // Either condition switches to click-listener mode, where only onViewClick reports
            // clicks and nothing is animated; otherwise this listener receives the view's touches.
            // Each setter replaces the view's existing listener of that kind.
            if ((ThemeUtils.preferClickListener && useClickMode) || ThemeUtils.shouldUseClickListener(targetView.getContext())) {
                targetView.setOnClickListener(view -> onViewClick(view));
            } else {
                targetView.setOnTouchListener(this);
            }
            // The delayed press is posted to the main thread, where touch events and the springs
            // run.
            handler = new Handler(Looper.getMainLooper());
            pressRunnable = new DelayedPressRunnable(targetView, this);
        }
    }

    /**
     * Converts using the system display metrics rather than the view's own, and truncates: 20dp at
     * density 2.625 is 52.5, returned as 52px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        // The user listener sees every event first, even while disabled, and its return value is
        // ignored.
        if (userTouchListener != null)
            userTouchListener.onTouch(view, motion);
        if(disabled) return view.onTouchEvent(motion);

        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            downX = motion.getX();
            downY = motion.getY();
            // With a delay, the press waits for DelayedPressRunnable; up, cancel or an escape
            // removes it, so a quick tap never animates.
            if (pressDelayMs > 0) {
                handler.postDelayed(pressRunnable, pressDelayMs);
            } else {
                // Cancelling a running release fires its end listener, which stores the reached
                // scale in currentScale and sets targetScale to pressedScale, so the press starts
                // from where the view actually is.
                if (releaseAnimation != null && releaseAnimation.isRunning())
                    releaseAnimation.cancel();
                pressAnimation = createPressAnimation(currentScale, targetScale);
                pressAnimation.start();
            }
            if (clickCallback != null && view != null) {
                clickCallback.onClick(view, true);
            }
            // A new gesture starts uncancelled, clearing the flag left by the previous one.
            cancelled = false;
        } else {
            if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                if (pressDelayMs > 0)
                    handler.removeCallbacks(pressRunnable);
                // A skipped up rearms the flag and does nothing else.
                if (!handleNextUp) {
                    handleNextUp = true;
                } else {
                    if (!cancelled) {
                        // A system cancel counts as a cancelled gesture, so no click is reported
                        // below.
                        if (motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            cancelled = true;
                        }
                        if (pressAnimation != null && pressAnimation.isRunning())
                            pressAnimation.cancel();
                        // Example: restScale 1.0, pressedScale 0.9, and up arrives while the press
                        // is at 0.95. Cancelling the press leaves currentScale at 0.95 and
                        // targetScale at 1.0, so the release springs from 0.95 to 1.0. If the
                        // delayed press never ran, currentScale is still 1.0 and no release
                        // starts.
                        if (currentScale != restScale) {
                            releaseAnimation = createReleaseAnimation(currentScale, targetScale);
                            releaseAnimation.start();
                        }
                    }
                    // A click is reported only for a plain up on a gesture that never left the
                    // view or its slop.
                    if (motion.getAction() == MotionEvent.ACTION_UP && clickCallback != null && view != null && !cancelled) {
                        clickCallback.onClick(view, false);
                    }
                }
            } else if (motion.getAction() == MotionEvent.ACTION_MOVE && (
                    motion.getX() < 0 || motion.getY() < 0 ||
                            motion.getX() > view.getWidth() ||
                            motion.getY() > view.getHeight() ||
                            isBeyondSlop(motion)
            ) && !cancelled) {
                // The finger left the view bounds or moved past touchSlop from the down point. Any
                // pending press is dropped, and the gesture is marked cancelled so later moves and
                // the up neither repeat the release nor click. The view then springs back.
                if (pressDelayMs > 0)
                    handler.removeCallbacks(pressRunnable);
                cancelled = true;
                if (pressAnimation != null && pressAnimation.isRunning())
                    pressAnimation.cancel();
                if (currentScale != restScale) {
                    releaseAnimation = createReleaseAnimation(currentScale, targetScale);
                    releaseAnimation.start();
                }
            }
        }

        // The view's own touch handling always runs too, and its result decides whether the view
        // keeps receiving this gesture's events.
        return view.onTouchEvent(motion);
    }

    /**
     * Builds a spring from `from` to `to` with the release stiffness and damping, starting at
     * startVelocity; the caller starts it.
     */
    public SpringAnimation createReleaseAnimation(float from, float to) {

        SpringForce spring = new SpringForce()
                .setStiffness(releaseStiffness)
                .setDampingRatio(releaseDamping);
        spring.setFinalPosition(to);

        final SpringAnimation animation = new SpringAnimation(
                valueHolder);
        animation.setSpring(spring);
        animation.setStartValue(from);
        animation.setStartVelocity(startVelocity);
        // A change of 0.002 in scale counts as visible, which sets how finely the spring settles
        // around values near 1.
        animation.setMinimumVisibleChange(0.002f);

        animation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                // If the view has been collected, the spring cancels itself, which runs the end
                // listener with canceled set to true.
                if (viewRef != null && viewRef.get() != null) {
                    View view = (View) viewRef.get();
                    view.setScaleX(value);
                    view.setScaleY(value);
                    if (updateListener != null)
                        updateListener.onSpringUpdate(false, animation, value, velocity);
                } else {
                    if (animation != null && animation.isRunning()){
                        animation.cancel();
                    }
                }
            }
        });
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled,
                                       float value, float velocity) {
                // A finished release snaps currentScale exactly to restScale and re-enables
                // touches. A cancelled one keeps the reached value, so the next press starts from
                // there.
                if (!canceled) {
                    disabled = false;
                    currentScale = restScale;
                } else {
                    currentScale = value;
                }
                // Whether the release finished or not, the next spring heads for pressedScale.
                targetScale = pressedScale;
                // The first argument, false, marks a release; canceled is the animation's flag and
                // cancelled is the gesture's.
                if (springListener != null)
                    springListener.onSpringChanged(false, animation, canceled, cancelled, value, velocity);
            }
        });
        return animation;
    }

    /**
     * Mirror of createReleaseAnimation that uses the press stiffness and damping; its update and
     * end callbacks report true for a press.
     */
    public SpringAnimation createPressAnimation(float from, float to) {
        SpringForce spring = new SpringForce()
                .setStiffness(pressStiffness)
                .setDampingRatio(pressDamping);
        spring.setFinalPosition(to);
        final SpringAnimation animation = new SpringAnimation(
                valueHolder);
        animation.setSpring(spring);
        animation.setStartValue(from);
        animation.setStartVelocity(startVelocity);
        animation.setMinimumVisibleChange(0.002f);
        animation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                if (viewRef != null && viewRef.get() != null) {
                    View view = (View) viewRef.get();
                    view.setScaleX(value);
                    view.setScaleY(value);
                    if (updateListener != null)
                        updateListener.onSpringUpdate(true, animation, value, velocity);
                } else {
                    if (animation != null && animation.isRunning()){
                        animation.cancel();
                    }
                }
            }
        });
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled,
                                       float value, float velocity) {
                // A finished press stores pressedScale and a cancelled one stores the reached
                // value; either way the next spring heads back to restScale.
                if (!canceled) {
                    currentScale = pressedScale;
                } else {
                    currentScale = value;
                }
                targetScale = restScale;
                if (springListener != null)
                    springListener.onSpringChanged(true, animation, canceled, cancelled, value, velocity);
            }
        });
        return animation;
    }

    /**
     * Straight-line distance from the down point. Example: down at (10, 10) and a move to (40, 50)
     * give dx 30, dy 40 and a distance of 50, which is beyond a 40px slop.
     */
    public boolean isBeyondSlop(MotionEvent motionEvent) {
        return Math.sqrt(Math.pow(motionEvent.getX() - downX, 2)
                + Math.pow(motionEvent.getY() - downY, 2)) > touchSlop;
    }

    /**
     * In click-listener mode, only the up side of a click is reported (isDown false) and nothing
     * is animated.
     */
    public void onViewClick(View view) {
        if (clickCallback != null)
            clickCallback.onClick(view, false);
    }


    public interface ClickCallback {
        /**
         * isDown is true on ACTION_DOWN and false on a completed up or a plain click.
         */
        void onClick(View view, boolean isDown);
    }

    public interface SpringListener {
        /**
         * b is true for the press spring and false for the release spring.
         */
        void onSpringChanged(boolean b, DynamicAnimation animation, boolean canceled, boolean cancelled, float value, float velocity);
    }

    public interface UpdateListener {
        /**
         * b is true for press-spring frames and false for release-spring frames; it is called
         * after the view's scale has been set.
         */
        void onSpringUpdate(boolean b, DynamicAnimation animation, float value, float velocity);
    }



    /**
     * Posted on down when pressDelayMs is above 0, and removed on up, cancel or escape. It holds
     * the listener weakly so a pending post does not keep it alive, and it does nothing once the
     * listener is gone.
     */
    public static class DelayedPressRunnable implements Runnable {
        public WeakReference viewRef;
        public WeakReference touchRef;

        public DelayedPressRunnable(View view, SpringTouchListener touch) {
            viewRef = new WeakReference(view);
            touchRef = new WeakReference(touch);
        }

        @Override
        public void run() {
            if (touchRef.get() != null) {
                SpringTouchListener touch = (SpringTouchListener) touchRef.get();
                // Cancelling the release runs its end listener, which leaves currentScale at the
                // reached value and targetScale at pressedScale.
                if (getReleaseAnimation(touch) != null && getReleaseAnimation(touch).isRunning()) {
                    getReleaseAnimation(touch).cancel();
                }
                // If start and end coincide, for example both at restScale after a press cancelled
                // before it moved, the target is reset to pressedScale so the spring has somewhere
                // to go.
                if (getCurrentScale(touch) == getTargetScale(touch)) {
                    setTargetScale(touch, touch.pressedScale);
                }
                setPressAnimation(touch, createPressAnimationAt(touch, getCurrentScale(touch), getTargetScale(touch)));
                getPressAnimation(touch).start();
            }
        }
    }

    public static class Builder {

        /**
         * Defaults shared by both springs: stiffness 350 and damping ratio 1.2, which is above 1,
         * so the scale settles without overshoot.
         */
        public float pressStiffness = 350.0f;
        public float releaseStiffness = 350.0f;


        /**
         * No default: this stays 0f unless setPressedScale is called.
         */
        public float pressedScale;

        /**
         * Required by build, since both springs animate this holder.
         */
        public FloatValueHolder valueHolder;
        public float pressDamping = 1.2f;
        public float releaseDamping = 1.2f;
        public float restScale = 1.0f;
        public float startVelocity = 0;

        public UpdateListener updateListener;
        public ClickCallback clickCallback;
        public View.OnTouchListener userTouchListener;
        public SpringListener springListener;
        public WeakReference viewRef;

        /**
         * useClickMode counts only together with ThemeUtils.preferClickListener; pressDelayMs
         * delays the press spring after down; a touchSlopDp of 0 or less means 20dp.
         */
        public boolean useClickMode;
        public int pressDelayMs;
        public float touchSlopDp;

        public Builder setRestScale(float scale) {
            this.restScale = scale;
            return this;
        }

        /**
         * Held weakly, so the built listener does not keep the view alive.
         */
        public Builder setView(View view) {
            this.viewRef = new WeakReference<>(view);
            return this;
        }

        public Builder setSpringListener(SpringListener listener) {
            this.springListener = listener;
            return this;
        }

        public Builder setUpdateListener(UpdateListener listener) {
            this.updateListener = listener;
            return this;
        }

        /**
         * Throws IllegalStateException when no value holder was set; building also attaches the
         * listener to the view given to setView.
         */
        public SpringTouchListener build() {

            if (valueHolder == null) {
                throw new IllegalStateException("property == null");
            }

            return new SpringTouchListener(this);
        }


        public Builder setPressDamping(float damping) {
            this.pressDamping = damping;
            return this;
        }

        public Builder setReleaseDamping(float damping) {
            this.releaseDamping = damping;
            return this;
        }

        public Builder setReleaseStiffness(float stiffness) {
            this.releaseStiffness = stiffness;
            return this;
        }

        public Builder setPressedScale(float pressedScale) {

            this.pressedScale = pressedScale;
            return this;
        }


        public Builder setValueHolder(FloatValueHolder valueHolder) {
            this.valueHolder = valueHolder;
            return this;
        }


        public Builder setClickCallback(ClickCallback clickCallback) {
            this.clickCallback = clickCallback;
            return this;
        }


        public Builder setUserTouchListener(View.OnTouchListener touchListener) {

            this.userTouchListener = touchListener;
            return this;
        }

        public Builder setPressStiffness(float stiffness) {

            this.pressStiffness = stiffness;

            return this;
        }

    }

    /**
     * Accessors through which DelayedPressRunnable reads and writes the listener's animation
     * state.
     */
    private static SpringAnimation getReleaseAnimation(SpringTouchListener touch) {
        return touch.releaseAnimation;
    }

    private static float getCurrentScale(SpringTouchListener touch) {
        return touch.currentScale;
    }

    private static float getTargetScale(SpringTouchListener touch) {
        return touch.targetScale;
    }

    private static float setTargetScale(SpringTouchListener touch,float s) {
        touch.targetScale = s;
        return s;
    }

    static SpringAnimation getPressAnimation(SpringTouchListener touch) {
        return touch.pressAnimation;
    }

    static SpringAnimation setPressAnimation(SpringTouchListener touch, SpringAnimation pressAnimation) {
        touch.pressAnimation = pressAnimation;
        return pressAnimation;
    }

    /**
     * Creates the press spring without starting it; the caller stores it and starts it.
     */
    static SpringAnimation createPressAnimationAt(SpringTouchListener touch, float from, float to) {
        return touch.createPressAnimation(from, to);
    }

}
