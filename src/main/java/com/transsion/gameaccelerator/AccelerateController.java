/*
 * Declares what callers can do with the game accelerator: read delay figures and state, start
 * acceleration for a package or toggle it, ask for permission, and set callback, auto, overlay and
 * debug options. Methods taking a Continuation are Kotlin suspend functions seen from Java, so
 * each returns either its result or a suspension marker and resumes the continuation later.
 */
package com.transsion.gameaccelerator;

import android.content.Context;

import com.transsion.gameaccelerator.xunyou.AccelerateCallback;
import com.transsion.gameaccelerator_api.AccelerateState;

import kotlin.coroutines.Continuation;

public interface AccelerateController {
    DelayInfo getDelayInfo();

    AccelerateState getAccelerateState();

    Object accelerateGame(String packageName, boolean force, Continuation continuation);

    void setCallback(AccelerateCallback callback);

    void setAutoAccelerate(boolean autoAccelerate);

    boolean isAccelerating();

    Object requestPermission(Context context, Continuation continuation);

    void setOverlayEnabled(boolean enabled);

    Object toggleAcceleration(boolean enable, Continuation continuation);

    void setDebugMode(boolean debugMode);

    abstract class Defaults {
        // Bit 2 of mask set means force was not given and takes its default of false.
        public static Object accelerateGameDefault(AccelerateController controller, String packageName, boolean force,
                Continuation continuation, int mask, Object marker) {
            // A non-null marker means a super call, which this helper cannot route, so it throws
            // instead of dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: accelerateGame");
            }
            return controller.accelerateGame(packageName, (mask & 2) != 0 ? false : force, continuation);
        }
    }
}
