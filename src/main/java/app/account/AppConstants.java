/*
 * Holds one shared instance, a one-element scope array taken from SdkConstants, and a fixed
 * version number of 2.
 */
package app.account;

import app.config.SdkConstants;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();
    public static final String[] SCOPES = new String[]{SdkConstants.SCOPE};
    public static final int VERSION = 2;

    public final String[] getScopes() {
        return SCOPES;
    }
}
