/*
 * Implements the phone-window adapter as a placeholder: feature requests always report false and
 * getDecorView always returns null. Both setters ignore their arguments, so callers get no window
 * behaviour from this class.
 */
package com.transsion.hubsdk.core.internal.policy;

import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.transsion.hubsdk.interfaces.internal.policy.ITranPhoneWindowAdapter;

public class TranThubPhoneWindow implements ITranPhoneWindowAdapter {

    public TranThubPhoneWindow() {

    }

    @Override
    public boolean requestFeature(int featureId) {
        return false;
    }

    @Override
    public View getDecorView() {
        return null;
    }

    @Override
    public void setWindowManager(WindowManager wm, IBinder appToken, String appName) {

    }

    @Override
    public void setBackgroundDrawableResource(int resId) {

    }
}
