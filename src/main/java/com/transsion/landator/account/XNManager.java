/*
 * Process-wide account store for the signed-in user. Tokens are kept as a Gson-encoded Config
 * under the config key of SpHelper and the profile JSON under the account key. The logged-in flag
 * and the last refresh time live in the AccountPrefs preferences, the same file AuthRunnable reads
 * for user_log_out. init must run first, since it builds the AccountBackend that does the work;
 * until then every public wrapper returns null or false or does nothing. ApiClient calls are
 * asynchronous and write back into the same stores, and every token save or silent logout
 * broadcasts PALM_ID_CHANGE locally.
 */
package com.transsion.landator.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import com.transsion.landator.PalmAuthParam;
import com.transsion.landator.PalmID;
import com.transsion.landator.data.PalmAuthRequest;
import com.transsion.landator.data.PalmTokenInfo;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import network.ApiClient;
import network.ResponseCallback;

import app.support.AppLogger;

import org.json.JSONObject;

import storage.SpHelper;

import landator.auth.AuthRequestManager;

@Keep
public class XNManager {
    public final String accountKey = "account";
    public final String configKey = "config";
    public final String loggedInKey = "is_logged_in";
    public final String refreshTimeKey = "key_refresh_time";
    /**
     * Set in init from the application context; backend methods check it for null before reading
     * or writing.
     */
    public SpHelper storage;
    /**
     * Holds loggedInKey and refreshTimeKey; refresh timing is measured from the value stored here.
     */
    public SharedPreferences prefs;
    public AccountBackend backend;

    private XNManager() {
    }

    /**
     * The nested holder defers creating the instance until getInstance is first called, and class
     * initialization yields a single instance.
     */
    public abstract static class InstanceHolder {
        public static XNManager instance = new XNManager();
    }

    public static XNManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Forwards to the backend's onEvent, which does nothing in the implementation built by init.
     */
    public void saveAccountData(Context context, String event,int code) {
        if (backend != null) {
                backend.onEvent(context, event, code);
        }
    }

