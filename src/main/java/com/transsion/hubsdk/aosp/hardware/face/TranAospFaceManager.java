/*
 * Reports whether face hardware is present by calling the platform face manager's
 * isHardwareDetected reflectively. The constructor resolves the face manager class into a static
 * field and fetches the face system service. The query answers false without reflection when that
 * service is null.
 */
package com.transsion.hubsdk.aosp.hardware.face;

import android.annotation.SuppressLint;
import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.hardware.face.ITranFaceManagerAdapter;

import java.lang.reflect.Method;

public class TranAospFaceManager implements ITranFaceManagerAdapter {
    private static final String TAG = "TranAospFaceManager";
    private static final String FACE_SERVICE = "face";
    private Context mContext;
    private Object mInstanceObject;
    private static Class< ? > sClassName = null;

    @SuppressLint("WrongConstant")
    public TranAospFaceManager() {
        sClassName = TranDoorMan.getClass("android.hardware.face.FaceManager");
        mContext = TranHubSdkManager.getContext();
        // The service is requested by a raw name string, which is why the WrongConstant lint check
        // is suppressed.
        mInstanceObject = mContext.getSystemService(FACE_SERVICE);
    }

    @Override
    public boolean isHardwareDetected() {
        if (mInstanceObject == null) return false;
        Method method = TranDoorMan.getMethod(sClassName, "isHardwareDetected");
        method.setAccessible(true);
        // A null invoke result is reported as absent hardware.
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(method, mInstanceObject));
    }
}
