/*
 * Keeps one application-wide refresher that renews the account token when a login exists.
 * refreshIfNeeded first checks the network, then either refreshes through XNManager or, with no
 * login, tries to turn an account found through the stored auth param's extra into a login on a
 * background task. Failures reach the optional listener as numeric error codes. The extra-based
 * path runs only once authParam holds a param with an extra, as set by setAuthParamAndRefresh.
 */
package landator.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.landator.PalmAuthParam;
import com.transsion.landator.PalmID;
import com.transsion.landator.account.XNManager;

import tudc.TudcHelper;
import app.support.AppLogger;
import app.support.TaskExecutor;

public class AuthRefresher {
    public final Context appContext;
    public PalmAuthParam authParam;
    public static AuthRefresher instance;

    /**
     * Keeps the application context rather than the given one, so the singleton does not hold on
     * to an activity.
     */
    public AuthRefresher(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static Context getAppContext(AuthRefresher refresher) {
        return refresher.appContext;
    }

    /**
     * Creates the single instance lazily under the class lock; only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static AuthRefresher getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthRefresher.class) {
                if (instance == null) {
                    instance = new AuthRefresher(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the param before refreshing so the not-logged-in branch can read its extra; no
     * listener is passed, so outcomes are only logged.
     */
    public void setAuthParamAndRefresh(PalmAuthParam param, boolean sync) {
        this.authParam = param;
        refreshIfNeeded(null, sync);
    }

    /**
     * Reports 40104 when offline and 40105 when there is neither a login nor a usable extra
     * account; exceptions are logged and never reach the listener.
     */
    public void refreshIfNeeded(final PalmID.ErrorListener callback, boolean sync) {
        try {
            if (!AppLogger.isNetworkAvailable(appContext)) {
                AppLogger.logger.info("refreshIfNeed network unavailable");
                if (callback != null) {
                    callback.onError(40104, "network unavailable");
                }
                return;
            }
            boolean isLogged = XNManager.getInstance().isLoggedIn(appContext);
            AppLogger.logger.info("refreshIfNeed isLogged = " + isLogged + " isSync = " + sync);
            if (isLogged) {
                if (sync) {
                    XNManager.getInstance().refreshToken(appContext, null, callback);
                } else {
                    // The asynchronous refresh passes no listener, so the caller's callback is not
                    // told the result on this path.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            XNManager.getInstance().refreshToken(appContext, null, null);
                        }
                    });
                }
            } else {
                if (authParam != null && authParam.hasExtra()) {
                    final TudcHelper tudc = TudcHelper.from(authParam.getExtra());
                    if (tudc.hasAccount(appContext)) {
                        // Convert the TUDC login into a Palm ID login in the background
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The helper is cleared whether conversion succeeds or fails, so
                                // each stored account is tried once; no listener is notified on
                                // this path.
                                String token = tudc.getToken();
                                if (!TextUtils.isEmpty(token) && XNManager.getInstance().refreshToken(appContext, token, null)) {
                                    Log.d("LandaTor", "tudc convert success");
                                    tudc.clear(appContext);
                                } else {
                                    Log.d("LandaTor", "tudc convert failed");
                                    tudc.clear(appContext);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onError(40105, "not login");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(40105, "not login");
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logger.info(Log.getStackTraceString(e));
        }
    }
}
