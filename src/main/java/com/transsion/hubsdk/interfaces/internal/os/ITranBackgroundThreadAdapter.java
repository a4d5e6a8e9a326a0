/*
 * Declares one accessor that returns an Android Handler, which callers can use to post work to its
 * looper.
 */
package com.transsion.hubsdk.interfaces.internal.os;

import android.os.Handler;

public interface ITranBackgroundThreadAdapter {
    Handler getHandler();
}
