/*
 * Default handling of the two policy link clicks. Mode 0 launches a settings action in a new task;
 * any other mode opens, in a viewer, the URL read from the chosen string resource. Subclasses
 * still supply onAgree and onDisagree. A failed launch is logged instead of thrown.
 */
package com.transsion.transsion_gdpr;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public abstract class DefaultGdprCallback implements GdprCallback {
    public static final int defaultPrivacyPolicyRes = StringIds.privacyPolicyUrl;
    public static final int defaultUserAgreementRes = StringIds.userAgreementUrl;
    /**
     * 0 selects the settings intents; any other value selects the URL intents and the two resource
     * fields below.
     */
    public int mode = 0;
    public int privacyPolicyRes = defaultPrivacyPolicyRes;
    public int userAgreementRes = defaultUserAgreementRes;

    @Override
    public void onUserAgreementClick(View view) {
        Intent intent;
        if (this.mode == 0) {
            intent = new Intent("android.settings.USER_DISCLAIMER");
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The URL string is resolved through the clicked view's context at click time, not
            // when the callback is built.
            intent.setData(Uri.parse(view.getContext().getString(this.userAgreementRes)));
        }
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            // Catching here keeps a launch with no handling activity from crashing the click.
            Log.e("DefaultGdprCallback", "onUserAgreementCallback: " + e.getMessage());
        }
    }

    @Override
    public void onPrivacyPolicyClick(View view) {
        Intent intent;
        if (this.mode == 0) {
            intent = new Intent("com.transsion.settings.PrivacyPolicy");
            // As in the user agreement path, NEW_TASK lets a context that is not an Activity start
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(view.getContext().getString(this.privacyPolicyRes)));
        }
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e("DefaultGdprCallback", "onPrivacyAgreementCallback: " + e.getMessage());
        }
    }
}
