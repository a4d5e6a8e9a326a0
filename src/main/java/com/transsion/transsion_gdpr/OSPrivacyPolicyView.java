/*
 * A consent view inflated from a themed layout: policy text with two clickable link phrases, plus
 * accept and decline buttons. init inflates and binds the views and builds the linked text.
 * setCustomConfig swaps the text and link resources and rebuilds that text. Link clicks go to the
 * callback set by setCallbackListener or, while none is set, to emptyCallback, whose mode and URLs
 * follow the config. Button clicks reach only a set callback, as onAgree or onDisagree with a null
 * Activity.
 */
package com.transsion.transsion_gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OSPrivacyPolicyView extends RelativeLayout {

    public TextView policyText;
    /**
     * Looked up at each click, so changing it affects links and buttons built earlier.
     */
    public GdprCallback callback;
    public Button acceptBtn;
    /**
     * Fallback for link clicks while callback is null; its onAgree and onDisagree do nothing, and
     * setCustomConfig copies the config's mode and URL resources into it.
     */
    public final DefaultGdprCallback emptyCallback;
    /**
     * Decline button; its clicks call onDisagree.
     */
    public Button btn;
    /** The texts and link targets; the defaults until setCustomConfig. */
    public GdprConfig config = new GdprConfig() {
    };

    public OSPrivacyPolicyView(@NonNull Context context) {
        super(context);
        // Each constructor must assign this final field itself, before init runs.
        this.emptyCallback = new DefaultGdprCallback() {
            @Override
            public void onAgree(Activity activity) {
            }

            @Override
            public void onDisagree(Activity activity) {
            }
        };
        init(context);
    }

    public OSPrivacyPolicyView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.emptyCallback = new DefaultGdprCallback() {
            @Override
            public void onAgree(Activity activity) {
            }

            @Override
            public void onDisagree(Activity activity) {
            }
        };
        init(context);
    }

    public OSPrivacyPolicyView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.emptyCallback = new DefaultGdprCallback() {
            @Override
            public void onAgree(Activity activity) {
            }

            @Override
            public void onDisagree(Activity activity) {
            }
        };
        init(context);
    }

    /**
     * Shows the config's texts, and its link targets apply while no callback is set.
     */
    public void setCustomConfig(@NonNull GdprConfig gdprConfig) {
        // Texts and link targets change together: the config drives applyPolicyLinks, and its mode
        // and URL fields update the fallback callback.
        this.config = gdprConfig;
        this.emptyCallback.mode = gdprConfig.mode;
        this.emptyCallback.privacyPolicyRes = gdprConfig.privacyPolicyUrl;
        this.emptyCallback.userAgreementRes = gdprConfig.userAgreementUrl;
        // Rebuilds the spans; without this the text already shown would keep the old strings.
        applyPolicyLinks();
    }

    public void init(Context context) {
        // Reads the theme attribute from the caller's context; if the theme does not set it,
        // StyleIds.themeStyle is used.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{AttrIds.themeAttr});
        int resourceId = obtainStyledAttributes.getResourceId(0, StyleIds.themeStyle);
        // Recycled as soon as the single ID has been read.
        obtainStyledAttributes.recycle();
        // Inflating through the wrapper applies the chosen style to the layout's views without
        // changing the caller's context.
        Context contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
        // Inflates with this view as parent, attaching the children to it, so the findViewById
        // calls below find them.
        View.inflate(contextThemeWrapper, LayoutIds.policyViewLayout, this);
        this.policyText = (TextView) findViewById(ViewIds.policyTextId);
        this.btn = (Button) findViewById(ViewIds.declineButtonId);
        this.acceptBtn = (Button) findViewById(ViewIds.acceptButtonId);
        // The first build uses the default config's resources.
        applyPolicyLinks();
    }

    public void applyPolicyLinks() {
        // Skips all text work when the layout has no policy text view.
        if (this.policyText != null) {
            Resources resources = getResources();
            String fullText = resources.getString(this.config.policyFullText);
            SpannableString spannableString = new SpannableString(fullText);
            String userAgreementText = resources.getString(this.config.userAgreementLinkText);
            String privacyPolicyText = resources.getString(this.config.privacyPolicyLinkText);
            // Each phrase is linked only at its first occurrence, and stays plain when not found
            // (-1). Example: in "Read the User Agreement", "User Agreement" starts at 9 and is 14
            // long, so the span covers 9 to 23.
            int userAgreementStart = fullText.indexOf(userAgreementText);
            if (userAgreementStart != -1) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Chosen at click time, so a callback set after the spans were built still
                        // takes the click.
                        if (OSPrivacyPolicyView.this.callback != null) {
                            OSPrivacyPolicyView.this.callback.onUserAgreementClick(view);
                        } else {
                            OSPrivacyPolicyView.this.emptyCallback.onUserAgreementClick(view);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        // Draws the link in the paint's link color without the default underline.
                        textPaint.setColor(textPaint.linkColor);
                        textPaint.setUnderlineText(false);
                    }
                }, userAgreementStart, userAgreementText.length() + userAgreementStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int privacyPolicyStart = fullText.indexOf(privacyPolicyText);
            if (privacyPolicyStart != -1) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (OSPrivacyPolicyView.this.callback != null) {
                            OSPrivacyPolicyView.this.callback.onPrivacyPolicyClick(view);
                        } else {
                            OSPrivacyPolicyView.this.emptyCallback.onPrivacyPolicyClick(view);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        textPaint.setColor(textPaint.linkColor);
                        textPaint.setUnderlineText(false);
                    }
                }, privacyPolicyStart, privacyPolicyText.length() + privacyPolicyStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            this.policyText.setText(spannableString);
            // LinkMovementMethod routes touches on the text to the spans' onClick.
            this.policyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Passing null clears callback, so link clicks fall back to emptyCallback. Button listeners
     * set earlier stay attached but ignore clicks once callback is null. If a non-null callback
     * was never set, the buttons have no listeners at all.
     */
    public void setCallbackListener(GdprCallback gdprCallback) {
        this.callback = gdprCallback;
        if (gdprCallback != null) {
            this.acceptBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OSPrivacyPolicyView.this.callback != null) {
                        // No Activity is at hand here, so implementations receive null.
                        OSPrivacyPolicyView.this.callback.onAgree((Activity) null);
                    }
                }
            });
            this.btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OSPrivacyPolicyView.this.callback != null) {
                        OSPrivacyPolicyView.this.callback.onDisagree((Activity) null);
                    }
                }
            });
        }
    }
}
