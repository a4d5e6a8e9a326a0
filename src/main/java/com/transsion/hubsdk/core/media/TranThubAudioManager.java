/*
 * Forwards audio-mode listener registration and ringer-mode changes to a remote audio_manager
 * service looked up by binder name. Caller listeners are wrapped in a binder stub so the service
 * can call back across processes. Every call first checks the service proxy and silently returns
 * when it is null. A RemoteException is only printed and never reaches the caller.
 */
package com.transsion.hubsdk.core.media;

import android.os.RemoteException;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.media.TranAudioManager;
import com.transsion.hubsdk.interfaces.media.ITranAudioManagerAdapter;
import com.transsion.hubsdk.media.ITranAudioManager;
import com.transsion.hubsdk.media.ITranAudioModeChangeListener;

public class TranThubAudioManager implements ITranAudioManagerAdapter {
    private static final String TAG = TranThubAudioManager.class.getSimpleName();
    private TranAudioModeChangeListener mTranAudioModeChangeListener;
    /**
     * Static, so each new instance replaces the proxy shared by all instances; it stays null when
     * the binder lookup finds nothing.
     */
    private static ITranAudioManager mService;


    public TranThubAudioManager() {
         mService = ITranAudioManager.Stub.asInterface(
                TranServiceManager.getServiceIBinder("audio_manager"));
    }

    @Override
    public void registerAudioModeChangeListeners(String packageName, TranAudioManager.ITranAudioModeChangeListener listener) {
        try {
            // The wrapper is stored before the null check, so it replaces the previously held one
            // even when nothing gets registered; only the latest wrapper is kept.
            mTranAudioModeChangeListener = new TranAudioModeChangeListener(listener);
            if (mService == null) return;
            mService.registerAudioModeChangeListeners(packageName, mTranAudioModeChangeListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRingerModeInternal(String packageName, int ringerMode) {
        try {
            if (mService == null) return;
            mService.setRingerModeInternal(packageName, ringerMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterAudioModeChangeListeners(String packageName) {
        try {
            if (mService == null) return;
            mService.unregisterAudioModeChangeListeners(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public class TranAudioModeChangeListener extends ITranAudioModeChangeListener.Stub {
        TranAudioManager.ITranAudioModeChangeListener listener;
        public TranAudioModeChangeListener(TranAudioManager.ITranAudioModeChangeListener listener) {
            this.listener = listener;
        }
        @Override
        public void onAudioModeChange(int mode, String packageName) throws RemoteException {
            listener.onAudioModeChange(mode, packageName);
        }
    }
}
