/*
 * Callbacks that report a newly created task with its component, and a task gaining or losing
 * focus.
 */
package com.transsion.hubsdk.api.app;

import android.content.ComponentName;

public interface TranTaskStackListener {
        void onTaskCreated(int taskId, ComponentName componentName);
        void onTaskFocusChanged(int taskId, boolean focused);
}
