/*
 * Forwards device-state callback registration and removal to one TranAospDeviceStateManagerExt,
 * built once from the hub SDK context.
 */
package com.transsion.hubsdk.aosp.hardware.devicestate;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.interfaces.hardware.devicestate.ITranDeviceStateManagerAdapter;

import java.util.concurrent.Executor;

public class TranAospDeviceStateManager implements ITranDeviceStateManagerAdapter {

    private static final String TAG = "TranAospDeviceStateManager";

    private Context mContext;
    private TranAospDeviceStateManagerExt mTranAospDeviceStateManagerExt;

    public TranAospDeviceStateManager() {
        mContext = TranHubSdkManager.getContext();
        // The context is read once at construction, so both registration methods share this single
        // extension instance.
        mTranAospDeviceStateManagerExt = new TranAospDeviceStateManagerExt(mContext);
    }

    @Override
    public void registerCallback(Executor executor, TranAospDeviceStateManagerExt.ITranDeviceStateCallback callback) {
        // Executor and callback pass through unchanged, with no null check here.
        mTranAospDeviceStateManagerExt.registerCallback(executor, callback);
    }

    @Override
    public void unregisterCallback(TranAospDeviceStateManagerExt.ITranDeviceStateCallback callback) {
        // Removal goes to the same extension that registerCallback used.
        mTranAospDeviceStateManagerExt.unregisterCallback(callback);
    }
}
