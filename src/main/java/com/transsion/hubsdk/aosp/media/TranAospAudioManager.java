/*
 * Adapts the platform AudioManager to the SDK's audio interface. Ringer mode is set by
 * reflectively calling a hidden method on the audio service. Audio mode change listeners are
 * wrapped and handed to an extension object, which registers them with a helper. The constructor
 * takes the context from the hub SDK manager and fetches the audio service before building the
 * extension, so both use that one context. A mode change reaches the SDK listener through two
 * wrappers: the extension's binder stub calls this class's callback, which calls the listener.
 */
package com.transsion.hubsdk.aosp.media;

import android.content.Context;
import android.media.AudioManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.media.TranAudioManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.media.ITranAudioManagerAdapter;

import java.lang.reflect.Method;

public class TranAospAudioManager implements ITranAudioManagerAdapter {

    private AudioManager mAudioManager;
    private Context mContext;
    private TranAospAudioManagerExt mAospAudioManagerExt;

    public TranAospAudioManager() {
        // The field is still null while the constructor runs, so the service is always fetched
        // here.
        if (mAudioManager == null) {
            mContext = TranHubSdkManager.getContext();
            mAudioManager = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        mAospAudioManagerExt = new TranAospAudioManagerExt(mContext);
    }

    /**
     * Passes each extension callback's mode and package name unchanged to the SDK listener.
     */
    public class TranAospAudioModeChangeCallback
            implements TranAospAudioManagerExt.ITranAospAudioModeChangeCallbackExt {
        TranAudioManager.ITranAudioModeChangeListener listener;

        public TranAospAudioModeChangeCallback(TranAudioManager.ITranAudioModeChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAudioModeChange(int mode, String callingPkgName) {
            listener.onAudioModeChange(mode, callingPkgName);
        }
    }

    @Override
    public void registerAudioModeChangeListeners(String callingPkgName,
            TranAudioManager.ITranAudioModeChangeListener listener) {
        if (mAospAudioManagerExt == null) return;
        TranAospAudioModeChangeCallback callback = new TranAospAudioModeChangeCallback(listener);
        mAospAudioManagerExt.registerAudioModeChangeListeners(callingPkgName, callback);
    }

    @Override
    public void setRingerModeInternal(String callingPkgName, int ringMode) {
        // Looks up setRingerModeInternal(int) on the service's runtime class and invokes it with
        // ringMode; callingPkgName plays no part.
        Method method = TranDoorMan.getMethod(mAudioManager.getClass(),
                "setRingerModeInternal", int.class);
        TranDoorMan.invokeMethod(method, mAudioManager, ringMode);
    }

    @Override
    public void unregisterAudioModeChangeListeners(String callingPkgName) {
        if (mAospAudioManagerExt == null) return;
        // Only the package name is passed; no listener object from registration is needed here.
        mAospAudioManagerExt.unregisterAudioModeChangeListeners(callingPkgName);
    }
}
