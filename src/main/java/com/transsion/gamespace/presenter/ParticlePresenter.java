/*
 * Drives four particle systems over one container view: two plain systems and two flutter systems,
 * all built lazily by start from one shared setup. Each start call cancels whatever is running and
 * then emits all four again from the given int arrays. stop and pause act only on systems that
 * already exist.
 */
package com.transsion.gamespace.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.content.res.AppCompatResources;

import com.transsion.gamespace.R;

import com.transsion.gamespace.View.leonids.ParticleSystem;

public class ParticlePresenter {
    public final Context context;
    public final ViewGroup container;
    /**
     * These four stay null until the first start call. stop and pause check each one for null, so
     * they may be called before start.
     */
    public ParticleSystem leftSystem;
    public ParticleSystem rightSystem;
    public ParticleSystem leftFlutter;
    public ParticleSystem rightFlutter;
    public ParticlePresenter(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }
    /**
     * Every system gets the same container, drawable, numeric arguments, rotation, acceleration
     * and fade. Only the angle range passed to setSpeedAndAngleRange differs between the flutter
     * and plain kinds.
     */
    public ParticleSystem createSystem(boolean isFlutter) {
        ParticleSystem system = new ParticleSystem(container, 10, AppCompatResources.getDrawable(context, R.drawable.gs_particle), 1600L);
        system.setScaleRange(0.3f, 1.0f);
        // Flutter systems use a narrow angle range around 0, the others spread between -174 and 174
        if (isFlutter) {
            system.setSpeedAndAngleRange(0.03f, 0.07f, 356, 6);
        } else {
            system.setSpeedAndAngleRange(0.03f, 0.07f, -174, 174);
        }
        system.setRotationSpeedRange(60.0f, 90.0f);
        system.setAcceleration(0.0f, 180);
        system.setFadeOut(200L, new AccelerateInterpolator());
        return system;
    }
    public void start(int[] oneShotLeft, int[] oneShotRight, int[] continuousLeft, int[] continuousRight) {
        if (leftSystem == null) leftSystem = createSystem(false);
        if (rightSystem == null) rightSystem = createSystem(false);
        if (leftFlutter == null) leftFlutter = createSystem(true);
        if (rightFlutter == null) rightFlutter = createSystem(true);
        // stop runs after creation, so all four systems exist here and any earlier emission is
        // cancelled before the new one begins.
        stop();
        leftSystem.emit(oneShotLeft, 17, 4, 2300);
        rightSystem.emit(oneShotRight, 17, 4, 2300);
        leftFlutter.emit(continuousLeft, 17, 4, 2300);
        rightFlutter.emit(continuousRight, 17, 4, 2300);
    }
    public void stop() {
        if (leftSystem != null) leftSystem.cancel();
        if (rightSystem != null) rightSystem.cancel();
        if (leftFlutter != null) leftFlutter.cancel();
        if (rightFlutter != null) rightFlutter.cancel();
    }
    /**
     * Unlike stop, pause leaves every system in place. A later start cancels them and emits again.
     */
    public void pause() {
        if (leftSystem != null) leftSystem.pause();
        if (rightSystem != null) rightSystem.pause();
        if (leftFlutter != null) leftFlutter.pause();
        if (rightFlutter != null) rightFlutter.pause();
    }
}
