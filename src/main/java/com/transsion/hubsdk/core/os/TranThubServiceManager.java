/*
 * Answers service lookups by delegation and keeps no state. A single name goes to the OS core's
 * TranServiceManager. The full list comes from a new TranAospServiceManager created on each call.
 */
package com.transsion.hubsdk.core.os;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.os.TranAospServiceManager;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;
import com.transsion.hubsdk.os.TranServiceManager;

/**
 * Service lookup through the OS core's TranServiceManager; the core keeps no list of its own, so
 * the list is the platform's.
 */
public class TranThubServiceManager implements ITranServiceManagerAdapter {

    @Override
    public IBinder checkService(String name) {
        return TranServiceManager.checkService(name);
    }

    @Override
    public String[] listServices() {
        return new TranAospServiceManager().listServices();
    }
}