    public void init(final PalmAuthParam authParam) {
        // Uses PalmID.getAppContext, so the application context must be available before init.
        storage = SpHelper.of(PalmID.getAppContext());
        prefs = PalmID.getAppContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        backend = new AccountBackend() {
            @Override
            public String getProfile(Context context, boolean refresh) {
                String profile = storage != null ? storage.getString(accountKey) : null;
                // A fetch starts when a refresh is asked for, or when the cached profile is
                // missing or lacks xuanniaoId. The call is asynchronous, so this call still
                // returns the old cached value, possibly null, and the fetched profile is only
                // seen on a later call.
                if (refresh || (profile == null || profile.contains("xuanniaoId") == false)) {
                    Map<String, String> headers = new HashMap<>();
                    Config config = getConfig();
                    // With no stored config the header becomes "Bearer " followed by an empty
                    // token.
                    headers.put("Authorization", "Bearer " + (config != null ? config.token : ""));
                    headers.put("Client-ID", authParam.getAppId());
                    ApiClient.getInstance().get("/openapi/user/get-profile", headers, null, new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            AppLogger.logger.info("callOpenApi onSuccess");
                            if (storage != null) {
                                storage.putString(accountKey, data);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            AppLogger.logger.info("callOpenApi errorCode = " + errorCode + ", errorMessage = " + message);
                        }
                    });
                }
                return profile;
            }

            @Override
            public boolean refreshToken(Context context, String token, PalmID.ErrorListener errorListener) {
                try {
                    long etime = getRemainingTime(context);
                    // Example: with the default two-hour lifetime and a refresh recorded 100
                    // minutes ago, 20 minutes remain. That is within the 30-minute window, so a
                    // refresh is sent. Passing a listener or a token forces a refresh regardless
                    // of time. The method always returns false, since the outcome arrives later
                    // through the callback.
                    if (errorListener != null || token != null || etime <= 1800 * 1000) {
                        Map<String, String> params = new HashMap<>();
                        Config config = getConfig();
                        // With no stored config an empty refresh_token is sent.
                        params.put("refresh_token", config != null ? config.refreshToken : "");
                        params.put("grant_type", "refresh_token");
                        params.put("client_id", authParam.getAppId());
                        params.put("scope", authParam.getScope());
                        ApiClient.getInstance().refresh(params, new ResponseCallback<PalmTokenInfo>() {
                            @Override
                            public void onSuccess(PalmTokenInfo data) {
                                AppLogger.logger.info("refreshToken onSuccess");
                                saveTokens(context, data.access_token, data.refresh_token);
                                // The refresh clock is restarted here as well as in saveTokens, so
                                // getRemainingTime measures from this successful refresh.
                                getPrefs(XNManager.this).edit().putLong(refreshTimeKey, System.currentTimeMillis()).apply();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                AppLogger.logger.info("refreshToken errorCode = " + errorCode + ", errorMessage = " + message);
                                // Only error 40055 clears the stored session; other failures keep
                                // the current tokens.
                                if (errorCode == 40055) {
                                    silentLogout(context, true);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    AppLogger.logger.info(Log.getStackTraceString(e));
                }
                return false;
            }


            @Override
            public void onEvent(Context context, String event, int code) {
            }

            @Override
            public void saveTokens(Context context, String accessToken, String refreshToken) {
                // A new Config replaces the stored one whole, so isKeyUploaded is always written
                // as false here.
                Config config = new Config();
                config.token = accessToken;
                config.refreshToken = refreshToken;
                if (storage != null) {
                    storage.putString(configKey, new Gson().toJson(config));
                    // An empty access token acts as a logout: the profile is blanked and the flag
                    // cleared. Otherwise the user is marked logged in and the refresh clock
                    // restarts.
                    if (TextUtils.isEmpty(accessToken)) {
                        storage.putString(accountKey, "");
                        getPrefs(XNManager.this).edit().putBoolean(loggedInKey, false).apply();
                    } else {
                        getPrefs(XNManager.this).edit().putBoolean(loggedInKey, true).putLong(refreshTimeKey, System.currentTimeMillis()).apply();
                    }
                }
                // The broadcast is sent even when storage is null and nothing was written.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
            }

            @Override
            public boolean isLoggedIn(Context context) {
                return getPrefs(XNManager.this).getBoolean(loggedInKey, false);
            }

            @Override
            public void saveAccount(Context context, String data) {
                if (storage != null) {
                    storage.putString(accountKey, data);
                }
            }

            @Override
            public void requestAuthCode(Context context, String requestId) {
                AuthRequestManager manager = AuthRequestManager.getInstance(context);
                final PalmAuthRequest request = manager.getRequest(requestId);
                // An unknown request id is ignored, and no result or error is sent for it.
                if (request == null) {
                    return;
                }
                final PalmAuthParam requestParam = request.getAuthParam();
                Map<String, String> headers = new HashMap<>();
                Config config = getConfig();
                headers.put("Authorization", "Bearer " + (config != null ? config.token : ""));
                headers.put("Language", Locale.getDefault().getLanguage());
                headers.put("Client-ID", requestParam.getAppId());
                headers.put("AppSign", requestParam.getSignatureHash());
                headers.put("AppPackage", requestParam.getPackageName());
                // This map is reused for the token exchange, so the code is added to the same
                // query the auth-code call used.
                final Map<String, String> query = requestParam.toMap();
                query.put("grant_type", "authorization_code");
                query.put("response_type", "code");
                ApiClient.getInstance().getAuthCode(headers, query, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        AppLogger.logger.info("getAuthCode response received");
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws when code is absent, and the catch below turns that
                            // into error 40104 carrying the exception message.
                            String code = json.getString("code");
                            String openId = json.optString("open_id");
                            if (TextUtils.isEmpty(code)) {
                                request.sendError(40104, "authCode data error");
                                return;
                            } else if (requestParam.isDefaultRedirect()) {
                                query.put("code", code);
                                query.put("grant_type", "authorization_code");
                                ApiClient.getInstance().getAccessToken(query, new TokenResponseCallback(request));
                            } else {
                                Bundle result = new Bundle();
                                JSONObject tokenInfo = new JSONObject()
                                        .put("auth_code", code)
                                        .put("open_id", openId);
                                result.putString("token_info", tokenInfo.toString());
                                request.sendResult(result);
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.logger.info(Log.getStackTraceString(e));
                            request.sendError(40104, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        AppLogger.logger.info("getAuthCode errorCode = " + errorCode + ", errorMessage = " + message);
                        request.sendError(errorCode, message);
                    }
                });
            }

            @Override
            public String getAccessToken(Context context) {
                Config config = getConfig();
                // Returns "" when nothing is stored; the outer getAccessToken returns null only
                // when init has not run.
                return config != null ? config.token : "";
            }

            public Config getConfig() {
                if (storage != null) {
                    String token = storage.getString(configKey);
                    if (!TextUtils.isEmpty(token)) {
                        Gson gson = new Gson();
                        // Deserialized fresh on every call; nothing is cached between calls.
                        return gson.fromJson(token, Config.class);
                    }
                }
                return null;
            }

            // Remaining validity in milliseconds. The lifetime is exp minus iat, in seconds times
            // 1000, read from the base64url-decoded second dot-separated segment of the token. It
            // falls back to two hours when there is no token or it cannot be parsed. The time
            // since the last recorded refresh is then subtracted. Example: exp − iat = 7200 gives
            // 7,200,000 ms, and a refresh 1,000,000 ms ago leaves 6,200,000 ms.
            public long getRemainingTime(Context context) {
                long etime = 0;
                try {
                    Config config = getConfig();
                    String at = config != null ? config.token : "";
                    if(at != null && at.length() > 0) {
                        // A token with fewer than two segments throws, and the catch falls back to
                        // the two-hour default.
                        String[] token = at.split("\\.");
                        JSONObject json = new JSONObject(new String(Base64.decode(token[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8));
                        etime = (json.getInt("exp") - json.getInt("iat")) * 1000L;
                    } else {
                        etime = 2 * 3600 * 1000L;
                    }
                } catch (Exception e) {
                    AppLogger.logger.info(Log.getStackTraceString(e));
                    etime = 2 * 3600 * 1000L;
                }
                //剩余有效时间差
                long ctime = System.currentTimeMillis();
                long ltime = getPrefs(XNManager.this).getLong(refreshTimeKey, 0L);
                long utime = ctime - ltime;
                // Elapsed time of zero or less, for example after the clock moved back, or of at
                // least the full lifetime returns 0. With no recorded refresh the stored 0 makes
                // elapsed time the whole clock value, so the result is 0.
                if (utime > 0 && utime < etime) {
                    return etime - utime;
                } else {
                    AppLogger.logger.info("etime = " + etime + ", ltime = " + ltime + ", ctime = " + ctime);
                    return 0;
                }
            }

            // Clears the tokens, the profile and the logged-in flag, leaves the refresh time as it
            // was, then broadcasts the change.
            public void silentLogout(Context context, boolean upload) {
                AppLogger.logger.info("silentLogout");
                if (storage != null) {
                    storage.putString(configKey, "");
                    storage.putString(accountKey, "");
                }
                getPrefs(XNManager.this).edit().putBoolean(loggedInKey, false).apply();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
            }


        };
    }

    public interface AccountBackend {
        boolean refreshToken(Context context, String token, PalmID.ErrorListener errorListener);

        String getProfile(Context context, boolean refresh);

        String getAccessToken(Context context);

        void saveAccount(Context context, String data);

        void saveTokens(Context context, String accessToken, String refreshToken);

        void requestAuthCode(Context context, String requestId);

        void onEvent(Context context, String event, int code);


        boolean isLoggedIn(Context context);
    }

    /**
     * These wrappers work before init without failing: reads return null or false and writes are
     * dropped.
     */
    public String getProfile(Context context) {
        return backend != null ? backend.getProfile(context, false) : null;
    }

    public String getProfileRefreshing(Context context,boolean refreshing) {
        return backend != null ? backend.getProfile(context, refreshing) : null;
    }

    public String getAccessToken(Context context) {
        return backend != null ? backend.getAccessToken(context) : null;
    }

    public boolean isLoggedIn(Context context) {
        return backend != null ? backend.isLoggedIn(context) : false;
    }

    /**
     * The requestId is passed as the backend's token argument, so any non-null value forces a
     * refresh regardless of remaining time.
     */
    public boolean refreshToken(Context context, String requestId, PalmID.ErrorListener listener) {
        return backend != null ? backend.refreshToken(context, requestId, listener) : false;
    }

    public void setProfile(Context context,String profile) {
        if (backend != null) {
            backend.saveAccount(context,profile);
        }
    }

    public void saveTokens(Context context, String accessToken, String refreshToken) {
        if (backend != null) {
            backend.saveTokens(context, accessToken, refreshToken);
        }
    }

    public void requestAuthCode(Context context, String requestId) {
        if (backend != null) {
            backend.requestAuthCode(context, requestId);
        }
    }

    /**
     * Used by the backend built in init to reach the preferences through XNManager.this.
     */
    public static SharedPreferences getPrefs(XNManager manager) {
        return manager.prefs;
    }

    public static SpHelper getStorage(XNManager manager) {
        return manager.storage;
    }

    /**
     * Serialized by Gson into the config key and read back by getConfig on every token lookup.
     */
    public static class Config implements Serializable {
        public String token;
        public String refreshToken;
        public boolean isKeyUploaded;
    }
}
