/*
 * Declares two registry queries: looking up one binder by service name and listing every service
 * name.
 */
package com.transsion.hubsdk.interfaces.os;

import android.os.IBinder;

public interface ITranServiceManagerAdapter {
    IBinder checkService(String name);
    String[] listServices();
}
