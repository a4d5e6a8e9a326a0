/*
 * Tracks pending auth requests by id and starts them according to login state. startAuth either
 * asks XNManager for an auth code silently, opens an in-app auth screen, opens the login screen,
 * or fails with an error code; fetchUserInfo answers at once with profile fields or a
 * not-logged-in status. Each request is registered first, which stores it in the shared map and
 * points its callback at this manager, so later lookups through getRequest can find it. Started
 * screens receive only the id, under "auth_request", and unregister drops the entry.
 */
package landator.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.landator.account.XNManager;
import com.transsion.landator.data.PalmAuthRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.support.AppLogger;

public class AuthRequestManager {
    public final Context context;
    public volatile static AuthRequestManager instance;
    /**
     * Keyed by request id; ConcurrentHashMap rejects null keys, so a request with a null id fails
     * inside register.
     */
    public final Map requests;

    public AuthRequestManager(Context context) {
        this.context = context.getApplicationContext();
        this.requests = new ConcurrentHashMap();
    }

    public static AuthRequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthRequestManager.class) {
                if (instance == null) {
                    instance = new AuthRequestManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Registering an id that is already present replaces the earlier request in the map.
     */
    public void register(PalmAuthRequest request) {
        request.setCallback(this);
        requests.put(request.getRequestId(), request);
        AppLogger.logger.info("begin request id = " + request.getRequestId());
    }

    /**
     * Returns null for null or empty ids, and for ids never registered or already unregistered.
     */
    public PalmAuthRequest getRequest(String id) {
        if (TextUtils.isEmpty(id)) return null;
        return (PalmAuthRequest) requests.get(id);
    }

    /**
     * register runs outside the try, so a failure there propagates instead of becoming error
     * 40102.
     */
    public void startAuth(PalmAuthRequest request) {
        register(request);
        try {
            boolean isLogged = XNManager.getInstance().isLoggedIn(context);
            AppLogger.logger.info("isLogged = " + isLogged + " isHostMode = " + request.isHostMode());
            if (isLogged) {
                if (request.isSilent()) {
                    XNManager.getInstance().requestAuthCode(context, request.getRequestId());
                } else {
                    Intent intent;
                    // Requests with auth support go to the PALM_ID_PREV action and others to
                    // PALM_ID_AUTH; setPackage keeps resolution inside this app.
                    if (request.isAuthSupported()) {
                        intent = new Intent("intent.action.PALM_ID_PREV");
                    } else {
                        intent = new Intent("intent.action.PALM_ID_AUTH");
                    }
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("auth_request", request.getRequestId());

                    // The task is also cleared only when running as the tech.palm.id package;
                    // NEW_TASK is set in both cases because the context is an application context.
                    if ("tech.palm.id".equals(context.getPackageName())) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // This option bundle asks for the task transition override; the login path
                    // below starts its activity without it.
                    Bundle bd = new Bundle();
                    bd.putBoolean("android:activity.overrideTaskTransition", true);
                    context.startActivity(intent, bd);
                }
            } else {
                // Silent and host-mode requests never open the login screen; they fail with 40105.
                if (request.isSilent() || request.isHostMode()) {
                    request.sendError(40105, "palm id not login");
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.transsion.xuanniao.account.login.view.LoginActivity");
                    intent.putExtra("isFinish", true);
                    // Relies on getAuthParam() being non-null; otherwise the exception is caught
                    // below and turned into error 40102.
                    intent.putExtra("source", request.getAuthParam().getType());
                    intent.putExtra("auth_request", request.getRequestId());
                    if ("tech.palm.id".equals(context.getPackageName())) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
            request.sendError(40102, "palm id app error");
        }
    }

    /**
     * Always answers through sendResult unless an outer exception occurs: logged-in users get
     * mapped profile fields, and everyone else gets status -102.
     */
    public void fetchUserInfo(PalmAuthRequest request) {
        register(request);
        try {
            boolean isLogged = XNManager.getInstance().isLoggedIn(context);
            AppLogger.logger.info("isLogged = " + isLogged);
            if (isLogged) {
                Bundle data = new Bundle();
                // Profile errors are only logged and the bundle is still sent; if xuanniaoId is
                // missing, user_info is already set but logged_id is not, and an empty profile
                // sends an empty bundle.
                try {
                    String user = XNManager.getInstance().getProfile(context);
                    if (!TextUtils.isEmpty(user)) {
                        JSONObject jsonObject = new JSONObject(user);
                        JSONObject returnUser = new JSONObject()
                                .put("nickName", jsonObject.optString("nickname"))
                                .put("userName", jsonObject.optString("username"))
                                .put("avatarUrl", jsonObject.optString("avatarUrl"));
                        data.putString("user_info", returnUser.toString());
                        // logged_id is the String.hashCode of the id rather than the id itself,
                        // e.g. "ab" gives 97*31+98 = 3105.
                        data.putString("logged_id", String.valueOf(jsonObject.getString("xuanniaoId").hashCode()));
                    }
                } catch (Exception e) {
                    AppLogger.logger.error(Log.getStackTraceString(e));
                }
                request.sendResult(data);
            } else {
                Bundle data = new Bundle();
                data.putInt("status", -102);
                request.sendResult(data);
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
            request.sendError(40102, "palm id app error");
        }
    }

    /**
     * Removing an unknown id leaves the map unchanged, but the end is still logged.
     */
    public void unregister(String id) {
        requests.remove(id);
        AppLogger.logger.info("end request id = " + id);
    }
}
