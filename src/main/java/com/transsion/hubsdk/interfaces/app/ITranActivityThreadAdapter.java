/*
 * Declares one argument-free accessor that returns an Application object.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.Application;

public interface ITranActivityThreadAdapter {

    Application getApplication();

}
