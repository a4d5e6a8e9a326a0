/*
 * Holds the two OAuth scope strings the account requests use. The class has no instances.
 */
package app.config;

/**
 * Constants of the account SDK: the OAuth scopes the app asks for.
 */
public final class SdkConstants {
    /** Always part of a request's scope. */
    public static final String OPENID_SCOPE = "openid";
    /** The scope the app requests: the user's profile. */
    public static final String SCOPE = "profile";

    private SdkConstants() {
    }
}
