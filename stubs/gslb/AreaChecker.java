package gslb;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the GSLB (global server load balancing) SDK, which asks a region server which
 * regional domain serves each backend host. No region server is reachable here: the table of
 * regional domains holds only what {@link #putDomain} puts in it, and a host without an entry is
 * served by itself.
 */
public final class AreaChecker {
    private static final Map<String, String> DOMAINS = new ConcurrentHashMap<>();

    private AreaChecker() {
    }

    public interface InitListener {
        void onInitSuccess(Map<Object, Object> initRet);

        void onInitFail();
    }

    public interface AreaListener {
        void onResult(String result);

        void onError();
    }

    /** Resolves the given backend URLs and reports the table (URL to domain) to the listener. */
    public static void init(Context context, String[] urls, InitListener listener) {
        Map<Object, Object> result = new HashMap<>();
        for (String url : urls) {
            result.put(url, getDomain(url, true));
        }
        listener.onInitSuccess(result);
    }

    /** The domain that serves {@code url} in this region; the URL itself when none is known (or, without {@code useDefault}, null). */
    public static String getDomain(String url, boolean useDefault) {
        String domain = DOMAINS.get(url);
        return domain != null ? domain : (useDefault ? url : null);
    }

    /** Reports the domain that serves {@code host} in this region (the host itself when it has no regional domain). */
    public static void check(String host, AreaListener listener) {
        if (host == null || host.isEmpty()) {
            listener.onError();
            return;
        }
        listener.onResult(getDomain(host, true));
    }

    /** Enters a regional domain for a host, as the region server would answer it. */
    public static void putDomain(String host, String domain) {
        DOMAINS.put(host, domain);
    }
}
