/*
 * Holds one app's auth configuration and answers login, token, profile and status queries,
 * choosing the data source by process. The constructor sets up analytics and domains and decides
 * whether it runs in the target process. In that process, reads go straight to XNManager, a
 * background task saves account data, refreshes auth, may bind a silent auth service and fetches
 * cloud config, and receivers for ID changes and network ticks are registered. In any other
 * process the same queries go through PalmAccProvider content URIs. login sends tracking, returns
 * early when there is no network or an existing login, and otherwise runs AuthRunnable with an
 * AuthCallbackWrapper.
 */
package com.transsion.landator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.CloudApi;

import com.google.gson.Gson;
import com.transsion.ga.AthenaAnalytics;
import com.transsion.landator.account.PalmAccProvider;
import com.transsion.landator.account.XNManager;
import com.transsion.landator.auth.AuthConnection;
import com.transsion.landator.auth.NetworkTickReceiver;
import com.transsion.landator.auth.PalmIdChangeReceiver;
import com.transsion.landator.auth.SilentAuthConnection;
import com.transsion.landator.data.PalmAuthResult;

import config.Type;

import domain.DomainConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import landator.auth.AuthRefresher;

import storage.SpHelper;

import track.TrackEvent;

import app.support.AppLogger;
import app.support.TaskExecutor;

public class PalmAuthSession extends PalmID {
    public final Context context;
    public final PalmAuthParam authParam;
    public PalmIdChangeReceiver receiver;
    public boolean isFullSdk = false;
    public boolean inMainProcess = false;

    public PalmAuthSession(Context context, PalmAuthParam authParam) {
        // Keeping the application context avoids holding an Activity for the life of the session;
        // every later query and receiver registration uses this context.
        this.context = context.getApplicationContext();
        this.authParam = authParam;
        authParam.fillPackageInfo(context);
        // initSdk runs last because it reads authParam and sets inMainProcess and isFullSdk, which
        // every other method depends on.
        initSdk(this.context);
    }

    /**
     * These static accessors let AuthCallbackWrapper and other helpers read session state; the
     * fields are only assigned in the constructor and initSdk.
     */
    public static PalmAuthParam getAuthParam(PalmAuthSession session) {
        return session.authParam;
    }

    public static boolean isFullSdk(PalmAuthSession session) {
        return session.isFullSdk;
    }

    public static Context getContext(PalmAuthSession session) {
        return session.context;
    }

    public static boolean isInMainProcess(PalmAuthSession session) {
        return session.inMainProcess;
    }

    /**
     * 跳转授权
     */
    public static void launchAuth(PalmAuthSession session, final AuthCallback callback) {
        Bundle data = new Bundle();
        // The parameters travel in the bind extras under "auth_param", and the intent is limited
        // to this app's own package, so only a component declared in it can match.
        data.putParcelable("auth_param", session.authParam.copy());
        final Intent authIntent = new Intent("intent.action.PALM_ACCOUNT_AUTH");
        authIntent.setPackage(session.context.getPackageName());

        // up to two binding attempts
        for (int i = 0; i < 2; i++) {
            // Each attempt builds a fresh AuthConnection, and the loop stops at the first
            // successful bind; if both attempts fail, the method ends without any callback from
            // here.
            if (new AuthConnection(session.context, authIntent, data, callback, session.inMainProcess).bind()) {
                break;
            }
        }
    }

    @Override
    public void login(Context context, AuthCallback callback) {
        Bundle reportData = new Bundle();
        reportData.putString("appid", authParam.getAppId());
        reportData.putString("version", "2.0.0.24");
        if (context instanceof Activity) {
            reportData.putString("ti_s_source", context.getClass().getSimpleName());
        }
        new TrackEvent("sdk_start_auth", 7710).withParams(reportData, null).send();
        AuthCallback callbackWrapper = new AuthCallbackWrapper(this, callback);

        // With no network, the wrapper's onError receives code 40103 and a failure tracking event
        // is sent; no auth flow is started.
        if (!AppLogger.isNetworkAvailable(this.context)) {
            callbackWrapper.onError(40103, "network unavailable");
            reportData.putString("ti_s_result", "failure");
            reportData.putInt("errcode", 40103);
            new TrackEvent("sdk_start_auth_callback", 7710).withParams(reportData, null).send();
            return;
        }

        // An existing login is answered at once with XNManager's stored token and profile, even
        // when this session runs outside the main process.
        if (isLoggedIn()) {
            callbackWrapper.onSuccess(new PalmAuthResult(
                    XNManager.getInstance().getAccessToken(this.context),
                    XNManager.getInstance().getProfile(this.context)));
            AppLogger.logger.info("palm id is already logged in");
            return;
        }

        // 往应用写入accountInfo
        if (inMainProcess) {
            // Only the main process writes account data directly; other processes rely on the
            // provider.
            XNManager.getInstance().saveAccountData(this.context,
                    authParam.getAppId(), authParam.getType());
        }
        // The rest of the login flow runs on TaskExecutor rather than on the caller's thread.
        TaskExecutor.getInstance().execute(new AuthRunnable(this, callbackWrapper, reportData, false));
    }

