/*
 * Registers hosts with FallbackDns for early resolution: setBaseUrl adds a URL's host to
 * prefetchHosts unless the host is absent or already listed, and prepare starts the prefetch.
 */
package network;

import android.net.Uri;

import app.dns.FallbackDns;

/**
 * Network set-up of the pay SDK: the backend's host is resolved ahead (app.dns.FallbackDns).
 */
public abstract class HttpConfig {
    public static void setBaseUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && !FallbackDns.prefetchHosts.contains(host)) {
            FallbackDns.prefetchHosts.add(host);
        }
    }

    public static void prepare() {
        FallbackDns.prefetch();
    }
}
