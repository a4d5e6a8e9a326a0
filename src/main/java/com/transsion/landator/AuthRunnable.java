/*
 * Runs one authorization attempt for a PalmAuthSession and reports the outcome to the caller's
 * AuthCallback. It first tries to bind an external auth service through AuthConnection, passing a
 * copy of the session's auth parameters. If there is no intent, or both bind attempts fail, a
 * full-SDK session falls back: in the main process it hands an in-process PalmAuthRequest to
 * AuthRequestManager, and elsewhere it calls launchAuth. The two callbacks share the pending
 * bundle, so user info captured on a service success is merged into the next result delivered
 * through the request. Silent mode adds checks that must all pass before any binding is tried.
 */
package com.transsion.landator;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import com.transsion.landator.account.PalmAccProvider;
import com.transsion.landator.account.XNManager;
import com.transsion.landator.auth.AuthConnection;
import com.transsion.landator.auth.PalmAuthResponse;
import com.transsion.landator.data.PalmAuthRequest;
import com.transsion.landator.data.PalmAuthResult;

import tudc.TudcHelper;

import app.support.AppLogger;

import landator.auth.AuthRequestManager;

import track.TrackEvent;

import org.json.JSONObject;

import storage.SpHelper;

public class AuthRunnable implements Runnable {
    public final PalmID.AuthCallback callback;
    /**
     * When true, run refuses to start unless the external app supports silent mode, the account is
     * logged in and no logout was recorded; the flag is also forwarded to the bound service.
     */
    public final boolean silentMode;
    public final PalmAuthSession palmIdImpl;
    /**
     * Tracking parameters, changed in place: the request callbacks add ti_s_result and, on error,
     * errcode here before each event is sent.
     */
    public final Bundle extras;

    public AuthRunnable(PalmAuthSession palmIdImpl, PalmID.AuthCallback callback, Bundle args, boolean silentMode) {
        this.palmIdImpl = palmIdImpl;
        this.callback = callback;
        this.extras = args;
        this.silentMode = silentMode;
    }

