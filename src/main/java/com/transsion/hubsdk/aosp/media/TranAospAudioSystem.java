/*
 * Resolves AudioSystem once at load and calls its static methods with no receiver, looking each
 * one up again on every call.
 */
package com.transsion.hubsdk.aosp.media;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.media.ITranAudioSystemAdapter;

/**
 * Audio system calls through the hidden android.media.AudioSystem; a failed call gives 0, null or
 * false.
 */
public class TranAospAudioSystem implements ITranAudioSystemAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.media.AudioSystem");

    @Override
    public int newAudioSessionId() {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "newAudioSessionId"), null);
        // 0 stands both for a failed call and for a session id of 0 that was actually returned.
        return result instanceof Integer ? (int) result : 0;
    }

    @Override
    public String getOutputDeviceName(int device) {
        // Cast as returned, with no fallback string.
        return (String) TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(sClassName, "getOutputDeviceName", int.class), null, device);
    }

    @Override
    public boolean isSourceActive(int audioSource) {
        Object result = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(sClassName, "isSourceActive", int.class), null, audioSource);
        return result instanceof Boolean && (boolean) result;
    }
}
