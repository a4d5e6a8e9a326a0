/*
 * Implements the resmonitor adapter by handing each call to TranResMonitorManager's static methods
 * or to the callback and async wrapper classes. Every delegate runs inside
 * TranTimeOutOrExceptionExecute under the tag "resmonitor". The constructor looks up the
 * "resmonitor" binder into the static mService, which is shared by all instances. Only regCallback
 * and unregCallback read mService and do nothing while it is null; their Static counterparts and
 * every other method proceed regardless. Each non-static and Static pair has an identical body.
 */
package com.transsion.hubsdk.core.resmonitor;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.resmonitor.ITranResMonitorManagerAdapter;
import com.transsion.hubsdk.resmonitor.ITranResMonitorManager;
import com.transsion.hubsdk.resmonitor.TranResMonitorManager;

/**
 * @hide
 */
public class TranThubResMonitorManager implements ITranResMonitorManagerAdapter {

    /**
     * Static, so each construction or setService call replaces the value seen by every instance.
     */
    private static ITranResMonitorManager mService;

    /**
     * The lambda's only effect is assigning mService; its null return value is discarded. If the
     * lookup throws before assigning, mService keeps its previous value, which is null on first
     * construction.
     */
    public TranThubResMonitorManager() {
        new TranTimeOutOrExceptionExecute<ITranResMonitorManager>().timeOutAndExceptionRun(() -> {
                mService = ITranResMonitorManager.Stub.asInterface(
                        TranServiceManager.getServiceIBinder(
                                "resmonitor"));
            return null;
        }, "resmonitor");
    }

    @Override
    public String getEvent(int flags, String param) {
        // The string comes from TranResMonitorManager.getEventStatic, not from mService, and is
        // whatever the executor returns for the lambda.
        return  new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranResMonitorManager.getEventStatic(flags,param)
                ,"resmonitor"
        );
    }

    @Override
    public void getEventAsync(int flags, String param, ITranResmonitorAsyncCallback callback) {
        // Nothing is returned here; the result reaches the caller through callback by way of the
        // async wrapper. The lambda returns null only to satisfy the executor's generic type.
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            TranThubResmonitorAsyncCallbackWrapper.getEventAsync(null,flags,param,callback);
            return null;
                }
                ,"resmonitor"
        );
    }

    @Override
    public void getEventAsyncStatic(int flags, String param, ITranResmonitorAsyncCallback callback) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
                    TranThubResmonitorAsyncCallbackWrapper.getEventAsync(null,flags,param,callback);
                    return null;
                }
                ,"resmonitor"
        );
    }

    @Override
    public Bundle[] getEventBundle(Bundle inBundle, Bundle[] outBundle) {
        // The returned array is the result of getEventBundleStatic for the given bundles, passed
        // back through the executor.
        return new TranTimeOutOrExceptionExecute<Bundle[]>().timeOutAndExceptionRun(() ->
                        TranResMonitorManager.getEventBundleStatic(inBundle,outBundle)
                ,"resmonitor"
        );
    }

    @Override
    public void getEventBundleAsync(Bundle bundle, ITranResmonitorAsyncCallback callback) {
        // The bundle variant of the async call; it also passes null as the wrapper's first
        // argument.
        new TranTimeOutOrExceptionExecute<Bundle[]>().timeOutAndExceptionRun(() -> {
                    TranThubResmonitorAsyncCallbackWrapper.getEventBundleAsync(null,bundle,callback);
                    return null;
                }
                ,"resmonitor"
        );
    }

    @Override
    public void getEventBundleAsyncStatic(Bundle bundle, ITranResmonitorAsyncCallback callback) {
        new TranTimeOutOrExceptionExecute<Bundle[]>().timeOutAndExceptionRun(() -> {
                    TranThubResmonitorAsyncCallbackWrapper.getEventBundleAsync(null,bundle,callback);
                    return null;
                }
                ,"resmonitor"
        );
    }

    @Override
    public Bundle[] getEventBundleStatic(Bundle inBundle, Bundle[] outBundle) {
        return new TranTimeOutOrExceptionExecute<Bundle[]>().timeOutAndExceptionRun(() ->
                        TranResMonitorManager.getEventBundleStatic(inBundle,outBundle)
                ,"resmonitor"
        );
    }

    @Override
    public String getEventStatic(int flags, String param) {
        return  new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                        TranResMonitorManager.getEventStatic(flags,param)
                ,"resmonitor"
        );
    }

    @Override
    public void regCallback(int params_type, ITranResMonitorCallback apiCallback,
                            int uid,
                            int pid,
                            int min,
                            int max) {
        new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(() -> {
            // When mService is null, nothing is registered and no wrapper entry is created, so
            // apiCallback receives no events. No error reaches the caller.
            if (mService != null) {
                TranThubResMonitorCallbackWrapper.regCallback
                        (params_type, apiCallback, uid,pid, min, max);
            }
            return null;}
                , "resmonitor");
    }

    @Override
    public void regCallbackStatic(int params_type, ITranResMonitorCallback apiCallback,
                                  int uid,
                                  int pid,
                                  int min,
                                  int max) {
        // Unlike regCallback, this registers even when mService is null.
        new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(() -> {
            TranThubResMonitorCallbackWrapper.regCallback
                    (params_type, apiCallback, uid,pid, min, max);
            return null;}
                , "resmonitor");
    }


    @Override
    public void setEvent(int flags, String param) {
        // Fire-and-forget; any result of setEventStatic is not returned to the caller.
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            TranResMonitorManager.setEventStatic(flags,param);
            return null;
        }
        ,"resmonitor"
        );
    }

    @Override
    public void setEventBundle(Bundle inBundle, Bundle[] outBundle) {
        // outBundle is passed through to setEventBundleStatic; this method returns nothing to the
        // caller.
        new TranTimeOutOrExceptionExecute<Bundle[]>().timeOutAndExceptionRun(() -> {
                    TranResMonitorManager.setEventBundleStatic(inBundle,outBundle);
                    return null;
                }
                ,"resmonitor"
        );
    }

    @Override
    public void setEventBundleStatic(Bundle inBundle, Bundle[] outBundle) {
        new TranTimeOutOrExceptionExecute<Bundle[]>().timeOutAndExceptionRun(() -> {
                    TranResMonitorManager.setEventBundleStatic(inBundle,outBundle);
                    return null;
                }
                ,"resmonitor"
        );
    }

    @Override
    public void setEventStatic(int flags, String param) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            TranResMonitorManager.setEventStatic(flags,param);
            return null;
        }
        ,"resmonitor"
        );
    }

    @Override
    public void unregCallback(ITranResMonitorCallback apiCallback) {
        new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(() -> {
            // When mService is null, any existing entry and its registered stub stay in place. For
            // example, a callback added through regCallbackStatic before the lookup succeeded
            // remains active until unregCallbackStatic is called.
            if (mService != null) {
                TranThubResMonitorCallbackWrapper.unregCallback(apiCallback);
            }
            return null;}
                , "resmonitor");
    }

    @Override
    public void unregCallbackStatic(ITranResMonitorCallback apiCallback) {
        new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(() -> {
            // Unregisters without checking mService, which matches regCallbackStatic.
            TranThubResMonitorCallbackWrapper.unregCallback(apiCallback);
            return null;}
                , "resmonitor");
    }

    /**
     * Replaces the shared static field, which lets a test decide whether regCallback and
     * unregCallback act or skip.
     */
    @VisibleForTesting
    public void setService(ITranResMonitorManager service) {
        mService = service;
    }
}
