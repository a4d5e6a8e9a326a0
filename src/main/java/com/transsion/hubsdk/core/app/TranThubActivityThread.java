/*
 * Returns the current Application as TranActivityThread reports it, cast to Application; a null
 * report passes through as null.
 */
package com.transsion.hubsdk.core.app;

import android.app.Application;

import com.transsion.hubsdk.app.TranActivityThread;
import com.transsion.hubsdk.interfaces.app.ITranActivityThreadAdapter;

/**
 * The current application as the OS core's activity thread reports it.
 */
public class TranThubActivityThread implements ITranActivityThreadAdapter {

    @Override
    public Application getApplication() {
        return (Application) TranActivityThread.currentApplication();
    }
}
