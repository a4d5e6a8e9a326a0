/*
 * Builds one process-wide OkHttp client that resolves hosts through FallbackDns, with a 20 second
 * connect timeout and a 10 second read timeout. Callers reach the client through getClient, which
 * creates the instance on first use. An application interceptor adds device and app headers to
 * each request and retries once on two kinds of connection failure. A network interceptor reports
 * each actual connection to StatisticsManager. Every response obtained by the application
 * interceptor is written to the one shared response field.
 */
package app.dns;

import app.pay.AppUtils;
import app.pay.Config;
import app.pay.TranssionLog;
import app.pay.VersionInfo;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;
import com.transsion.pay.paysdk.manager.ApiUrls;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import android.text.TextUtils;
import android.util.Log;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pay.util.AmountUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Lazily created singleton holding the shared OkHttp client, which resolves hosts through
 * FallbackDns.
 */
public class HttpManager {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * manager.
     */
    public static volatile HttpManager instance;
    public OkHttpClient client;
    public static final String GOOGLE_HOST;
    public static final String connectErrorMessage;
    /**
     * Holds the last response obtained by the application interceptor across all calls, so
     * concurrent requests overwrite it.
     */
    public Response response;
    
    static {
        new ArrayList();
        // Both strings are built from ApiUrls.HOST. The message is matched against connection
        // error text in the interceptor below.
        GOOGLE_HOST = ApiUrls.HOST + ".google";
        connectErrorMessage = "to connect to " + HttpManager.GOOGLE_HOST;
    }
    
    public HttpManager() {
        this.response = null;
        this.client = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).dns(new FallbackDns()).addInterceptor(new Interceptor() {
            public Response intercept(final Chain chain) throws IOException {
                Request request = chain.request();
                Response result = null;
                // If reading any header value throws, the catch below keeps the unmodified request
                // and the call still goes out.
                try {
                    request = request.newBuilder().addHeader("gaid", AppUtils.getGaid()).addHeader("versionCode", String.valueOf(40)).addHeader("version", String.valueOf(VersionInfo.version)).addHeader("deviceId", AppUtils.getGaid()).addHeader("packageName", AppUtils.getPackageName()).addHeader("countryCode", AppUtils.getCountryCode()).build();
                }
                catch (Throwable t) {
                    TranssionLog.error("a", "OkHttpFactory error:" + Log.getStackTraceString(t));
                }
                try {
                    // Each proceed writes the shared response field, but this interceptor returns
                    // its own local result.
                    HttpManager.this.response = result = chain.proceed(request);
                    HttpManager.this.onResponseStored();
                }
                catch (IOException ex) {
                    // Only two failure texts get a single retry: one naming the connect target
                    // built in the static block, and an SSL handshake timeout on https when
                    // Config.retryOnSslTimeout is set. A null or empty message, and any other
                    // text, rethrows the original exception.
                    try {
                        final String message = ex.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            throw ex;
                        }
                        if (message.contains(HttpManager.connectErrorMessage)) {
                            HttpManager.this.response = result = chain.proceed(request);
                            HttpManager.this.onResponseStored();
                        }
                        else {
                            // Retry once over https when the flag is set and the TLS handshake timed out
                            if (!Config.retryOnSslTimeout || !request.isHttps() || !message.contains("SSL handshake time out")) {
                                throw ex;
                            }
                            HttpManager.this.response = result = chain.proceed(request);
                            HttpManager.this.onResponseStored();
                        }
                    }
                    catch (Throwable t3) {
                        // An IOException from the retry itself propagates as is, so the caller
                        // sees the second failure rather than the first.
                        if (t3 instanceof IOException) {
                            throw (IOException)t3;
                        }
                        throw ex;
                    }
                }
                return result;
            }
        }).addNetworkInterceptor(new Interceptor() {
            public Response intercept(final Chain chain) throws IOException {
                // Reporting happens in the network interceptor because only there is a live
                // connection with its resolved route. Any error while reading it is swallowed, so
                // the request still proceeds.
                try {
                    final String hostName = chain.connection().route().socketAddress().getHostName();
                    final String hostAddress = chain.connection().route().socketAddress().getAddress().getHostAddress();
                    final String host = chain.request().url().host();
                    final boolean https = chain.request().isHttps();
                    if (!TextUtils.isEmpty(hostName)) {
                        int type;
                        // type is 1 when the resolved socket host name contains "google" and 0
                        // otherwise. A connection whose host name is empty is not reported.
                        if (hostName.contains("google")) {
                            type = 1;
                        }
                        else {
                            type = 0;
                        }
                        HttpManager.reportConnection(HttpManager.this, type, hostAddress, host, https);
                    }
                }
                catch (Throwable t) {}
                return chain.proceed(chain.request());
            }
        }).build();
    }

    /**
     * Fills a ConnectionEvent from the current PaySdkConfig values plus the connection details and
     * hands it to StatisticsManager. The manager argument is not read.
     */
    public static void reportConnection(final HttpManager manager, final int type, final String hostAddress, final String host, final boolean isHttps) {
        final StatisticsEvents.ConnectionEvent connectionEvent = new StatisticsEvents.ConnectionEvent();
        connectionEvent.apId = PaySdkConfig.getInstance().apId;
        connectionEvent.apiKey = PaySdkConfig.getInstance().apiKey;
        connectionEvent.apIdOverride = PaySdkConfig.getInstance().apIdOverride;
        connectionEvent.cpId = PaySdkConfig.getInstance().cpId;
        // countryCode falls back to an empty string when no country currency is configured.
        connectionEvent.countryCode = ((PaySdkConfig.getInstance().countryCurrency != null) ? PaySdkConfig.getInstance().countryCurrency.countryCode : "");
        connectionEvent.simOperator = AmountUtils.getSimOperator(PaySdkConfig.getInstance().appContext);
        connectionEvent.type = type;
        connectionEvent.hostAddress = hostAddress;
        connectionEvent.host = host;
        connectionEvent.isHttps = isHttps;
        StatisticsManager.getInstance().reportConnection(connectionEvent);
    }

    /**
     * The unsynchronised check avoids locking once the instance exists, and the second check
     * inside the lock stops two threads from each building a client.
     */
    public static HttpManager getInstance() {
        if (HttpManager.instance == null) {
            synchronized (HttpManager.class) {
                if (HttpManager.instance == null) {
                    HttpManager.instance = new HttpManager();
                }
            }
        }
        return HttpManager.instance;
    }
    
    public static OkHttpClient getClient() {
        return getInstance().client;
    }
    
    public final void onResponseStored() {
    }
}
