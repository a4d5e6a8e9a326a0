package com.transsion.os.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the OS audio library's (com.transsion.os.audio, outside code) binder callback for
 * audio mode changes. Only the local Stub side is used by the app.
 */
public interface IAudioModeChangeListener extends IInterface {

    void onAudioModeChange(int mode, String callingPkgName) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no descriptor, asInterface or onTransact, so
     * Binder's default onTransact never dispatches to onAudioModeChange, and only in-process calls
     * reach it.
     */
    abstract class Stub extends Binder implements IAudioModeChangeListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
