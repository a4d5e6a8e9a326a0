package server.account;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.LocalServer;

/**
 * Stand-in for the account backends (not reachable here), served by {@link LocalServer}: the
 * Palm ID auth server (auth codes, tokens, refresh), its open API (profile), the account SDK's
 * cloud config, and the game server (login that turns a Palm ID token into its own token and
 * user, the user's synced settings, and the user's orders). Users exist once {@link #addUser} made them.
 */
public final class AccountServer {
    /** Profile (JSON) of each user, by open id. */
    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    /** Open id behind each issued access token, refresh token, auth code and game server token. */
    private static final Map<String, String> ACCESS = new ConcurrentHashMap<>();
    private static final Map<String, String> REFRESH = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> GAME_TOKENS = new ConcurrentHashMap<>();

    private AccountServer() {
    }

    /** Adds the routes to the local server; returns its base URL. */
    public static String start() {
        LocalServer.route("/oauth2/authorize", AccountServer::authorize);
        LocalServer.route("/oauth2/token", AccountServer::token);
        LocalServer.route("/openapi/user/get-profile", AccountServer::profile);
        LocalServer.route("/cloud/client/config", exchange -> reply(exchange, 200, "{\"cloudClientConfigs\":" + new JSONArray(CLOUD_CONFIGS) + "}"));
        LocalServer.route("/game-booster/user/login", AccountServer::gameLogin);
        LocalServer.route("/game-booster/configuration/list", AccountServer::listConfigs);
        LocalServer.route("/game-booster/configuration/save", AccountServer::saveConfigs);
        LocalServer.route("/game-booster/order/history", AccountServer::orders);
        return LocalServer.baseUrl();
    }

