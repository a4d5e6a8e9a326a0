/*
 * Fetches the client configuration with one blocking GET and returns the body as text. The URL is
 * DomainConfig's base address for host index 2, then the config path, then the params encoded by
 * AppLogger. Every header in the map is set on the request. A status other than 200, or any
 * exception, gives null; exceptions are logged first.
 */
package cloud;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.support.AppLogger;
import domain.DomainConfig;

/**
 * The account SDK's cloud configuration (the list of Palm ID apps and other client settings),
 * fetched from the cloud host. Called on the SDK's executor: it blocks until the answer is in.
 */
public class CloudApi {
    /**
     * The host index given to DomainConfig.baseUrl to choose the cloud host.
     */
    private static final int CLOUD_HOST = 2;
    private static final CloudApi INSTANCE = new CloudApi();

    public static CloudApi getInstance() {
        return INSTANCE;
    }

    /** Returns the response body, or null when the call fails. */
    public String fetchConfig(Map<String, String> headers, Map<String, String> params) {
        try {
            String url = DomainConfig.baseUrl(CLOUD_HOST) + "cloud/client/config?" + AppLogger.encodeParams(params);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect or read that stalls past 10 seconds throws, so the method ends in null
            // instead of holding the executor.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // getResponseCode sends the request. Any status but 200 returns null without reading
            // the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The body is copied in 4 KB chunks and decoded as UTF-8 only once it is complete,
                // so a multibyte character split across two chunks stays intact.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
            return null;
        }
    }
}
