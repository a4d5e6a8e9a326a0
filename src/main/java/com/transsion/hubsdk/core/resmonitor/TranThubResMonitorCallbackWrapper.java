/*
 * Pairs each caller's ITranResMonitorCallback with a ResMonitorCallback stub that is registered
 * with TranResMonitorManager in its place, keeping the pairs in one static list. regCallback
 * creates and stores the pair, then registers the stub. When the stub's onEvent runs, it finds its
 * own entry and forwards flags and event to the caller's callback. unregCallback finds the first
 * entry whose caller callback matches, unregisters that stub and drops the entry.
 */
package com.transsion.hubsdk.core.resmonitor;

import android.os.RemoteException;

import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.resmonitor.TranResMonitorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * External wrapper class
 *
 * @hide
 */
public class TranThubResMonitorCallbackWrapper {
    /**
     * Shared by every instance and thread; pairs each caller callback with the stub registered on
     * its behalf. Iteration works on a snapshot, so it is safe against concurrent changes.
     */
    private static final List<CallbackInfo> mWrapperCallbacks = new CopyOnWriteArrayList<>();

    /**
     * The pair is stored before the stub is registered, so an event reaching the stub right after
     * registration can find its entry. Registering the same apiCallback twice creates two entries
     * and two stubs.
     */
    public static void regCallback(int params_type,
                                   ITranResMonitorCallback apiCallback,
                                   int uid,
                                   int pid,
                                   int min,
                                   int max) {
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.setApiCallback(apiCallback);
        ResMonitorCallback resMonitorCallback = new ResMonitorCallback();
        callbackInfo.setCallback(resMonitorCallback);
        mWrapperCallbacks.add(callbackInfo);
        TranResMonitorManager.regCallbackStatic(params_type, resMonitorCallback, uid, pid, min, max);
    }

    public static void unregCallback(ITranResMonitorCallback apiCallback) {

        for (CallbackInfo wrapperCallback : mWrapperCallbacks){
            // Only the first matching entry is unregistered per call, so a callback registered
            // twice needs two calls to be fully removed.
            if (wrapperCallback.getApiCallback().equals(apiCallback)) {
                TranResMonitorManager.unregCallbackStatic(wrapperCallback.getCallback());
                // The loop iterates a snapshot, so removing here does not disturb it.
                mWrapperCallbacks.remove(wrapperCallback);
                break;
            }
        }
    }

    /**
     * Holds one pairing of caller callback and registered stub; its constructor is private, so
     * only this file creates instances.
     */
    public static final class CallbackInfo {
        private ITranResMonitorCallback mApiCallback;
        private com.transsion.hubsdk.resmonitor.ITranResMonitorCallback mCallback;

        private CallbackInfo() {}

        public ITranResMonitorCallback getApiCallback() {
            return mApiCallback;
        }

        public com.transsion.hubsdk.resmonitor.ITranResMonitorCallback getCallback() {
            return mCallback;
        }

        public void setApiCallback(ITranResMonitorCallback mApiCallback) {
            this.mApiCallback = mApiCallback;
        }

        public void setCallback(com.transsion.hubsdk.resmonitor.ITranResMonitorCallback mCallBack) {
            this.mCallback = mCallBack;
        }
    }

    /**
     * Each instance appears in exactly one entry, because regCallback builds a new stub per call.
     * If its entry has already been removed, onEvent finds no match and the event is dropped.
     */
    public static class ResMonitorCallback extends com.transsion.hubsdk.resmonitor.ITranResMonitorCallback.Stub {

        @Override
        public void onEvent(int flags, String event) throws RemoteException {
            for (CallbackInfo wrapperCallback: mWrapperCallbacks) {
                if (wrapperCallback.getCallback().equals(this)) {
                    wrapperCallback.getApiCallback().onEvent(flags,event);
                    break;
                }
            }
        }
    }

}
