/*
 * Static checkService looks up an IBinder by name. It and the constructor throw RuntimeException.
 */
package com.transsion.hubsdk.os;

import android.os.IBinder;

public class TranServiceManager {

    public static IBinder checkService(String name) {

        throw new RuntimeException("Stub!");
    }

    public TranServiceManager() {
        throw new RuntimeException("Stub!");
    }
}
