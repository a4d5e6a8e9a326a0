/*
 * Reacts to two app broadcasts about the shared account. On a PALM_ID_CHANGE that is not local, it
 * may run a silent authorization against the linked package's service. On a local change, it
 * compares the stored linked id with a hash of the logged-in profile's id, then either signs out,
 * signals sign-in, or passes the profile to listeners. On SILENT_LOGOUT without an error, it
 * clears the stored link and reports a logged-out status to the current PalmAuthSession. Its
 * decisions read the SpHelper values that AuthConnection writes.
 */
package com.transsion.landator.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.transsion.landator.PalmAuthParam;
import com.transsion.landator.PalmAuthSession;
import com.transsion.landator.PalmID;
import com.transsion.landator.account.XNManager;

import app.support.AppLogger;
import org.json.JSONObject;
import storage.SpHelper;

public class PalmIdChangeReceiver extends BroadcastReceiver {

    /**
     * Used for the silent authorization and to check whether the authorize page is enabled.
     */
    public final PalmAuthParam authParam;

    public PalmIdChangeReceiver(PalmAuthParam param) {
        this.authParam = param;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        AppLogger.logger.info("onReceive action = " + action);

        if ("intent.action.PALM_ID_CHANGE".equals(action)) {
            // is_local defaults to true, so a change intent without that extra takes the local
            // branch.
            boolean local = intent.getBooleanExtra("is_local", true);
            boolean isPalmLogin = intent.getBooleanExtra("is_login", false);

            AppLogger.logger.info("palm id change isLocal = " + local + " isPalmLogin = " + isPalmLogin);

            if (!local) {
                // A change that is not local is acted on only when the authorize page is enabled
                // and a user is already logged in.
                if (authParam.isShowAuthorizePage() && XNManager.getInstance().isLoggedIn(context)) {
                    String linkedPackage = SpHelper.of(context).getString("linked_pkg");
                    Intent palmIntent = AppLogger.createPalmAuthIntent(context, true);
                    AppLogger.logger.info("palm id intent = " + palmIntent + " linkedPkg = " + linkedPackage);
                    // The silent call goes only to the package recorded as linked. For example, if
                    // linked_pkg is unset, the comparison with a non-null package fails and
                    // nothing is bound.
                    if (palmIntent != null && TextUtils.equals(palmIntent.getPackage(), linkedPackage)) {
                        // silent auth against the linked package's service
                        SilentAuthConnection connection = new SilentAuthConnection(context, palmIntent, authParam, null);
                        // No listener is passed, so the connection uses its default one, which
                        // clears the saved tokens on status -102 or -104.
                        connection.setPalmLogin(isPalmLogin).bind();
                        if (!isPalmLogin) {
                            // Called only when the change did not come from a palm login.
                            XNManager.getInstance().getProfileRefreshing(context, true);
                        }
                    }
                }
            } else {
                // local palm id
                String linkedId = "";
                String loginId = null;
                if (XNManager.getInstance().isLoggedIn(context)) {
                    linkedId = SpHelper.of(context).getString("linked_id");

                    String profile = "";
                    try {
                        profile = XNManager.getInstance().getProfile(context);
                        if (profile != null && profile.contains("xuanniaoId")) {
                            JSONObject jsonObject = new JSONObject(profile);
                            // loginId is the String.hashCode of xuanniaoId written as a decimal
                            // string, so linked_id must hold that same form to match.
                            loginId = String.valueOf(jsonObject.getString("xuanniaoId").hashCode());
                        }
                    } catch (Exception e) {
                        AppLogger.logger.error(Log.getStackTraceString(e));
                    }

                    AppLogger.logger.info("linkedId = " + linkedId + " loggedId = " + loginId);

                    // Signs out only when both ids are known and differ. An empty stored link or
                    // an unknown login id goes to the else branch.
                    if (!TextUtils.isEmpty(linkedId) && !TextUtils.isEmpty(loginId) && !TextUtils.equals(linkedId, loginId)) {
                        // xnId not match local palm id
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.SILENT_LOGOUT"));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.inner.SIGN_OUT"));
                    } else {
                        if (isPalmLogin) {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.inner.SIGN_IN"));
                        } else {
                            PalmID instance = PalmID.peekInstance(context);
                            // profile is null when getProfile returned null. If getProfile threw,
                            // profile is still the empty string, and that empty string is what
                            // gets sent.
                            if (instance instanceof PalmAuthSession && profile != null) {
                                ((PalmAuthSession) instance).notifyProfileListeners(profile);
                            }
                        }
                    }
                } else {
                    // Not logged in: both sign-out broadcasts are sent whatever the extras say.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.SILENT_LOGOUT"));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.inner.SIGN_OUT"));
                }
            }

        } else if ("intent.action.SILENT_LOGOUT".equals(action)) {
            if (intent.hasExtra("error_code")) {
                intent.getIntExtra("error_code", -1);
                intent.getStringExtra("error_message");
            } else {
                // Setting empty strings makes later TextUtils.isEmpty checks treat the link as
                // absent.
                SpHelper.of(context).putString("linked_id", "");
                SpHelper.of(context).putString("linked_pkg", "");

                PalmID instance = PalmID.peekInstance(context);
                if (instance instanceof PalmAuthSession) {
                    ((PalmAuthSession) instance).dispatchStatusChange(false);
                }
            }
        }
    }
}
