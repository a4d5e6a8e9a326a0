/*
 * Bound service that exposes the authorize and silentAuthorize binder calls. Each call first
 * checks that the incoming bundle holds an auth_param Parcelable. It then wraps that parameter
 * with the caller's response binder in a PalmAuthRequest and hands the work to TaskExecutor, so
 * the binder thread returns at once. The reply later goes to the response object inside the
 * request. onStartCommand returns START_NOT_STICKY, so the system does not restart the service
 * after killing it.
 */
package com.transsion.landator.auth;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.transsion.landator.PalmAuthParam;
import com.transsion.landator.data.PalmAuthRequest;

import app.support.AppLogger;
import app.support.TaskExecutor;
import landator.auth.AuthRequestManager;

public class PalmAuthService extends Service {

    public Context context;

    @Override
    public void onCreate() {
        // Application context used by the queued tasks, which can run after the binder call has
        // returned.
        this.context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public final PalmAuthServiceBinder.PalmAuthServiceStub binder = new PalmAuthServiceBinder.PalmAuthServiceStub() {

        @Override
        public void authorize(Bundle args, PalmAuthResponse response) {
            try {
                // Set current class loader
                args.setClassLoader(getClass().getClassLoader());

                PalmAuthParam authParam = args.getParcelable("auth_param");
                if (authParam == null) {

                    // A missing auth_param is answered at once with error 40101, and no task is
                    // queued.
                    if (response != null) {
                        Bundle result = new Bundle();
                        result.putInt("error_code", 40101);
                        result.putString("error_message", "invalid arguments");
                        response.onResult(result);
                    }

                    return;
                }

                PalmAuthRequest request = new PalmAuthRequest(authParam, false, response);
                // host_mode is optional and defaults to false.
                request.setHostMode(args.getBoolean("host_mode", false));

                TaskExecutor.getInstance().execute(new AuthorizeTask(request));

            } catch (Exception e) {
                AppLogger.logger.error(Log.getStackTraceString(e));
            }
        }

        @Override
        public void silentAuthorize(Bundle args, PalmAuthResponse response) {
            try {
                // Set current class loader
                args.setClassLoader(getClass().getClassLoader());

                PalmAuthParam authParam = args.getParcelable("auth_param");
                if (authParam == null) {

                    // Unlike authorize, the silent path reports a missing parameter as status
                    // -109, under the status key that SilentAuthConnection checks.
                    if (response != null) {
                        Bundle result = new Bundle();
                        result.putInt("status", -109);
                        response.onResult(result);
                    }

                    return;
                }

                PalmAuthRequest request = new PalmAuthRequest(authParam, false, response);
                // Silent requests never set host mode.
                TaskExecutor.getInstance().execute(new SilentAuthTask(request));

            } catch (Exception e) {
                AppLogger.logger.error(Log.getStackTraceString(e));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Runs on the executor, off the binder thread, and passes the request with its response binder
     * to fetchUserInfo.
     */
    public class SilentAuthTask implements Runnable {

        public final PalmAuthRequest request;

        public SilentAuthTask(PalmAuthRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            AuthRequestManager.getInstance(context).fetchUserInfo(request);
        }
    }

    public class AuthorizeTask implements Runnable {

        public final PalmAuthRequest request;

        public AuthorizeTask(PalmAuthRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            AuthRequestManager.getInstance(context).startAuth(request);
        }
    }
}
