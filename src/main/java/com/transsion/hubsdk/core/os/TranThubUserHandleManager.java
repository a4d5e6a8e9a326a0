/*
 * Implements the user handle adapter by delegating to TranUserHandle, using its static
 * getIdentifier for the current user and a new instance per call to read the identifier of a given
 * UserHandle.
 */
package com.transsion.hubsdk.core.os;

import android.os.UserHandle;

import com.transsion.hubsdk.interfaces.os.ITranUserHandleAdapter;
import com.transsion.hubsdk.os.TranUserHandle;

public class TranThubUserHandleManager implements ITranUserHandleAdapter {

    private static final String TAG = "TranThubUserHandleManager";
    
    @Override
    public int getIdentifier() {
        return TranUserHandle.getIdentifier();
    }

    @Override
    public int getUserIdentifier(UserHandle userHandle) {
        TranUserHandle tranUserHandle = new TranUserHandle();
        return tranUserHandle.getUserIdentifier(userHandle);
    }
    
}
