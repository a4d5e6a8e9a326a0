/*
 * Bridges SDK audio mode callbacks to the platform's AudioModeHelper by wrapping each callback in
 * a binder listener stub and registering that stub with the helper, along with the stored context.
 * Register and unregister both first try to build a package context for the caller's package and
 * then discard it. The package name therefore only decides whether that lookup throws.
 * Unregistering gives the helper just the context, so which listener is removed depends on the
 * helper rather than on the package name.
 */
package com.transsion.hubsdk.aosp.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.transsion.os.audio.AudioModeHelper;
import com.transsion.os.audio.IAudioModeChangeListener;

public class TranAospAudioManagerExt {
    private Context mContext;

    public TranAospAudioManagerExt(Context context) {
        mContext = context;
    }

    public interface ITranAospAudioModeChangeCallbackExt {
        void onAudioModeChange(int mode, String callingPkgName);
    }

    /**
     * Binder-side listener. If its callback is null, each notification does nothing instead of
     * failing.
     */
    public class AospAudioModeChangeListenerExt extends IAudioModeChangeListener.Stub {
        ITranAospAudioModeChangeCallbackExt callback;

        public AospAudioModeChangeListenerExt(ITranAospAudioModeChangeCallbackExt callback) {
            this.callback = callback;
        }

        @Override
        public void onAudioModeChange(int mode, String callingPkgName) throws RemoteException {
            if (this.callback != null) {
                this.callback.onAudioModeChange(mode, callingPkgName);
            }
        }
    }

    public void registerAudioModeChangeListeners(
            String callingPkgName, ITranAospAudioModeChangeCallbackExt  callback) {
        AospAudioModeChangeListenerExt listenner = new AospAudioModeChangeListenerExt(callback);
        // The package context is not kept; a missing package is ignored.
        try {
            mContext.createPackageContext(callingPkgName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The helper singleton gets the context stored at construction, not a per-package one.
        AudioModeHelper.getInstance().registerAudioModeChangeListeners(
                listenner, mContext);
    }

    public void unregisterAudioModeChangeListeners(String callingPkgName) {
        // The package context is not kept; a missing package is ignored.
        try {
            mContext.createPackageContext(callingPkgName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
        }
        AudioModeHelper.getInstance().unregisterAudioModeChangeListeners(mContext);
    }
}
