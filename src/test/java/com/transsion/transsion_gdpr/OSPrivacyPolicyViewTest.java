/*
 * Checks the GDPR consent view: the dialog's two links report their clicks without closing it, and
 * accepting reports agree and closes it. A custom config replaces the policy text and makes its
 * single link open the policy URL.
 */
package com.transsion.transsion_gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OSPrivacyPolicyViewTest {

    @Test
    public void consentDialogReportsTheChoiceAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        Dialog dialog = DialogUtil.showGdprDialog(activity, new GdprCallback() {
            @Override
            public void onAgree(Activity a) {
                events.add("agree:" + (a != null));
            }

            @Override
            public void onDisagree(Activity a) {
                events.add("disagree");
            }

            @Override
            public void onPrivacyPolicyClick(View view) {
                events.add("policy");
            }

            @Override
            public void onUserAgreementClick(View view) {
                events.add("agreement");
            }
        });
        // The consent view is found two parents up from the accept button.
        OSPrivacyPolicyView view = (OSPrivacyPolicyView) dialog.findViewById(ViewIds.acceptButtonId).getParent().getParent();

        Spanned text = (Spanned) view.policyText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The default text carries two links, user agreement and privacy policy.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(view.policyText);
        }
        // Link clicks only report; the dialog stays open until accept is pressed.
        assertTrue(dialog.isShowing());
        view.acceptBtn.performClick();

        // The agreement link comes first in the text, so it is reported first; onAgree receives a
        // non-null activity.
        assertEquals("[agreement, policy, agree:true]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customConfigSetsTheTextsAndWhereTheLinksLead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OSPrivacyPolicyView view = new OSPrivacyPolicyView(activity);
        // An empty anonymous subclass is enough to get a config whose fields can be set.
        GdprConfig config = new GdprConfig() {
        };
        // Mode 1 with policyFullText set to the link string makes the whole text that string,
        // holding a single link.
        config.mode = 1;
        config.policyFullText = StringIds.privacyPolicyLinkText;
        view.setCustomConfig(config);

        Spanned text = (Spanned) view.policyText.getText();
        assertEquals(activity.getString(StringIds.privacyPolicyLinkText), text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view.policyText);
        // The link starts an activity whose data is the URL held in the privacyPolicyUrl string.
        assertEquals(Uri.parse(activity.getString(StringIds.privacyPolicyUrl)), shadowOf(activity).getNextStartedActivity().getData());
    }
}
