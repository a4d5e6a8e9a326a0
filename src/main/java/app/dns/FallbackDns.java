/*
 * OkHttp resolver that answers in three steps. It first checks an in-memory host-to-address cache.
 * It then tries the system resolver, and finally makes a blocking DNS-over-HTTPS query whose A
 * records are written into the cache. A read-write lock guards the cache, which is shared by
 * lookup(), the async prefetch() queries and cacheAnswer(). Each step reports its type, cost and
 * error code through reportDns.
 */
package app.dns;

import app.pay.TranssionLog;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;
import app.verify.DnsResponse;
import com.transsion.pay.paysdk.manager.ApiUrls;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pay.util.AmountUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Resolver for the HttpManager client. It tries the cache first, then system DNS, then a Google
 * DNS-over-HTTPS query.
 */
public class FallbackDns implements Dns {
    /**
     * Hosts that prefetch() resolves ahead of time, as a raw List of host strings.
     */
    public static final List prefetchHosts;
    /**
     * A shared client with 15-second connect and read timeouts, used by both the blocking and the
     * queued queries.
     */
    public static OkHttpClient httpClient;
    /**
     * Guards cache so that many lookups can read at once while a single writer replaces an entry.
     */
    public static final ReentrantReadWriteLock cacheLock;
    /**
     * Maps a host name to its List of InetAddress. The shown code replaces entries but never
     * removes them.
     */
    public static HashMap cache;

