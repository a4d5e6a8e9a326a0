package server.gamespace;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import server.LocalServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game community content backend (area gamespace, {@code lorletro/ContentRepository}):
 * keeps posted topics per game package in memory and answers {@code GET /content/gameSpace/config}
 * (the packages that have a topic board) and {@code GET /content/gameSpace?packageName=&page=&limit=}
 * (one page of a package's topics, pages counted from 1) in the backend's envelope
 * {@code {"status":1,"data":{"list":[...]}}}.
 */
public final class ContentServer {
    private static final Map<String, List<Map<String, Object>>> TOPICS = new LinkedHashMap<>();
    private static long nextId = 1;

    private ContentServer() {
    }

    /** Adds the handlers to the local server and returns its base URL. */
    public static String start() {
        LocalServer.route("/content/gameSpace", ContentServer::handle);
        return LocalServer.baseUrl();
    }

    /** Posts a topic on a package's board. */
    public static synchronized void post(String packageName, String subject, String message) {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("tid", nextId++);
        topic.put("subject", subject);
        topic.put("message", message);
        topic.put("dateline", System.currentTimeMillis() / 1000);
        topic.put("views", 0);
        TOPICS.computeIfAbsent(packageName, k -> new ArrayList<>()).add(topic);
    }

    public static synchronized void clear() {
        TOPICS.clear();
    }

    private static synchronized Object answer(String path, Map<String, String> query) {
        List<Object> list = new ArrayList<>();
        if (path.endsWith("/config")) {
            for (Map.Entry<String, List<Map<String, Object>>> e : TOPICS.entrySet()) {
                Map<String, Object> support = new LinkedHashMap<>();
                support.put("packageName", e.getKey());
                support.put("topic_id", e.getValue().get(0).get("tid"));
                list.add(support);
            }
        } else {
            String pkg = query.get("packageName");
            if (pkg == null) {
                return envelope(0, "packageName missing", null);
            }
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
            List<Map<String, Object>> all = TOPICS.getOrDefault(pkg, new ArrayList<>());
            for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
                list.add(all.get(i));
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return envelope(1, "ok", data);
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        byte[] body = new Gson().toJson(answer(exchange.getRequestURI().getPath(), query)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
