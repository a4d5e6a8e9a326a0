package network;

import android.net.Uri;

import app.dns.SdkInitializer;

/**
 * Network set-up of the pay SDK: the backend's host is resolved ahead (app.dns.SdkInitializer).
 */
public abstract class HttpConfig {
    public static void setBaseUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && !SdkInitializer.prefetchHosts.contains(host)) {
            SdkInitializer.prefetchHosts.add(host);
        }
    }

    public static void prepare() {
        SdkInitializer.prefetch();
    }
}
