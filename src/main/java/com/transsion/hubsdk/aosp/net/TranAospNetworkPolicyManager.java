/*
 * The constructor obtains the manager once through the static from(Context) with the SDK context.
 * Both methods then look up their instance method by name on each call and invoke it on that
 * object.
 */
package com.transsion.hubsdk.aosp.net;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.net.ITranNetworkPolicyManagerAdapter;

/**
 * Background data restriction through the hidden android.net.NetworkPolicyManager.
 */
public class TranAospNetworkPolicyManager implements ITranNetworkPolicyManagerAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.net.NetworkPolicyManager");
    private final Object mPolicyManager;

    public TranAospNetworkPolicyManager() {
        mPolicyManager = TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "from", Context.class),
                null, TranHubSdkManager.getContext());
    }

    @Override
    public void setRestrictBackground(boolean restrictBackground) {
        // Nothing is returned, so a failed call here is not reported.
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "setRestrictBackground", boolean.class),
                mPolicyManager, restrictBackground);
    }

    @Override
    public boolean getRestrictBackground() {
        Object result = TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "getRestrictBackground"), mPolicyManager);
        // false whenever the result is not a Boolean.
        return result instanceof Boolean && (boolean) result;
    }
}
