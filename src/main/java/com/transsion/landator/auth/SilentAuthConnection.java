/*
 * Binds to another app's auth service, calls silentAuthorize with an auth_param bundle, and reads
 * the reply against the locally stored linked id. A reply with a status key is passed to the
 * ProgressListener as that status. A reply without one is checked by comparing logged_id with
 * linked_id: a mismatch gives progress -104, otherwise onError is called with code 100 or 101 and
 * the user_info profile. As in AuthConnection, remoteService records whether a binding is held,
 * and callbacks unbind before they report. palmLogin must be set before bind(), because it is read
 * when the reply arrives.
 */
package com.transsion.landator.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.landator.PalmAuthParam;
import com.transsion.landator.PalmAuthSession;
import com.transsion.landator.PalmID;
import com.transsion.landator.account.XNManager;

import app.support.AppLogger;
import storage.SpHelper;

public class SilentAuthConnection implements ServiceConnection {

    public final Context context;

    public final PalmAuthParam authParam;

    public final Intent intent;
    public final PalmID.ProgressListener listener;

    public PalmAuthServiceBinder remoteService;

    public SilentAuthConnection(Context context, Intent intent, PalmAuthParam authParam, PalmID.ProgressListener listener) {
        this.context = context;
        this.authParam = authParam;
        this.intent = intent;
        // With no listener supplied, a default one logs each status and clears both saved tokens
        // on -102 or -104. This class itself never sends -102; that value can only come as a
        // status relayed from the service.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new PalmID.ProgressListener() {

                @Override
                public void onProgress(int status) {
                    AppLogger.logger.info("onSignOut status = " + status);
                    if (status == -102 || status == -104) {
                        XNManager.getInstance().saveTokens(context, "", "");
                    }
                }

                @Override
                public void onError(int i, String s) {
                    AppLogger.logger.info("onSignIn status = " + i);
                }
            };
        }
    }

    /**
     * Chooses the onError code (100 when true, 101 when false) and whether the profile is also
     * passed to PalmAuthSession listeners.
     */
    public boolean palmLogin = false;

    public SilentAuthConnection setPalmLogin(boolean palmLogin) {
        this.palmLogin = palmLogin;
        return this;
    }

    /**
     * Same at-most-once rule as AuthConnection.unbind: nothing happens when remoteService is
     * already null.
     */
    public void unbind() {
        if (remoteService != null) {
            remoteService = null;
        } else {
            return;
        }
        context.unbindService(this);
    }

    public boolean bind() {
        try {
            return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
        }

        return false;
    }

    public final PalmAuthResponse.PalmAuthResponseStub callback = new PalmAuthResponse.PalmAuthResponseStub() {

        @Override
        public void onResult(Bundle args) {
            // Unbind from the service
            unbind();

            args.setClassLoader(getClass().getClassLoader());

            // A status key means the service sent an outcome code instead of user data, for
            // example -109 for a missing auth_param.
            if (!args.containsKey("status")) {
                String loggedId = args.getString("logged_id");
                String linkedId = SpHelper.of(context).getString("linked_id");
                AppLogger.logger.info("setResult linkedId = " + linkedId + " loggedId = " + loggedId);
                // An empty stored linked_id accepts any logged_id. For example, linked_id "12"
                // with logged_id "34" gives progress -104, while linked_id "" goes to the profile
                // branch.
                if (!TextUtils.isEmpty(linkedId) && !TextUtils.equals(linkedId, loggedId)) {
                    // Dispatch onProgress callback
                    if (listener != null) {
                        listener.onProgress(-104);
                    }
                } else {

                    String profile = args.getString("user_info", "");
                    // Dispatch onError callback
                    if (listener != null) {
                        // Here onError carries the success path: the code tells whether this was a
                        // palm login, and the message is the profile JSON, which may be empty.
                        listener.onError(palmLogin ? 100 : 101, profile);
                    }

                    if (!palmLogin) {
                        String linkedPkg = SpHelper.of(context).getString("linked_pkg");
                        PalmID instance = PalmID.peekInstance(context);
                        // The profile is forwarded only when the bound service belongs to the
                        // package stored as linked.
                        if (instance instanceof PalmAuthSession && TextUtils.equals(linkedPkg, intent.getPackage())) {
                            ((PalmAuthSession) instance).notifyProfileListeners(profile);
                        }
                    }
                }

            } else {
                int status = args.getInt("status", -109);
                // Dispatch onProgress callback
                if (listener != null) {
                    listener.onProgress(status);
                }
            }
        }

        // A cancellation only unbinds; the listener is not told.
        @Override
        public void onCancel() {
            // Unbind from the service
            unbind();
        }
    };

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // Connected the auth service
        AppLogger.logger.info("onServiceConnected");

        try {

            // Obtain the remote interface and start silent authorization
            remoteService = PalmAuthServiceBinder.PalmAuthServiceStub.asInterface(service);

            // auth_param is the only key sent, and PalmAuthService replies with status -109 when
            // it is missing.
            Bundle params = new Bundle();
            params.putParcelable("auth_param", authParam);
            remoteService.silentAuthorize(params, callback);

        } catch (Exception e) {
            // Connection or call failures are reported as progress -109, without releasing the
            // binding.
            AppLogger.logger.error(Log.getStackTraceString(e));
            if (listener != null) {
                listener.onProgress(-109);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing remoteService makes later unbind() calls skip unbindService. The listener is
        // then told -109, the same value used for call failures.
        remoteService = null;
        if (listener != null) {
            listener.onProgress(-109);
        }
    }
}