    @Override
    public void run() {
        // Written by the service success path and drained by the request's onResult, so collected
        // user info reaches the result bundle once.
        final Bundle pending = new Bundle();
        // Built before binding because the service error path and the fallback after a failed bind
        // both hand this same request to AuthRequestManager.
        PalmAuthRequest request = new PalmAuthRequest(PalmAuthSession.getAuthParam(palmIdImpl), PalmAuthSession.isFullSdk(palmIdImpl), new PalmAuthResponse.PalmAuthResponseStub() {
            @Override
            public void onResult(Bundle data) {
                // Clearing after the merge keeps the same user info from being copied into a later
                // result.
                if (pending.size() > 0) {
                    data.putAll(pending);
                    pending.clear();
                }
                // Only a token_info key counts as success; any other bundle is reported as an
                // error, with error_code defaulting to 0 when absent.
                if (data.containsKey("token_info")) {
                    callback.onSuccess(new PalmAuthResult(data));
                    palmIdImpl.dispatchStatusChange(true);
                    String linkInfo = data.getString("linked_bd");
                    if (linkInfo != null) {
                        // Stored only when the result carries it, so an earlier stored value
                        // survives results without linked_bd.
                        SpHelper.of(PalmAuthSession.getContext(palmIdImpl)).putString("linked_bd", linkInfo);
                    }
                    extras.putString("ti_s_result", "success");
                    new TrackEvent("sdk_start_auth_callback", 7710).withParams(extras, null).send();
                } else {
                    int errCode = data.getInt("error_code", 0);
                    String errMsg = data.getString("error_message");
                    callback.onError(errCode, errMsg);
                    extras.putString("ti_s_result", "failure");
                    extras.putInt("errcode", errCode);
                    new TrackEvent("sdk_start_auth_callback", 7710).withParams(extras, null).send();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                extras.putString("ti_s_result", "cancel");
                new TrackEvent("sdk_start_auth_callback", 7710).withParams(extras, null).send();
            }
        });
        // Runs before the silent-mode checks, so registration happens even when those checks end
        // the attempt early.
        if (PalmAuthSession.getAuthParam(palmIdImpl).hasExtra()) {
            TudcHelper.with(PalmAuthSession.getAuthParam(palmIdImpl).getExtra()).register(PalmAuthSession.getContext(palmIdImpl));
        }
        //如果是静默模式，Server版本少1.0.2.05，或者未登录PalmID，返回错误
        if (silentMode) {
            Context context = PalmAuthSession.getContext(palmIdImpl);
            boolean serverSupported;
            try {
                // Any failure here, such as the package not being installed, is treated as no
                // silent-mode support.
                BaseBundle metaData = context.getPackageManager().getApplicationInfo("tech.palm.id", PackageManager.GET_META_DATA).metaData;
                // Null meta-data counts as unsupported; otherwise the declared palm_sdk_version
                // must be at least the minimum.
                serverSupported = metaData != null && AppLogger.isAtLeast(metaData.getString("palm_sdk_version", ""), "1.0.2.05");
            } catch (Exception e) {
                serverSupported = false;
            }
            if (!serverSupported) {
                callback.onError(40102, "not support silent mode");
                return;
            }
            if (!palmIdImpl.isAccountLogged()) {
                callback.onError(40105, "palm id not login");
                return;
            }
            //如果用户之前退出过登录，返回错误
            try {
                // Errors while reading the flag are swallowed, so an unreadable preference never
                // blocks silent auth.
                SharedPreferences sp = PalmAuthSession.getContext(palmIdImpl).getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                boolean isLogout = sp.getBoolean("user_log_out", false);
                if (isLogout) {
                    callback.onError(30000, "user logout before");
                    return;
                }
            } catch (Exception e) {
            }

        }
        // When system auth is requested the intent is null, so binding is skipped and only the
        // full-SDK fallback below can run.
        Intent intent = PalmAuthSession.getAuthParam(palmIdImpl).isUseSystemAuth() ? null : AppLogger.createPalmAuthIntent(PalmAuthSession.getContext(palmIdImpl), false);
        AppLogger.logger.info("palm id intent = " + intent);
        boolean bindSuccess = false;
        if (intent != null) {
            // A copy, so turning off the previous-login option for a non-full SDK leaves the
            // session's own parameters unchanged.
            PalmAuthParam param = PalmAuthSession.getAuthParam(palmIdImpl).copy();
            if (!PalmAuthSession.isFullSdk(palmIdImpl)) {
                param.setShowPrevLogin(false);
            }
            Bundle args = new Bundle();
            args.putParcelable("auth_param", param);
            args.putBoolean("host_mode", intent.getBooleanExtra("host_mode", false));
            if (silentMode) {
                args.putBoolean("silent_mode", silentMode);
            }
            PalmID.AuthCallback serviceCallback = new PalmID.AuthCallback() {
                @Override
                public void onSuccess(PalmAuthResult data) {
                    String account = null;
                    // The JSON is built only when a nickname or user name is present;
                    // JSONObject.put drops keys whose value is null.
                    if (data.getNickName() != null || data.getUserName() != null) {
                        try {
                            JSONObject object = new JSONObject()
                                    .put("nickName", data.getNickName())
                                    .put("userName", data.getUserName())
                                    .put("avatarUrl", data.getAvatarUrl())
                                    .put("openId", data.getOpenid());
                            account = object.toString();
                            pending.putString("user_info", account);
                        } catch (Exception e) {
                            AppLogger.logger.error(Log.getStackTraceString(e));
                        }
                    }
                    // The main process writes tokens through XNManager directly; other processes
                    // insert them through the content provider's token URI, which stores them only
                    // when both tokens are non-empty.
                    if (PalmAuthSession.isInMainProcess(palmIdImpl)) {
                        if (account != null) {
                            XNManager.getInstance().setProfile(PalmAuthSession.getContext(palmIdImpl), account);
                        }
                        XNManager.getInstance().saveTokens(PalmAuthSession.getContext(palmIdImpl), data.getAccessToken(), data.getRefreshToken());
                    } else {
                        try {
                            ContentValues values = new ContentValues(3);
                            if (account != null) {
                                values.put("account", account);
                            }
                            values.put("aToken", data.getAccessToken());
                            values.put("rToken", data.getRefreshToken());
                            PalmAuthSession.getContext(palmIdImpl).getContentResolver().insert(Uri.parse("content://" + PalmAccProvider.getAuthority(PalmAuthSession.getContext(palmIdImpl)) + "/token"), values);
                        } catch (Exception e) {
                            AppLogger.logger.error(Log.getStackTraceString(e));
                        }
                    }
                    // The caller is notified only after the tokens are written, whichever path
                    // stored them.
                    callback.onSuccess(data);
                    palmIdImpl.dispatchStatusChange(true);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // Example: error 49999 on a full-SDK session retries through the request or
                    // launchAuth, and the caller hears only that retry's outcome. Any other code,
                    // or 49999 on a non-full SDK, goes straight to the caller.
                    if (errCode == 49999) {
                        if (PalmAuthSession.isFullSdk(palmIdImpl)) {
                            if (PalmAuthSession.isInMainProcess(palmIdImpl)) {
                                AuthRequestManager.getInstance(PalmAuthSession.getContext(palmIdImpl)).startAuth(request);
                            } else {
                                PalmAuthSession.launchAuth(palmIdImpl,callback);
                            }
                        } else {
                            callback.onError(errCode, errMsg);
                        }
                    } else {
                        callback.onError(errCode, errMsg);
                    }
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }
            };
            // Up to two attempts, each with a fresh AuthConnection; the first bind that returns
            // true ends the loop.
            for (int i = 0; i < 2; i++) {
                AuthConnection connection = new AuthConnection(PalmAuthSession.getContext(palmIdImpl), intent, args, serviceCallback, PalmAuthSession.isInMainProcess(palmIdImpl));
                if (connection.bind()) {
                    bindSuccess = true;
                    break;
                }
            }
        }
        // Reached when there was no intent or neither bind succeeded; a session that is not a full
        // SDK gets no fallback here.
        if(!bindSuccess && PalmAuthSession.isFullSdk(palmIdImpl)) {
            if (PalmAuthSession.isInMainProcess(palmIdImpl)) {
                AuthRequestManager.getInstance(PalmAuthSession.getContext(palmIdImpl)).startAuth(request);
            } else {
                PalmAuthSession.launchAuth(palmIdImpl, callback);
            }
        }
    }
}
