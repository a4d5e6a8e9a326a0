/*
 * Asks the "audio_system" binder service for audio session ids, output device names and whether an
 * audio source is active. The constructor binds the service into a static field shared by all
 * instances. Each call goes through TranTimeOutOrExceptionExecute and checks that field for null
 * first. When the service is absent or the wrapper returns null, the result is 0, null or false.
 */
package com.transsion.hubsdk.core.media;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.media.ITranAudioSystemAdapter;
import com.transsion.hubsdk.media.ITranAudioSystem;

/**
 * Audio system calls through the OS core's "audio_system" service; without the service a call
 * gives 0, null or false.
 */
public class TranThubAudioSystem implements ITranAudioSystemAdapter {
    private static final String SERVICE = "audio_system";
    /**
     * Null until a constructor binds it; every method tests it before use.
     */
    private static ITranAudioSystem mService;

    public TranThubAudioSystem() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranAudioSystem.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public int newAudioSessionId() {
        Integer result = new TranTimeOutOrExceptionExecute<Integer>().timeOutAndExceptionRun(
                () -> mService != null ? mService.newAudioSessionId() : 0, SERVICE);
        // 0 is also what the no-service branch returns, so callers cannot tell a missing service
        // from a wrapper failure.
        return result != null ? result : 0;
    }

    @Override
    public String getOutputDeviceName(int device) {
        // A null name, whether from the service or the wrapper, is passed through unchanged.
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(
                () -> mService != null ? mService.getOutputDeviceName(device) : null, SERVICE);
    }

    @Override
    public boolean isSourceActive(int audioSource) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(
                () -> mService != null && mService.isSourceActive(audioSource), SERVICE);
        return result != null && result;
    }
}
