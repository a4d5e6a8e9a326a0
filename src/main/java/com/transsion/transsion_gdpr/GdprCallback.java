/*
 * Receives the consent view's agree and disagree choices and its two policy link clicks.
 */
package com.transsion.transsion_gdpr;

import android.app.Activity;
import android.view.View;

public interface GdprCallback {
    void onAgree(Activity activity);

    void onDisagree(Activity activity);

    void onPrivacyPolicyClick(View view);

    void onUserAgreementClick(View view);
}
