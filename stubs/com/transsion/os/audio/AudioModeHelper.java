/*
 * Registering a context again first removes its earlier platform listener. Callbacks run on the
 * context's main executor, and a RemoteException from the listener is only logged.
 */
package com.transsion.os.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OS audio library's (com.transsion.os.audio, outside code) AudioModeHelper:
 * one listener per registering context, fed from the platform AudioManager's mode-change
 * listener with the audio mode and the context's package name.
 */
public final class AudioModeHelper {
    private static final String TAG = "AudioModeHelper";
    private static final AudioModeHelper INSTANCE = new AudioModeHelper();

    private final Map<Context, AudioManager.OnModeChangedListener> mListeners = new HashMap<>();

    private AudioModeHelper() {
    }

    public static AudioModeHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerAudioModeChangeListeners(IAudioModeChangeListener listener, Context context) {
        unregisterAudioModeChangeListeners(context);
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        AudioManager.OnModeChangedListener modeListener = mode -> {
            try {
                listener.onAudioModeChange(mode, context.getPackageName());
            } catch (RemoteException e) {
                Log.e(TAG, "onAudioModeChange failed", e);
            }
        };
        audioManager.addOnModeChangedListener(context.getMainExecutor(), modeListener);
        mListeners.put(context, modeListener);
    }

    public synchronized void unregisterAudioModeChangeListeners(Context context) {
        AudioManager.OnModeChangedListener modeListener = mListeners.remove(context);
        if (modeListener != null) {
            context.getSystemService(AudioManager.class).removeOnModeChangedListener(modeListener);
        }
    }
}
