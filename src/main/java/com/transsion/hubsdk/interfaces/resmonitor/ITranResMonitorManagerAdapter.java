/*
 * Declares resmonitor event access in two parallel sets with identical signatures. The second set
 * differs only by the Static suffix on its names. Events are addressed either by a Bundle option
 * with a Bundle item array or by an int key with a JSON string. Each form offers a set, a get that
 * returns the result, and an async get that reports through an ITranResmonitorAsyncCallback.
 * Callbacks are registered with a registration type, a pid, an interval and two further ints, and
 * unregistered by passing the callback object alone.
 */
package com.transsion.hubsdk.interfaces.resmonitor;

import android.os.Bundle;

import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback;

public interface ITranResMonitorManagerAdapter {

    public void getEventBundleAsync(Bundle option, ITranResmonitorAsyncCallback cb);

    public void setEventBundle(Bundle option, Bundle[] items);

    public Bundle[] getEventBundle(Bundle option, Bundle[] items);

    public void setEvent(int key, String jsonString);

    public void getEventAsync(int key, String jsonString, ITranResmonitorAsyncCallback cb);

    public String getEvent(int key, String jsonString);

    public void regCallback(int regType, ITranResMonitorCallback cb, int pid, int interval, int type, int arg4);

    public void unregCallback(ITranResMonitorCallback cb);

    /**
     * These are the Static counterparts of the eight methods above, with the same parameters and
     * return types in the same order.
     */
    public void getEventBundleAsyncStatic(Bundle option, ITranResmonitorAsyncCallback cb);

    public void setEventBundleStatic(Bundle option, Bundle[] items);

    public Bundle[] getEventBundleStatic(Bundle option, Bundle[] items);

    public void setEventStatic(int key, String jsonString);

    public void getEventAsyncStatic(int key, String jsonString, ITranResmonitorAsyncCallback cb);

    public String getEventStatic(int key, String jsonString);

    public void regCallbackStatic(int regType, ITranResMonitorCallback cb, int pid, int interval, int type, int arg4);

    public void unregCallbackStatic(ITranResMonitorCallback cb);
}
