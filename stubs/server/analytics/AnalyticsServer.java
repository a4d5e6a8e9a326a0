package server.analytics;

import com.sun.net.httpserver.HttpExchange;

import app.config.AthenaConfig;
import server.LocalServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the analytics backend (not reachable here), served by {@link LocalServer}:
 * {@code POST /athena/upload?tid=&lines=} takes one AES-encrypted event file of a tracking id,
 * keeps its event lines and answers 200; a body that does not decrypt, or whose line count differs
 * from {@code lines}, gets 400.
 */
public final class AnalyticsServer {
    private static final Map<Long, List<String>> EVENTS = new ConcurrentHashMap<>();

    private AnalyticsServer() {
    }

    /** Adds the route to the local server; returns its base URL. */
    public static String start() {
        LocalServer.route("/athena/upload", AnalyticsServer::upload);
        return LocalServer.baseUrl();
    }

    /** The event lines (JSON) received for a tracking id. */
    public static List<String> events(long tid) {
        return new ArrayList<>(EVENTS.getOrDefault(tid, new ArrayList<>()));
    }

    public static void clear() {
        EVENTS.clear();
    }

    private static void upload(HttpExchange exchange) throws IOException {
        long tid = 0;
        int lines = -1;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("tid")) {
                tid = Long.parseLong(kv[1]);
            } else if (kv[0].equals("lines")) {
                lines = Integer.parseInt(kv[1]);
            }
        }
        int status = 400;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AthenaConfig.KEY, "AES"), new IvParameterSpec(AthenaConfig.IV));
            String text = new String(cipher.doFinal(exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8);
            String[] received = text.split("\n");
            if (received.length == lines) {
                EVENTS.computeIfAbsent(tid, k -> new ArrayList<>()).addAll(List.of(received));
                status = 200;
            }
        } catch (Exception e) {
            // not a body the app encrypted
        }
        byte[] body = (status == 200 ? "{\"code\":0}" : "{\"code\":1}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
