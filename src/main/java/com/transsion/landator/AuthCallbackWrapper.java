/*
 * Wraps a caller's auth callback so a successful login is either delivered by launching an
 * activity or passed straight through. On success it reads the session's configured activity class
 * name. When a name is set, it packs token and profile data into JSON strings and starts that
 * activity in a new task instead of calling the wrapped callback. Otherwise it forwards the
 * result. Error and cancel events are logged and forwarded whenever a callback exists.
 */
package com.transsion.landator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.landator.data.PalmAuthResult;

import org.json.JSONObject;

import app.support.AppLogger;

public class AuthCallbackWrapper implements  PalmID.AuthCallback{
    public final PalmID.AuthCallback callback;
    public final PalmAuthSession session;

    public AuthCallbackWrapper(PalmAuthSession session, PalmID.AuthCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PalmAuthResult result) {
        AppLogger.logger.info("onSuccess");
        // A null or empty class name selects the pass-through branch below; on the activity branch
        // the wrapped callback is never invoked.
        String className = PalmAuthSession.getAuthParam(session).getIntentActivity();
        if (!TextUtils.isEmpty(className)) {
            String tokenInfo = "", userInfo = "";
            try {
                // A failure while building either JSON string is only logged, and the launch still
                // goes ahead with whatever strings were built before the failure.
                tokenInfo = new JSONObject()
                        .put("access_token", result.getAccessToken())
                        .put("refresh_token", result.getRefreshToken())
                        .put("open_id", result.getOpenid()).toString();
                // The user JSON is built only when a nickname or user name exists; otherwise the
                // "user_info" extra keeps its initial value.
                if ((result.getNickName() != null) || (result.getUserName() != null)) {
                    userInfo = new JSONObject().put("nickName", result.getNickName())
                            .put("userName", result.getUserName())
                            .put("avatarUrl", result.getAvatarUrl()).toString();
                }
            } catch (Exception e) {
                AppLogger.logger.error(Log.getStackTraceString(e));
            }

            Bundle extras = new Bundle();
            extras.putString("token_info", tokenInfo);
            extras.putString("user_info", userInfo);
            try {
                // The activity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added; a missing class or a launch failure is only
                // logged.
                Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(PalmAuthSession.getContext(session), className)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras);
                PalmAuthSession.getContext(session).startActivity(intent);
            } catch (Exception e) {
                AppLogger.logger.error(Log.getStackTraceString(e));
            }
        } else {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        AppLogger.logger.info("onFailure errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onCancel() {
        AppLogger.logger.info("onCancel");
        if (callback != null) {
            callback.onCancel();
        }
    }
}
