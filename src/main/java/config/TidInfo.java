/*
 * Immutable pair of a tracking id and its configuration text, set once in the constructor.
 */
package config;

/**
 * The configuration (JSON) that the analytics SDK keeps for one tracking id.
 */
public class TidInfo {
    public final long tid;
    public final String config;

    public TidInfo(long tid, String config) {
        this.tid = tid;
        this.config = config;
    }
}
