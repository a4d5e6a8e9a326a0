/*
 * Single static field holding the version string of this code.
 */
package app.pay;

public abstract class VersionInfo {
    public static String version = "1.0.9.00";
}
