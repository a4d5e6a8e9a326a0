package com.transsion.hubsdk.internal.os;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the OS hub core's background thread (host code, present only on the device's
 * system image): one shared background HandlerThread.
 */
public final class TranBackgroundThread {
    private static Handler sHandler;

    private TranBackgroundThread() {
    }

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("TranBackgroundThread");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }
}
