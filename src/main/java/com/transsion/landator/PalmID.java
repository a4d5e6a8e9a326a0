package com.transsion.landator;

import android.app.Activity;
import android.content.Context;

import com.transsion.landator.data.PalmAuthResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract class to expose the Palm account
 */
public abstract class PalmID {
    public static Context appContext;
    /**
     * Creates or returns existed {@link PalmID} instance
     *
     * @param context    context used to create PalmID instance
     * @param authParam  authorization parameters
     * @return  {@link PalmID}
     * @throws IllegalArgumentException throws when context or authParam is null
     */
    public static PalmID getInstance(Context context, PalmAuthParam authParam) {
        // Both arguments are required; a null either way throws before any state changes.
        if(context == null || authParam == null) {
            throw new IllegalArgumentException("invalid arguments");
        }
        // The first caller's application context becomes the shared static one and is never
        // replaced later.
        if(appContext == null) {
            appContext = context.getApplicationContext();
        }
        // One instance per application context, created on first call; authParam passed later for
        // the same context is ignored.
        synchronized (PalmID.class) {
            Context appContext = context.getApplicationContext();
            PalmID palmID;
            if (!instances.containsKey(appContext)) {
                palmID = new PalmAuthSession(context, authParam);
                instances.put(appContext, palmID);
            } else {
                palmID = (PalmID) instances.get(appContext);
            }
            return palmID;
        }
    }

    /**
     * Returns the stored application {@link Context}
     *
     * @return application {@link Context} stored by the SDK
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Peeks the {@link PalmID} instance without creating it
     *
     * @param context context
     * @return {@link PalmID} instance when existed, an uninitialized placeholder otherwise
     */
    public static PalmID peekInstance(Context context) {
        // Never returns null: with no context or no instance yet, a fresh placeholder object is
        // returned each time, not stored.
        if (context == null) {
            return new UninitializedPalmID();
        } else {
            synchronized (PalmID.class) {
                Context appContext = context.getApplicationContext();
                PalmID palmID = (PalmID) instances.get(appContext);
                return palmID != null ? palmID : new UninitializedPalmID();
            }
        }
    }

    /**
     * Returns access token string
     *
     * @return access token
     */
    public abstract String getAccessToken();

    /**
     * Returns whether logged in to Palm account
     *
     * @return true if logged in to Palm account, false otherwise
     */
    public abstract boolean isLoggedIn();

    /**
     * Logs into Palm account from {@link Activity}
     *
     * @param activity {@link Activity} used to handle authorization
     * @param state    user defined signature used to validate authorization result
     */
    public abstract void loginFromActivity(Activity activity, String state);

    /**
     * Logs into Palm account
     *
     * @param context  context used to login
     * @param callback callback to listen the authorization status
     */
    public abstract void login(Context context, AuthCallback callback);

    /**
     * Returns the account {@link Profile}
     *
     * @return {@link Profile}
     */
    public abstract Profile getProfile();

    /**
     * Keyed by application context and guarded by the PalmID class lock in getInstance and
     * peekInstance.
     */
    public static final HashMap instances = new HashMap(4);

    /**
     * Copy-on-write lists allow iteration while callbacks or listeners are added from other
     * threads.
     */
    public List callbacks = new CopyOnWriteArrayList();
    public List listeners = new CopyOnWriteArrayList();

    /**
     * Callback used to listen the authorization status
     */
    public interface AuthCallback {
        /**
         * Triggered when authorization flow finished and got a successful result
         *
         * @param result {@link PalmAuthResult} used for auth results
         */
        void onSuccess(PalmAuthResult result);

        /**
         * Called when error occurred in the process of authorization flow
         *
         * @param code error code
         * @param msg  error message
         */
        void onError(int code, String msg);

        /**
         * Triggered when cancel the authorization flow
         */
        void onCancel();
    }

    /**
     * Used to listen the authorization status
     */
    public interface StatusListener {
        /**
         * Triggered when authorization status changed
         *
         * @param isLoggedIn whether logged into Palm account
         */
        void onStatusChanged(boolean isLoggedIn);
    }

    /**
     * Listener used to listen errors
     */
    public interface ErrorListener {
        /**
         * Triggered when error occurred
         *
         * @param code error code
         * @param msg  error message
         */
        void onError(int code, String msg);
    }


    /**
     * Listener of the account's profile, kept in {@link #callbacks}: told each refreshed profile.
     */
    public interface ProfileListener {
        void onProfileChanged(Profile profile);
    }

    /**
     * Listener for progress fetching
     */
    public interface ProgressListener {
        /**
         * Called when progress change
         *
         * @param progress progress
         */
        void onProgress(int progress);

        /**
         * Called when error occurred in the process of progress flow
         *
         * @param code error code
         * @param msg  error message
         */
        void onError(int code, String msg);
    }

    /**
     * Simple holder of account information
     */
    public static class Profile implements Serializable {
        public String openId;
        public String uniqueId;
        public String phone;
        public String email;

        /**
         * The JSON key "username" is used, with "userName" accepted as an alternate.
         */
        @SerializedName(alternate = "userName", value="username")
        public String username;
        @SerializedName(alternate = "nickName", value="nickname")
        public String nickname;
        public String base64Avatar;
        public String avatarUrl;

        public String signature;
        public int gender;
        public String birthday;

        public String fullName;
        public String countryCode;
        public String countryName;

        public String country;
        public String state;
        public String city;
    }

    /**
     * Add authorization status listener
     *
     * @param listener listener to be added
     */
    public void addListener(StatusListener listener) {
        // Null listeners are ignored, and a listener already in the list is not added a second
        // time.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
