/*
 * Binds to an authorization service named by an intent, passes the caller's parameter bundle
 * together with a local binder callback, and turns the service's reply into calls on a
 * PalmID.AuthCallback. The flow is bind(), then onServiceConnected() gets the remote interface and
 * calls authorize(), then the service answers through callback.onResult() or callback.onCancel().
 * Both of those unbind before they report. A successful reply that carries linked-package data is
 * saved either in SpHelper or through the account content provider, depending on storeLocally.
 * remoteService is the shared state that tells unbind() whether a binding is still held.
 */
package com.transsion.landator.auth;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.landator.PalmID;
import com.transsion.landator.account.PalmAccProvider;
import com.transsion.landator.data.PalmAuthResult;

import app.support.AppLogger;
import storage.SpHelper;

public class AuthConnection implements ServiceConnection {

    public final Context context;
    public final Intent intent;
    public final Bundle params;
    public final PalmID.AuthCallback listener;
    /**
     * When true, linked identifiers are written to SpHelper preferences. When false, they are
     * inserted through the PalmAccProvider content URI, and only if the linked package is not this
     * app's own.
     */
    public final boolean storeLocally;

    /**
     * Set in onServiceConnected and cleared by unbind() or onServiceDisconnected. A non-null value
     * means this connection still treats itself as bound.
     */
    public PalmAuthServiceBinder remoteService;

    public AuthConnection(Context context, Intent intent, Bundle params, PalmID.AuthCallback callback, boolean storeLocally) {
        this.context = context;
        this.intent = intent;
        this.params = params;
        this.listener = callback;
        this.storeLocally = storeLocally;
    }

    /**
     * Unbinds at most once. remoteService is cleared before unbindService runs, so a second call
     * returns early. The method also returns without unbinding when the service never connected or
     * has already disconnected.
     */
    public void unbind() {
        if (remoteService != null) {
            remoteService = null;
        } else {
            return;
        }
        context.unbindService(this);
    }

    /**
     * Returns whether the system accepted the bind request. An exception is logged and reported as
     * false, and in that case no listener callback is ever fired.
     */
    public boolean bind() {
        try {
            return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * Binder object handed to the remote service as the reply channel. Its methods run when the
     * service calls back through PalmAuthResponse.
     */
    public final PalmAuthResponse.PalmAuthResponseStub callback = new PalmAuthResponse.PalmAuthResponseStub() {

        @Override
        public void onResult(Bundle args) {
            // Unbind from the service
            unbind();

            // Sets this class's loader on the bundle before any key is read, so Parcelable values
            // inside it can be unparceled.
            args.setClassLoader(getClass().getClassLoader());

            // Only the presence of token_info decides success. Every other bundle, including one
            // with only error fields, is reported through onError.
            if (args.containsKey("token_info")) {
                // Persist the linked package identifier
                try {
                    String linkedPkg = args.getString("linked_pkg");
                    String linkedId = args.getString("linked_id");
                    String linkedBd = args.getString("linked_bd");
                    // Linked data is stored only when both the package and the id are present.
                    // linked_bd is optional in both storage paths.
                    if (linkedPkg != null && linkedId != null) {
                        if (storeLocally) {
                            SpHelper.of(context).putString("linked_pkg", linkedPkg);
                            SpHelper.of(context).putString("linked_id", linkedId);
                            if (linkedBd != null) {
                                SpHelper.of(context).putString("linked_bd", linkedBd);
                            }
                        } else if (!TextUtils.equals(linkedPkg, context.getPackageName())) {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues values = new ContentValues(3);
                            values.put("linkedPkg", linkedPkg);
                            values.put("linkedId", linkedId);
                            if (linkedBd != null) {
                                values.put("linkedBd", linkedBd);
                            }
                            resolver.insert(Uri.parse("content://" + PalmAccProvider.getAuthority(context) + "/linked"), values);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logger.error(Log.getStackTraceString(e));
                }

                // Dispatch onSuccess callback
                if (listener != null) {
                    listener.onSuccess(new PalmAuthResult(args));
                }

            } else {

                // error_code defaults to 0 when the service left it out, and message may be null.
                int errorCode = args.getInt("error_code", 0);
                String message = args.getString("error_message");
                // Dispatch onError callback
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        }

        @Override
        public void onCancel() {
            // Unbind from the service
            unbind();

            // Dispatch onCancel callback
            if (listener != null) {
                listener.onCancel();
            }
        }
    };

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // Connected the auth service
        AppLogger.logger.info("onServiceConnected");

        try {

            // Obtain the remote interface and start authorization
            remoteService = PalmAuthServiceBinder.PalmAuthServiceStub.asInterface(service);
            // Starts the request. The answer arrives later through callback, not as a return
            // value.
            remoteService.authorize(params, callback);

        } catch (Exception e) {
            // Failure to get the interface or to make the call is reported as error 40102. The
            // binding is not released here.
            AppLogger.logger.error(Log.getStackTraceString(e));
            if (listener != null) {
                listener.onError(40102, "remote exception");
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing remoteService here makes any later unbind() skip unbindService.
        remoteService = null;
        if (listener != null) {
            listener.onError(40102, "service disconnected");
        }
    }
}
