/*
 * Immutable pair of an app id and its configuration text, set once in the constructor.
 */
package config;

/**
 * A new configuration (JSON) for one app id of the analytics SDK.
 */
public class AppIdUpdate {
    public final int appId;
    public final String config;

    public AppIdUpdate(int appId, String config) {
        this.appId = appId;
        this.config = config;
    }
}
