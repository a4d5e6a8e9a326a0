/*
 * Reads window data from a Configuration: getBounds returns a Rect and isThunderbackWindow returns
 * a boolean test on the passed configuration. The instance holds no state of its own.
 */
package com.transsion.hubsdk.app;

import android.content.res.Configuration;
import android.graphics.Rect;

public class TranWindowConfiguration {
    public TranWindowConfiguration() {
        throw new RuntimeException("Stub!");
    }

    public Rect getBounds(Configuration config) {
        throw new RuntimeException("Stub!");
    }

    public boolean isThunderbackWindow(Configuration configuration) {
        throw new RuntimeException("Stub!");
    }
}
