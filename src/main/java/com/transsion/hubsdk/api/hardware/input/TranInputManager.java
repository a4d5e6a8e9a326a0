/*
 * Injects input events and opens gesture monitors through one of two backends, chosen on each call
 * by TranVersion.isIntegratedThubCore for a fixed feature-version string. Each backend object is
 * created on first use and then kept in a field, so later calls on this instance reuse it. The two
 * public methods check different version strings, so they may reach different backends.
 */
package com.transsion.hubsdk.api.hardware.input;

import android.view.InputEvent;

import com.transsion.hubsdk.aosp.hardware.input.TranAospInputManager;
import com.transsion.hubsdk.api.view.ITranInputMonitor;
import com.transsion.hubsdk.api.view.ITranTouchEventHandler;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.hardware.input.TranThubInputManager;
import com.transsion.hubsdk.interfaces.hardware.input.ITranInputManagerAdapter;

public class TranInputManager {
    private TranThubInputManager mThubService;
    private TranAospInputManager mAospService;

    /**
     * Returns the Thub-core backend when the check passes for feature_version and the AOSP backend
     * when it fails. Neither field is cleared, so a backend built once stays cached.
     */
    public ITranInputManagerAdapter getService(String feature_version){
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if(mThubService == null ){
                mThubService = new TranThubInputManager();
            }
            return mThubService;
        } else {
            if(mAospService == null ){
                mAospService = new TranAospInputManager();
            }
            return mAospService;
        }
    }

    /**
     * Returns the adapter's boolean result unchanged; event and mode are passed through as given.
     */
    public boolean injectInputEvent(InputEvent event, int mode) {
        return getService("33181").injectInputEvent(event,mode);
    }

    public ITranInputMonitor monitorGestureInput(String inputChannelName, int displayId, ITranTouchEventHandler consumer) {
        return getService("33121").monitorGestureInput(inputChannelName,displayId,consumer);
    }

}
