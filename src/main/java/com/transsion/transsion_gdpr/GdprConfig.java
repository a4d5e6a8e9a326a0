package com.transsion.transsion_gdpr;

/**
 * Passed to setCustomConfig: where the view's two links lead while no callback takes their clicks
 * (mode and URL string resources, as {@link DefaultGdprCallback} reads them) and the string
 * resources of its policy text and link texts. A subclass changes the values it needs.
 */
public abstract class GdprConfig {
    /** 0 opens the system settings pages; any other mode opens the URLs. */
    public int mode = 0;
    public int privacyPolicyUrl = StringIds.privacyPolicyUrl;
    public int userAgreementUrl = StringIds.userAgreementUrl;
    public int policyFullText = StringIds.policyFullText;
    public int privacyPolicyLinkText = StringIds.privacyPolicyLinkText;
    public int userAgreementLinkText = StringIds.userAgreementLinkText;
}
