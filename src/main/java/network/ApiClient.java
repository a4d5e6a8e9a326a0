/*
 * Every request goes through call, which builds the URL from a DomainConfig base and a path, runs
 * the HTTP exchange on TaskExecutor and reports once to the callback from that thread. Query
 * parameters go into the URL for GET and into a form body for POST. Only status 200 counts as
 * success and passes on the raw body. Other statuses give an error code read from the body, and
 * any exception gives a fixed network error.
 */
package network;

import android.util.Log;

import com.transsion.landator.data.PalmTokenInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import app.support.AppLogger;
import app.support.TaskExecutor;
import domain.DomainConfig;

/**
 * HTTP client of the account SDK: the open API (profile) on the account host and the OAuth
 * endpoints (auth code, token, refresh) on the auth host. Calls run on the SDK's executor and
 * report to their callback there.
 */
public class ApiClient {
    /** Index of each host in the list that the SDK registers with {@link DomainConfig}. */
    private static final int ACCOUNT_HOST = 0;
    private static final int AUTH_HOST = 1;

    /**
     * Created eagerly; it holds no state, so one instance serves every caller.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void get(String path, Map<String, String> headers, Map<String, String> query, ResponseCallback<String> callback) {
        call("GET", DomainConfig.baseUrl(ACCOUNT_HOST), path, headers, query, callback);
    }

    public void getAuthCode(Map<String, String> headers, Map<String, String> query, ResponseCallback<String> callback) {
        call("GET", DomainConfig.baseUrl(AUTH_HOST), "/oauth2/authorize", headers, query, callback);
    }

    public void getAccessToken(Map<String, String> params, ResponseCallback<String> callback) {
        // Token requests send their parameters as a form body and add no headers.
        call("POST", DomainConfig.baseUrl(AUTH_HOST), "/oauth2/token", null, params, callback);
    }

    /**
     * Uses the same token endpoint as getAccessToken; a 200 body is wrapped in PalmTokenInfo, and
     * errors pass through unchanged.
     */
    public void refresh(Map<String, String> params, final ResponseCallback<PalmTokenInfo> callback) {
        call("POST", DomainConfig.baseUrl(AUTH_HOST), "/oauth2/token", null, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(new PalmTokenInfo(data));
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }
        });
    }

    private void call(final String method, final String baseUrl, final String path, final Map<String, String> headers,
                      final Map<String, String> params, final ResponseCallback<String> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    // A leading slash is dropped, so the base URL supplies the separator: the base
                    // plus "/oauth2/token" becomes the base followed directly by "oauth2/token".
                    String url = baseUrl + (path.startsWith("/") ? path.substring(1) : path);
                    String form = params != null ? AppLogger.encodeParams(params) : "";
                    // An empty form adds no "?", and for POST the same form is written as the body
                    // instead.
                    if ("GET".equals(method) && !form.isEmpty()) {
                        url = url + "?" + form;
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod(method);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            if (header.getValue() != null) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                    }
                    if ("POST".equals(method)) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        // Closing the output stream at the end of the try block finishes the
                        // request body before getResponseCode reads the reply.
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    code = connection.getResponseCode();
                    // Statuses from 400 up carry their body on the error stream, which can be null
                    // and then gives an empty body.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in != null ? read(in) : "";
                    connection.disconnect();
                } catch (Exception e) {
                    AppLogger.logger.error(Log.getStackTraceString(e));
                    callback.onError(40104, "network error");
                    return;
                }
                // Only 200 succeeds, so statuses such as 201 or 204 are reported as errors too.
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onError(errorCode(body, code), "http " + code);
                    return;
                }
                callback.onSuccess(body);
            }
        });
    }

    /** The servers name the failure in the body's "code"; the HTTP status stands in without one. */
    private static int errorCode(String body, int httpCode) {
        try {
            // optInt also reads a numeric string, so {"code":"1001"} gives 1001. A body without
            // "code" gives the status, and non-JSON text such as an empty body throws and also
            // gives the status.
            return new JSONObject(body).optInt("code", httpCode);
        } catch (Exception e) {
            return httpCode;
        }
    }

    /**
     * Reads to the end of the stream in 4 KB chunks, closes the stream and decodes the whole body
     * in memory as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
