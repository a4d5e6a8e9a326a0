/*
 * Builds a non-cancelable dialog around an OSPrivacyPolicyView and passes the view's events on to
 * the caller's GdprCallback through a wrapper. Agree and disagree first dismiss the dialog and
 * then report the activity given to showGdprDialog, not the one the view hands over. Link clicks
 * pass straight through with their view.
 */
package com.transsion.transsion_gdpr;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Shows the privacy policy view in a dialog: agreeing or disagreeing closes it and tells the
 * callback, with the activity the dialog was shown over.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static Dialog showGdprDialog(final Activity activity, final GdprCallback callback) {
        final DialogUtil$GdprDialog dialog = new DialogUtil$GdprDialog(activity);
        OSPrivacyPolicyView policyView = new OSPrivacyPolicyView(activity);
        policyView.setCallbackListener(new GdprCallback() {
            @Override
            public void onAgree(Activity ignored) {
                dialog.dismiss();
                callback.onAgree(activity);
            }

            @Override
            public void onDisagree(Activity ignored) {
                dialog.dismiss();
                callback.onDisagree(activity);
            }

            @Override
            public void onPrivacyPolicyClick(View view) {
                callback.onPrivacyPolicyClick(view);
            }

            @Override
            public void onUserAgreementClick(View view) {
                callback.onUserAgreementClick(view);
            }
        });
        dialog.setContentView(policyView);
        // The back key cannot close the dialog, so the user has to pick agree or disagree unless
        // the caller dismisses the returned dialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
