/*
 * Asks a system service, fetched by the name "face_manager", whether face hardware is present, and
 * answers false whenever that service cannot answer.
 */
package com.transsion.hubsdk.core.hardware.face;

import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.hardware.face.ITranFaceManager;
import com.transsion.hubsdk.interfaces.hardware.face.ITranFaceManagerAdapter;

public class TranThubFaceManager implements ITranFaceManagerAdapter {
    private static final String TAG = "TranThubFaceManager";

    private ITranFaceManager mService;

    /**
     * The binder is looked up once, at construction; if the lookup yields no service, every later
     * query returns false.
     */
    public TranThubFaceManager() {
        mService = ITranFaceManager.Stub.asInterface(TranServiceManager.getServiceIBinder("face_manager"));
    }

    @Override
    public boolean isHardwareDetected() {
        // A missing service and a failed remote call both end in false, so callers cannot tell
        // absent hardware from an unreachable service.
        if (mService != null) {
            try {
                return mService.isHardwareDetected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @VisibleForTesting
    public void setService(ITranFaceManager service) {
        this.mService = service;
    }
}
