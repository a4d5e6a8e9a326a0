/*
 * Offers one operation that returns an Intent for a given PendingIntent, which is passed in rather
 * than held.
 */
package com.transsion.hubsdk.app;

import android.app.PendingIntent;
import android.content.Intent;

public class TranPendingIntentBridge {
    public TranPendingIntentBridge() {
        throw new RuntimeException("Stub!");
    }

    public Intent getIntent(PendingIntent pendingIntent) {
        throw new RuntimeException("Stub!");
    }
}