    static {
        final String host = ApiUrls.HOST;
        prefetchHosts = new ArrayList();
        // No dns(...) is set on this client, so its resolver queries use the default lookup and
        // never re-enter lookup().
        httpClient = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).build();
        cacheLock = new ReentrantReadWriteLock();
        cache = new HashMap();
    }

    // Caches the answer's A-record addresses for the host and returns 0; 10 when it has none.
    public static int cacheAnswer(final String host, final DnsResponse response) {
        try {
            final List<InetAddress> addresses = new ArrayList<>();
            for (final DnsResponse.Record record : response.answer) {
                // Type 1 is the DNS A record, so other record types in the answer are skipped.
                if (record.type == 1) {
                    addresses.add(InetAddress.getByAddress(host, InetAddress.getByName(record.data).getAddress()));
                }
            }
            if (addresses.isEmpty()) {
                return 10;
            }
            // The write lock is held only for the put, so parsing never blocks readers.
            cacheLock.writeLock().lock();
            try {
                cache.put(host, addresses);
            } finally {
                cacheLock.writeLock().unlock();
            }
            return 0;
        } catch (Throwable t) {
            // Any failure returns 10 and leaves the cache untouched. This includes a null Answer
            // list, which throws in the loop.
            return 10;
        }
    }

    /**
     * Returns null for a host that was never cached. Callers treat null and empty alike.
     */
    public static List getCached(final String host) {
        // The read lock lets lookups on several threads read at once while a write waits.
        cacheLock.readLock().lock();
        try {
            return (List)cache.get(host);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    public static Request buildGoogleUrl(final String host) {
        return new Request.Builder().url(System.getProperty("gamespace.server", "https://dns.google/") + "resolve?name=" + host + "&type=a&do=1").get().build();
    }

    /**
     * Queues an async query only for hosts with no cached addresses.
     */
    public static void prefetch() {
        // Each query is queued asynchronously, so prefetch() returns before any answer arrives.
        for (final String host : (List<String>) prefetchHosts) {
            final List cached = getCached(host);
            if (cached == null || cached.isEmpty()) {
                httpClient.newCall(buildGoogleUrl(host)).enqueue(new HostCallback(host));
            }
        }
    }

    @Override
    public List lookup(final String host) throws UnknownHostException {
        // startMillis times the whole lookup for the final log line.
        final long startMillis = System.currentTimeMillis();
        // A cache hit is reported as type 1 with zero cost and does no network work.
        List cached = getCached(host);
        int useType;
        if (cached == null || cached.isEmpty()) {
            try {
                // System DNS success is reported as type 0 with error 0.
                cached = Dns.SYSTEM.lookup(host);
                // useType 0 marks the only path that returns system DNS addresses.
                useType = 0;
                reportDns(0, System.currentTimeMillis() - startMillis, 0);
            } catch (Throwable t) {
                useType = 1;
                final long fallbackStartMillis = System.currentTimeMillis();
                // The failed system attempt is reported as type 0 with error 1, costed from the
                // start.
                reportDns(0, fallbackStartMillis - startMillis, 1);
                // The cache is read again because a prefetch may have filled it while the system
                // lookup was failing.
                final List cachedNow = getCached(host);
                int code;
                if (cachedNow != null && !cachedNow.isEmpty()) {
                    // With code 0 here, control falls through to the re-read below, which returns
                    // the list the prefetch stored.
                    code = 0;
                }
                else {
                    // This blocking query sets the error code: the HTTP status when it is not 200,
                    // 11 on any exception, and cacheAnswer's result on 200.
                    final Request query = buildGoogleUrl(host);
                    try {
                        final Response answer = httpClient.newCall(query).execute();
                        if (answer.code() == 200) {
                            final String body = answer.body().string();
                            // The body is parsed into a DnsResponse. cacheAnswer returns 0 only
                            // when it stored at least one A record.
                            code = cacheAnswer(host, AmountUtils.fromJson(body, DnsResponse.class));
                        }
                        else {
                            // A non-200 status becomes the error code itself; for example, a 503
                            // response reports 503.
                            code = answer.code();
                        }
                    }
                    catch (Throwable t2) {
                        code = 11;
                    }
                }
                if (code != 0) {
                    // The failure time is measured from after the system lookup, not from the
                    // start.
                    reportDns(1, System.currentTimeMillis() - fallbackStartMillis, code);
                    // Both the system and the HTTPS step have failed, so OkHttp receives the
                    // UnknownHostException for this host.
                    throw new UnknownHostException("google&system dns failed");
                }
                // The address list is read back from the cache, not taken from the query response.
                cached = getCached(host);
                reportDns(1, System.currentTimeMillis() - fallbackStartMillis, 0);
            }
        }
        else {
            useType = 1;
            reportDns(1, 0L, 0);
        }
        // useType is 0 for system DNS and 1 for the cache or the HTTPS query. past is the whole
        // lookup's time in milliseconds.
        TranssionLog.info("a", "dns hostname:" + host + " useType:" + useType + " past:" + (System.currentTimeMillis() - startMillis));
        // On the cache-hit path, the list is known to be non-empty.
        return cached;
    }

    /**
     * type 0 is system DNS and 1 is cache or Google. errorCode 0 means success. The country code
     * is empty when no currency is configured.
     */
    public final void reportDns(final int type, final long costMs, final int errorCode) {
        final StatisticsEvents.DnsEvent dnsEvent = new StatisticsEvents.DnsEvent();
        dnsEvent.apId = PaySdkConfig.getInstance().apId;
        dnsEvent.apiKey = PaySdkConfig.getInstance().apiKey;
        dnsEvent.apIdOverride = PaySdkConfig.getInstance().apIdOverride;
        dnsEvent.cpId = PaySdkConfig.getInstance().cpId;
        dnsEvent.countryCode = ((PaySdkConfig.getInstance().countryCurrency != null) ? PaySdkConfig.getInstance().countryCurrency.countryCode : "");
        // Values that are not set are copied into the event as they are, and only countryCode
        // falls back to an empty string.
        dnsEvent.simOperator = AmountUtils.getSimOperator(PaySdkConfig.getInstance().appContext);
        dnsEvent.type = type;
        dnsEvent.costMs = costMs;
        dnsEvent.errorCode = errorCode;
        StatisticsManager.getInstance().reportDns(dnsEvent);
    }
}
