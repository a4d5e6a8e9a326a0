/*
 * Builds order-service URLs and posts orders through one static instance. init must create that
 * instance before any static method runs, or those methods throw NullPointerException.
 * rebuildBaseUrl takes scheme, host and port from the ServerConfig, or the host from l_2 when
 * there is no config, and setUseHttp forces plain http and rebuilds. postOrder appends the
 * version, country code and /orders, adds a bearer header, and passes the serialized
 * OrderRequestBody to c_2.a.
 */
package app.trial;

import android.text.TextUtils;

import com.subao.common.e.l_2;
import com.subao.common.j.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import config.ServerConfig;
import telephony.info.RequestProperty;
import util.JsonFieldWriter;

public class OrderApiClient {

    public final ServerConfig env;
    public final String countryCode;
    public String baseUrl;
    public boolean useHttp;

    public static OrderApiClient instance;

    public OrderApiClient(ServerConfig env, String countryCode) {
        this.env = env;
        // A null or empty country code becomes "android", and the result is used as a path segment
        // in order URLs.
        this.countryCode = TextUtils.isEmpty(countryCode) ? "android" : countryCode;
        rebuildBaseUrl();
    }

    public static String getBaseUrl(int version) {
        return instance.baseUrl + "v" + version + "/";
    }

    public static List<RequestProperty> getHeader(String paymentKey) {
        List<RequestProperty> headers = new ArrayList<>(1);
        headers.add(new RequestProperty("Authorization", "Bearer " + paymentKey));
        return headers;
    }

    public static void init(ServerConfig env, String countryCode) {
        instance = new OrderApiClient(env, countryCode);
    }

    public static void postOrder(String productId, int productNumber, String paymentKey, h_2 callback) {
        String url = getBaseUrl(1) + instance.countryCode + "/orders";
        List<RequestProperty> header = getHeader(paymentKey);
        try {
            com.subao.common.j.c_2.a(header, callback, url, JsonFieldWriter.toJson(new OrderRequestBody(
                    productId,
                    productNumber)
            ));
        } catch (IOException ignore) {
            // do nothing
        }
    }

    public static void setUseHttp(boolean useHttp) {
        if (instance.useHttp != useHttp) {
            instance.useHttp = useHttp;
            instance.rebuildBaseUrl();
        }
    }

    public void rebuildBaseUrl() {
        StringBuilder sb = new StringBuilder(512);
        // useHttp overrides the config's scheme, and with no config the scheme is https. A port of
        // zero or below is left out; host a.b with port 8080 gives a.b:8080/api/.
        sb.append(useHttp ? "http" : env == null ? "https" : env.scheme).
                append("://");
        if (env == null) {
            sb.append(l_2.d(l_2.g_2.HR));
        } else {
            sb.append(env.host);
            if (env.port > 0) {
                sb.append(':').
                        append(env.port);
            }
        }
        sb.append("/api/");
        baseUrl = sb.toString();
    }

}
