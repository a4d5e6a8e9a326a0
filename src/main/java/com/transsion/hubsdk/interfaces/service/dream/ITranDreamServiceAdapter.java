/*
 * Declares dozing control for a dream identified by an IBinder: starting with a screen state and
 * brightness, stopping, and finishing, optionally immediately.
 */
package com.transsion.hubsdk.interfaces.service.dream;

import android.os.IBinder;

public interface ITranDreamServiceAdapter {
    void startDozing(IBinder dream, int screenState, int screenBrightness);

    void stopDozing(IBinder dream);

    void finishSelf(IBinder dream, boolean immediate);
}
