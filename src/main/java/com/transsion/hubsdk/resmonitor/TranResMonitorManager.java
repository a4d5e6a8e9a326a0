/*
 * A client-side manager with the same eight operations as ITranResMonitorManager, built from a
 * Context and an ITranResMonitorManager. Unlike the interface, none of its methods declares
 * RemoteException. A second set of static methods with a Static suffix mirrors each instance
 * method, so no instance is needed. getService returns the interface type, and arguments take the
 * codes in TranResMonitorConstant.
 */
package com.transsion.hubsdk.resmonitor;

import android.content.Context;
import android.os.Bundle;

public class TranResMonitorManager {

    public TranResMonitorManager(Context ctx, ITranResMonitorManager binder) { throw new RuntimeException("Stub!"); }

    /**
     * flag takes RM_LISTEN_* bits; passing RM_LISTEN_ALL (1023) selects all ten.
     */
    public void regCallback(int flag, ITranResMonitorCallback callback, int adj, int pressure, int iow, int secTemp) {
        throw new RuntimeException("Stub!");
    }

    public void unregCallback(ITranResMonitorCallback callback) {
        throw new RuntimeException("Stub!");
    }

    /**
     * item is an EVENT_GET_* code, while setEvent below takes EVENT_SET_* codes.
     */
    public String getEvent(int item, String input) {
        throw new RuntimeException("Stub!");
    }

    public void getEventAsync(int item, String input, ITranResmonitorAsyncCallback callback) {
        throw new RuntimeException("Stub!");
    }

    public void setEvent(int item, String input) {
        throw new RuntimeException("Stub!");
    }

    public Bundle[] getEventBundle(Bundle keys, Bundle[] values) {
        throw new RuntimeException("Stub!");
    }

    public void setEventBundle(Bundle keys, Bundle[] values) {
        throw new RuntimeException("Stub!");
    }

    public void getEventBundleAsync(Bundle keys, ITranResmonitorAsyncCallback callback) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Static accessor returning the service interface without a manager instance.
     */
    public static ITranResMonitorManager getService() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Same parameters as the instance regCallback, callable without a constructed manager.
     */
    public static void regCallbackStatic(int flag, ITranResMonitorCallback callback, int adj, int pressure, int iow,
                                      int secTemp) {
        throw new RuntimeException("Stub!");
    }

    public static void unregCallbackStatic(ITranResMonitorCallback callback) {
        throw new RuntimeException("Stub!");
    }

    public static String getEventStatic(int item, String input) {
        throw new RuntimeException("Stub!");
    }

    public static void getEventAsyncStatic(int item, String input, ITranResmonitorAsyncCallback callback) {
        throw new RuntimeException("Stub!");
    }

    public static void setEventStatic(int item, String input) {
        throw new RuntimeException("Stub!");
    }

    public static Bundle[] getEventBundleStatic(Bundle keys, Bundle[] values) {
        throw new RuntimeException("Stub!");
    }

    public static void setEventBundleStatic(Bundle keys, Bundle[] values) {
        throw new RuntimeException("Stub!");
    }

    public static void getEventBundleAsyncStatic(Bundle keys, ITranResmonitorAsyncCallback callback) {
        throw new RuntimeException("Stub!");
    }

}