    @Override
    public Profile getProfile() {
        String profileJson = null;
        Cursor cursor = null;
        try {
            try {
                // The profile is stored as JSON; outside the main process it comes from the first
                // column of the first row of the provider's /profile path.
                if (inMainProcess) {
                    profileJson = XNManager.getInstance().getProfile(context);
                } else {
                    cursor = context.getContentResolver().query(Uri.parse("content://" + PalmAccProvider.getAuthority(context) + "/profile"), null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        profileJson = cursor.getString(0);
                    }
                }
                // A missing row and a null value both return null. A JSON or provider failure is
                // logged and also returns null, and the cursor is closed in every case.
                if (profileJson == null) return null;

                return new Gson().fromJson(profileJson, Profile.class);
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public String getAccessToken() {
        Cursor cursor = null;
        try {
            if (inMainProcess) {
                return XNManager.getInstance().getAccessToken(context);
            }

            // Outside the main process the token is the first column of the first /token row; no
            // row or any exception returns null.
            cursor = context.getContentResolver().query(
                    Uri.parse("content://" + PalmAccProvider.getAuthority(context) + "/token"), null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(0);
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        Cursor cursor = null;
        try {
            if (inMainProcess) {
                return XNManager.getInstance().isLoggedIn(context);
            }

            cursor = context.getContentResolver().query(
                    Uri.parse("content://" + PalmAccProvider.getAuthority(context) + "/status"), null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int n = cursor.getInt(0);
                // The provider reports status as an integer, and only 1 means logged in; any other
                // value, an empty cursor or an error returns false.
                return n == 1;
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
        } finally {
            if (cursor != null) cursor.close();
        }

        return false;
    }

    @Override
    public void loginFromActivity(Activity activity, String clientId) {
        Bundle reportData = new Bundle();
        reportData.putString("appid", authParam.getAppId());
        reportData.putString("version", "2.0.0.24");
        new TrackEvent("sdk_open_palm_center", 7710).withParams(reportData, null).send();
        if (activity == null) {
            Log.e("LandaTor", "invalid arguments");
            return;
        }

        try {
            AppLogger.logger.info("isLogged = " + isLoggedIn());
            // With the full SDK bundled, the user center class is opened in-app through
            // reflection; otherwise the same class name is launched in an external package, and a
            // missing target is only logged.
            if (isFullSdk) {
                Class<?> clazz = Class.forName("com.transsion.xuanniao.account.center.view.UserCenterActivity");
                Intent intent = new Intent(context, clazz);
                activity.startActivity(intent);
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setClassName("tech.palm.id", "com.transsion.xuanniao.account.center.view.UserCenterActivity");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("LandaTor", Log.getStackTraceString(e));
                }
            }
        } catch (Exception e) {
            Log.e("LandaTor", Log.getStackTraceString(e));
        }
    }

    public void notifyProfileListeners(String content) {
        try {
            Profile newProfile = new Gson().fromJson(content, Profile.class);
            if (newProfile != null) {
                // An exception thrown by one listener ends the loop, so the listeners after it are
                // not notified.
                Iterator iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    ((PalmID.ProfileListener) iterator.next()).onProfileChanged(newProfile);
                }
            } else {
                Log.d("LandaTor", "notifyProfileListener newProfile = null");
            }
        } catch (Exception e) {
            AppLogger.logger.info(Log.getStackTraceString(e));
        }
    }

    public void dispatchStatusChange(boolean status) {
        try {
            // The cast expects listeners to hold StatusListener entries; any exception, including
            // one thrown by a listener, is logged and stops further dispatch.
            for (PalmID.StatusListener listener : (List<PalmID.StatusListener>) listeners) {
                listener.onStatusChanged(status);
            }
        } catch (Exception e) {
            AppLogger.logger.info(Log.getStackTraceString(e));
        }
    }

    public boolean isAccountLogged() {
        Cursor cursor = null;
        String uri = null;
        try {
            // The package of the resolved auth intent decides which provider is asked; an
            // unrecognized package leaves uri null, and the method returns false.
            Intent pIntent = AppLogger.createPalmAuthIntent(this.context, true);
            if (pIntent != null) {
                String pkgName = pIntent.getPackage();
                if ("tech.palm.id".equals(pkgName))
                    uri = "content://com.palm.id.account.AccountProvider/logged";
                else if ("com.rlk.mi".equals(pkgName))
                    uri = "content://com.palm.id.old.account.AccountProvider/logged";

                if (uri != null)
                    cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null);

                // Any row in the /logged result counts as logged in, whatever it contains.
                if (cursor != null)
                    return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    public static void checkHashInfo(PalmAuthSession session, String palmId) {
        Cursor cursor = null;
        try {
            // Uses the same package-to-provider mapping as isAccountLogged; any other value leaves
            // the cursor null, and nothing happens.
            if ("tech.palm.id".equals(palmId)) {
                cursor = session.context.getContentResolver().query(Uri.parse("content://com.palm.id.account.AccountProvider/hash_info"), null, null, null, null);
            } else if ("com.rlk.mi".equals(palmId)) {
                cursor = session.context.getContentResolver().query(Uri.parse("content://com.palm.id.old.account.AccountProvider/hash_info"), null, null, null, null);
            }
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    PalmID.Profile profile = session.getProfile();
                    if (profile != null) {
                        String osHashCode = cursor.getString(0);
                        // The local hash is String.hashCode of avatarUrl, nickname and username
                        // joined, as decimal text. For example, "a", "b" and "c" give
                        // "abc".hashCode() = 96354, so "96354". Null fields join as the text
                        // "null".
                        String hashCode = profile.avatarUrl + profile.nickname + profile.username;
                        hashCode = hashCode.hashCode() + "";
                        AppLogger.logger.info("osHashCode = " + osHashCode + ", hashCode = " + hashCode);
                        // A mismatch with the provider's stored hash means the cached profile
                        // differs, so a forced refresh is requested from XNManager.
                        if (!TextUtils.equals(osHashCode, hashCode)) {
                            XNManager.getInstance().getProfileRefreshing(session.context, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logger.info(Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void initSdk(Context context) {
        //初始化埋点
        AthenaAnalytics.init(context, "", 7710, false);
        String[] domains = new String[]{"account.idservice.example", "auth-account.idservice.example", "api-cloud.idservice.example"};
        DomainConfig.register(context, domains, null);

        String hint = authParam.getLoginHint(); // 线程授权的目标进程名
        // An empty login hint means no target process is set, so the session treats itself as the
        // main process.
        if (TextUtils.isEmpty(hint)) inMainProcess = true;
        else {
            String processName = null;
            try {
                // Application.getProcessName needs API 28; on older devices the call fails,
                // Throwable catches it, and processName stays null.
                processName = Application.getProcessName();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Without a process name, the package name is compared instead, since it is the
            // default process name. For example, a hint of "com.app:auth" matches only when
            // running in the ":auth" process.
            inMainProcess = TextUtils.equals(hint, TextUtils.isEmpty(processName) ? this.context.getPackageName() : processName);
        }

        //检测是否集成主包
        try {
            // The full SDK needs both classes in the main process but only LoginActivity
            // elsewhere; a ClassNotFoundException leaves isFullSdk false.
            if (inMainProcess) {
                Class.forName("com.transsion.xuanniao.account.api.PalmInitialize");
            }

            Class.forName("com.transsion.xuanniao.account.login.view.LoginActivity");
            isFullSdk = true;
        } catch (Exception e) {
            // ignore
        }

        if (inMainProcess) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Here the manufacturer type is set on the worker thread, while the else
                    // branch below sets it synchronously.
                    Type.manufacturer = authParam.getType();
                    if (!isFullSdk) { //如果分包加载，需要复写一份
                        // With only the split package loaded, XNManager is given authParam before
                        // saveAccountData and the refresh use it.
                        XNManager.getInstance().init(authParam);//注入sdk需要的内容
                    }

                    XNManager.getInstance().saveAccountData(context, authParam.getAppId(), authParam.getType());
                    AuthRefresher.getInstance(context).setAuthParamAndRefresh(authParam, true);
                    boolean isLogged = XNManager.getInstance().isLoggedIn(context);

                    //需要授权页(UI)，检测静态注册的授权服务
                    if (isLogged && authParam.isShowAuthorizePage()) {
                        // The silent bind happens only when the resolved auth package equals the
                        // package stored as linked_pkg.
                        String linkedPkg = SpHelper.of(context).getString("linked_pkg");
                        Intent intent = AppLogger.createPalmAuthIntent(context, true);
                        AppLogger.logger.info("palm id intent = " + intent + " linkedPkg = " + linkedPkg);
                        if ((intent != null) && (TextUtils.equals(intent.getPackage(), linkedPkg))) {
                            new SilentAuthConnection(context, intent, authParam, null)
                                    .setPalmLogin(true).bind();
                            // After binding, the provider's profile hash is compared to decide
                            // whether a profile refresh is needed.
                            checkHashInfo(PalmAuthSession.this, linkedPkg);
                        }
                    }

                    Bundle reportData = new Bundle();
                    reportData.putString("appid", authParam.getAppId());
                    reportData.putString("version", "2.0.0.24");
                    reportData.putBoolean("isLogged", isLogged);
                    new TrackEvent("sdk_init", 7710).withParams(reportData, null).send();

                    // Cloud config runs last on this same worker thread, since fetchConfig returns
                    // its result synchronously from a network call.
                    fetchCloudConfig(PalmAuthSession.this);
                }
            });

            // Palm id更新广播
            receiver = new PalmIdChangeReceiver(authParam);
            IntentFilter filter = new IntentFilter();
            filter.addAction("intent.action.PALM_ID_CHANGE");
            // The system-wide receiver is skipped when system auth is in use. From API 33,
            // registerReceiver needs an explicit RECEIVER_EXPORTED flag to accept broadcasts from
            // other apps.
            if (!authParam.isUseSystemAuth()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            }

            // SILENT_LOGOUT is added after the system registration call, just before the filter is
            // registered with LocalBroadcastManager.
            filter.addAction("intent.action.SILENT_LOGOUT");
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

            //网络状态检测广播
            IntentFilter netFilter = new IntentFilter();
            // TIME_TICK fires every minute and CONNECTIVITY_ACTION on network changes; both go to
            // a new NetworkTickReceiver instance.
            netFilter.addAction(Intent.ACTION_TIME_TICK);
            netFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(new NetworkTickReceiver(), netFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(new NetworkTickReceiver(), netFilter);
            }

        } else {
            // Non-main processes only set the manufacturer type; they register no receivers and
            // start no background work.
            Type.manufacturer = authParam.getType();
        }

        AppLogger.logger.info("initSDK isFullSDK = " + isFullSdk + ", version = 2.0.0.24");
    }

    public static void fetchCloudConfig(PalmAuthSession session) {
        try {
            // While the user is still locked, credential-protected storage cannot be read, so
            // preferences come from device-protected storage instead.
            Context contextProtected = session.context;
            UserManager userManager = (UserManager) session.context.getSystemService(Context.USER_SERVICE);
            if (!userManager.isUserUnlocked()) {
                contextProtected = session.context.createDeviceProtectedStorageContext();
            }

            SharedPreferences sp = contextProtected.getSharedPreferences("palm_config", Context.MODE_PRIVATE);
            String appArray = sp.getString("palm_app_array", null);
            // A refetch happens when no app array is cached or the last update is more than
            // 86,400,000 ms (24 hours) away in either direction; Math.abs also catches a clock set
            // backwards.
            long updateTime = sp.getLong("palm_update_time", 0);
            // refresh at most once a day
            if ((appArray == null) || (Math.abs(System.currentTimeMillis() - updateTime) > 24 * 60 * 60 * 1000)) {
                if (AppLogger.isNetworkAvailable(session.context)) {
                    Map<String, String> params = AppLogger.collectDeviceInfo(session.context);
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Client-ID", "YOUR_CLIENT_ID");
                    String result = CloudApi.getInstance().fetchConfig(headers, params);
                    if ((result != null)) {
                        try {
                            JSONObject jo = new JSONObject(result);
                            JSONArray array = jo.getJSONArray("cloudClientConfigs");
                            // The full response is stored under "cloudClientConfigs" only when it
                            // parses and contains that array; a missing array throws, and nothing
                            // is saved.
                            SharedPreferences.Editor editor = sp.edit().putString("cloudClientConfigs", result);
                            for (int i = 0; i < array.length(); i++) {
                                jo = array.getJSONObject(i);
                                int type = jo.getInt("type");
                                // Only the first entry of type 17 supplies palm_app_array and the
                                // timestamp. Without such an entry the old timestamp stays, so the
                                // next call fetches again.
                                if (type == 17) {
                                    editor.putString("palm_app_array", jo.getJSONObject("configMap").toString()).putLong("palm_update_time", System.currentTimeMillis());
                                    break;
                                }
                            }
                            // apply is reached only after the loop, so the raw response and any
                            // type-17 values are written together in one asynchronous commit.
                            editor.apply();
                        } catch (Exception e) {
                            AppLogger.logger.error(Log.getStackTraceString(e));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