    /** Makes a user and signs them in: returns a token object as the auth server issues it. */
    public static JSONObject addUser(String openId, String nickname) {
        try {
            USERS.put(openId, new JSONObject().put("openId", openId).put("xuanniaoId", "xn-" + openId)
                    .put("nickname", nickname).put("username", openId).put("avatarUrl", "https://avatar.invalid/" + openId));
            return issueTokens(openId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settings each user saved (JSON objects by config key), by open id. */
    private static final Map<String, Map<String, JSONObject>> CONFIGS = new ConcurrentHashMap<>();
    /** Orders of each user, oldest first, by open id. */
    private static final Map<String, List<JSONObject>> ORDERS = new ConcurrentHashMap<>();

    /** The account SDK's cloud configs (each with its "type" and "configMap"), in the order put in. */
    private static final List<JSONObject> CLOUD_CONFIGS = new CopyOnWriteArrayList<>();

    /** Adds a cloud config that {@code /cloud/client/config} serves. */
    public static void addCloudConfig(JSONObject config) {
        CLOUD_CONFIGS.add(config);
    }

    /** Records an order the user paid (as the pay backend would). */
    public static void addOrder(String openId, JSONObject order) {
        ORDERS.computeIfAbsent(openId, k -> new CopyOnWriteArrayList<>()).add(order);
    }

    /** The settings the user saved, by config key. */
    public static Map<String, JSONObject> configs(String openId) {
        return CONFIGS.computeIfAbsent(openId, k -> new ConcurrentHashMap<>());
    }

    /** The open id that a game server token belongs to, or null. */
    public static String gameUser(String gameToken) {
        return gameToken == null ? null : GAME_TOKENS.get(gameToken);
    }

    /** The open id that an access token belongs to, or null. */
    public static String userOf(String accessToken) {
        return accessToken == null ? null : ACCESS.get(accessToken);
    }

    private static JSONObject issueTokens(String openId) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String payload = new JSONObject().put("sub", openId).put("iat", now).put("exp", now + 7200).toString();
        String access = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID();
        String refresh = UUID.randomUUID().toString();
        ACCESS.put(access, openId);
        REFRESH.put(refresh, openId);
        return new JSONObject().put("access_token", access).put("refresh_token", refresh)
                .put("expires_in", 7200).put("open_id", openId);
    }

    private static void authorize(HttpExchange exchange) throws IOException {
        String openId = bearerUser(exchange);
        if (openId == null) {
            reply(exchange, 401, "{\"code\":40055,\"message\":\"invalid token\"}");
            return;
        }
        String code = UUID.randomUUID().toString();
        CODES.put(code, openId);
        reply(exchange, 200, "{\"code\":\"" + code + "\",\"open_id\":\"" + openId + "\"}");
    }

    private static void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(read(exchange));
        String openId = null;
        if ("authorization_code".equals(form.get("grant_type"))) {
            openId = CODES.remove(String.valueOf(form.get("code")));
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            openId = REFRESH.remove(String.valueOf(form.get("refresh_token")));
        }
        if (openId == null) {
            reply(exchange, 400, "{\"code\":40055,\"message\":\"invalid grant\"}");
            return;
        }
        try {
            reply(exchange, 200, issueTokens(openId).toString());
        } catch (Exception e) {
            reply(exchange, 500, "{}");
        }
    }

    private static void profile(HttpExchange exchange) throws IOException {
        String openId = bearerUser(exchange);
        JSONObject user = openId != null ? USERS.get(openId) : null;
        if (user == null) {
            reply(exchange, 401, "{\"code\":40055,\"message\":\"invalid token\"}");
            return;
        }
        reply(exchange, 200, user.toString());
    }

    private static void gameLogin(HttpExchange exchange) throws IOException {
        String openId = userOf(exchange.getRequestHeaders().getFirst("token"));
        if (openId == null) {
            // a refused login, not an expired game server token (403001), which the app answers by logging in again
            reply(exchange, 200, "{\"code\":401,\"message\":\"login refused: unknown Palm ID token\"}");
            return;
        }
        String gameToken = "gs-" + UUID.randomUUID();
        GAME_TOKENS.put(gameToken, openId);
        reply(exchange, 200, "{\"code\":200,\"data\":{\"token\":\"" + gameToken + "\",\"accountDTO\":{\"userId\":\"u-" + openId + "\"}}}");
    }

    private static void listConfigs(HttpExchange exchange) throws IOException {
        String openId = gameUser(exchange.getRequestHeaders().getFirst("token"));
        if (openId == null) {
            reply(exchange, 200, "{\"code\":403001,\"message\":\"not logged in\"}");
            return;
        }
        reply(exchange, 200, "{\"code\":200,\"data\":" + new JSONArray(configs(openId).values()) + "}");
    }

    private static void saveConfigs(HttpExchange exchange) throws IOException {
        String openId = gameUser(exchange.getRequestHeaders().getFirst("token"));
        if (openId == null) {
            reply(exchange, 200, "{\"code\":403001,\"message\":\"not logged in\"}");
            return;
        }
        try {
            JSONArray items = new JSONArray(read(exchange));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                configs(openId).put(item.getString("configKey"), item);
            }
            reply(exchange, 200, "{\"code\":200}");
        } catch (Exception e) {
            reply(exchange, 200, "{\"code\":4001,\"message\":\"bad request\"}");
        }
    }

    private static void orders(HttpExchange exchange) throws IOException {
        String openId = gameUser(exchange.getRequestHeaders().getFirst("token"));
        if (openId == null) {
            reply(exchange, 200, "{\"code\":403001,\"message\":\"not logged in\"}");
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
        int page = Integer.parseInt(query.getOrDefault("pageNum", "1"));
        int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        List<JSONObject> all = ORDERS.getOrDefault(openId, new ArrayList<>());
        JSONArray records = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            records.put(all.get(i));
        }
        reply(exchange, 200, "{\"code\":200,\"data\":{\"records\":" + records + ",\"total\":" + all.size() + "}}");
    }

    private static String bearerUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? userOf(header.substring(7)) : null;
    }

    static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
