/*
 * A PalmID whose operations all log that initialization must come first, then return null, false
 * or nothing, without starting any login.
 */
package com.transsion.landator;

import android.app.Activity;
import android.content.Context;

import app.support.AppLogger;

public class UninitializedPalmID extends PalmID {

    @Override
    public void login(Context context, AuthCallback callback) {
        AppLogger.logger.error("Please call the initialization method first");
    }

    @Override
    public Profile getProfile() {
        AppLogger.logger.error("Please call the initialization method first");
        return null;
    }

    @Override
    public String getAccessToken() {
        AppLogger.logger.error("Please call the initialization method first");
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        AppLogger.logger.error("Please call the initialization method first");
        return false;
    }

    @Override
    public void loginFromActivity(Activity activity, String callbackData) {
        AppLogger.logger.error("Please call the initialization method first");
    }
}
