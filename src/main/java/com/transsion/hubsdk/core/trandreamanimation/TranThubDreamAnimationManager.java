/*
 * Adapts public dream-animation callbacks to the hub SDK's dream-animation manager. It wraps each
 * one in an inner callback that forwards event numbers unchanged. The mCallbacks map ties each
 * public callback to its wrapper, so unregistering hands the manager the same wrapper object it
 * was given at registration. The single-argument overloads pass TranUserHandle.myUserId() as the
 * user.
 */
package com.transsion.hubsdk.core.trandreamanimation;

import android.util.ArrayMap;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.api.os.TranUserHandle;
import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.trandreamanimation.ITranDreamAnimationManagerAdapter;

public class TranThubDreamAnimationManager implements ITranDreamAnimationManagerAdapter {
    private static final String TAG = TranThubDreamAnimationManager.class.getSimpleName();
    /**
     * Keyed by the caller's callback; registering the same callback again replaces its entry, so a
     * later unregister passes only the newest wrapper to the manager.
     */
    private final ArrayMap<TranDreamAnimationManager.CallBack, com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager.CallBack> mCallbacks = new ArrayMap();
    private final Object mLock = new Object();
    private com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager mTranDreamAnimationManager = null;

    public TranThubDreamAnimationManager() {
        this.mTranDreamAnimationManager = new com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager();
    }

    @VisibleForTesting
    public void setService(com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager service) {
        this.mTranDreamAnimationManager = service;
    }

    /**
     * Always reports false; nothing else in this class consults it.
     */
    public boolean isFeatureEnabled() {
        return false;
    }

    public void registerCallback(TranDreamAnimationManager.CallBack callback) {
        registerCallback(callback, TranUserHandle.myUserId());
    }

    public void unRegisterCallback(TranDreamAnimationManager.CallBack callback) {
        unRegisterCallback(callback, TranUserHandle.myUserId());
    }

    public void unRegisterCallback(TranDreamAnimationManager.CallBack callback, int user) {
        if (callback == null) {
            TranSdkLog.w(TAG, "CallBack is not available while unregister.");
        } else {
            // The lookup must come before the remove below, or it would return null. A callback
            // that was never registered also looks up null, and that null is what reaches the
            // manager.
            this.mTranDreamAnimationManager.unRegisterCallback(this.mCallbacks.get(callback));
            this.mCallbacks.remove(callback);
        }
    }

    public void registerCallback(TranDreamAnimationManager.CallBack callback, int user) {
        if (callback == null) {
            TranSdkLog.w(TAG, "CallBack is not available while register.");
        } else {
            com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager.CallBack dreamCallback = new com.transsion.hubsdk.trandreamanimation.TranDreamAnimationManager.CallBack() {
                @Override
                public void onDreamAnimationEvent(int eventNum) {
                    callback.onDreamAnimationEvent(eventNum);
                }
            };
            // This map entry is what unRegisterCallback later looks up; without it the wrapper
            // handed to the manager could not be found again.
            this.mCallbacks.put(callback, dreamCallback);
            this.mTranDreamAnimationManager.registerCallback(dreamCallback);
        }
    }
}
