/*
 * register stores a copy of the hosts, replacing any earlier list, and baseUrl builds an https
 * base URL from the host at an index.
 */
package domain;

import android.content.Context;

/**
 * The hosts of the account servers the SDK talks to, registered once when it starts. The setting
 * {@code gamespace.server} (a base URL ending in "/") points every host at one server instead.
 */
public final class DomainConfig {
    private static volatile String[] domains = new String[0];

    private DomainConfig() {
    }

    public static void register(Context context, String[] hosts, String[] backupHosts) {
        // A copy, so later changes to the caller's array do not reach it; null registers no hosts.
        domains = hosts != null ? hosts.clone() : new String[0];
    }

    /** Base URL ending in "/" of the registered host at {@code index}. */
    public static String baseUrl(int index) {
        String server = System.getProperty("gamespace.server");
        // Checked on every call and before the index, so with the property set even an invalid
        // index returns the override.
        if (server != null && !server.isEmpty()) {
            return server;
        }
        String[] hosts = domains;
        if (index < 0 || index >= hosts.length) {
            throw new IllegalStateException("no account host registered at " + index);
        }
        return "https://" + hosts[index] + "/";
    }
}
