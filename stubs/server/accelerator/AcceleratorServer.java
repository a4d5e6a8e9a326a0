/*
 * Every outcome goes back as HTTP 200 with a JSON code: 200, 403001 without a known game token,
 * 4001, or FREE_PRODUCT_UNAVAILABLE. Only a handler exception other than IOException gives HTTP
 * 500. The tables are static, so every caller in the process shares them until it ends.
 */
package server.accelerator;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.LocalServer;
import server.account.AccountServer;
import vpn.VpnSdk;

/**
 * Stand-in for the game server's accelerator backend (not reachable here), served by
 * {@link LocalServer}: the free product of a country (each user receives it once, and its days
 * go to the user's account in the accelerator SDK's stand-in, {@link VpnSdk}), the policy
 * links of a language, the VIP products of a country, web orders and the supported games. It
 * offers only what a test put in; calls for a user need the game server token that
 * {@link AccountServer} issued at login. Orders it creates stay unpaid (nothing here pays them).
 */
public final class AcceleratorServer {
    /** Server code when the free product is not offered or the user already received it. */
    public static final int FREE_PRODUCT_UNAVAILABLE = 430003;

    private static final Map<String, JSONObject> FREE_PRODUCTS = new ConcurrentHashMap<>();
    private static final Set<String> RECEIVED = ConcurrentHashMap.newKeySet();
    private static final Map<String, JSONObject> POLICIES = new ConcurrentHashMap<>();
    private static final Map<String, List<JSONObject>> PRODUCTS = new ConcurrentHashMap<>();
    private static final List<String> GAMES = new CopyOnWriteArrayList<>();
    /** Orders by order id. */
    public static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();

    private AcceleratorServer() {
    }

    /** Adds the routes to the local server; returns its base URL. */
    public static String start() {
        route("/game-booster/product/free/get", AcceleratorServer::freeProduct);
        route("/game-booster/product/free/receive", AcceleratorServer::receiveFreeProduct);
        route("/game-booster/base/policy/get", AcceleratorServer::policy);
        route("/game-booster/product/list", AcceleratorServer::products);
        route("/game-booster/order/add", AcceleratorServer::addOrder);
        route("/game-booster/game/list", exchange -> reply(exchange, "{\"code\":200,\"data\":" + new JSONArray(GAMES) + "}"));
        return LocalServer.baseUrl();
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    /** A request the handler cannot read (bad JSON) gets HTTP 500. */
    private static void route(String path, Handler handler) {
        LocalServer.route(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
    }

    /** Offers a free product of so many acceleration days in a country. */
    public static void setFreeProduct(String countryCode, String productId, int accelerationDays) throws Exception {
        FREE_PRODUCTS.put(countryCode, new JSONObject().put("productId", productId).put("accelerationDays", accelerationDays));
    }

    /** Whether the user (open id) received the free product. */
    public static boolean received(String openId) {
        return RECEIVED.contains(openId);
    }

    public static void setPolicy(String language, String privacyPolicy, String termsOfUse) throws Exception {
        POLICIES.put(language, new JSONObject().put("id", POLICIES.size() + 1).put("version", "1")
                .put("privacyPolicy", privacyPolicy).put("termsOfUse", termsOfUse));
    }

    /** Offers a VIP product in a country, priced in its currency. */
    public static void addProduct(String countryCode, long productId, long accelerationDays, double price, String currencyFormat) throws Exception {
        PRODUCTS.computeIfAbsent(countryCode, k -> new CopyOnWriteArrayList<>()).add(new JSONObject()
                .put("productId", productId).put("accelerationDays", accelerationDays).put("actualPrice", price)
                .put("originalPrice", price).put("monthlyPrice", price * 30 / accelerationDays)
                .put("orderAmount", price).put("currencyDisplayFormat", currencyFormat));
    }

    public static void addGame(String packageName) {
        GAMES.add(packageName);
    }

    private static String user(HttpExchange exchange) {
        return AccountServer.gameUser(exchange.getRequestHeaders().getFirst("token"));
    }

    private static void freeProduct(HttpExchange exchange) throws Exception {
        String openId = user(exchange);
        if (openId == null) {
            reply(exchange, "{\"code\":403001,\"message\":\"not logged in\"}");
            return;
        }
        JSONObject product = FREE_PRODUCTS.get(String.valueOf(exchange.getRequestHeaders().getFirst("country-code")));
        reply(exchange, product == null || RECEIVED.contains(openId) ? "{\"code\":200}" : "{\"code\":200,\"data\":" + product + "}");
    }

    private static void receiveFreeProduct(HttpExchange exchange) throws Exception {
        String openId = user(exchange);
        if (openId == null) {
            reply(exchange, "{\"code\":403001,\"message\":\"not logged in\"}");
            return;
        }
        JSONObject product = FREE_PRODUCTS.get(String.valueOf(exchange.getRequestHeaders().getFirst("country-code")));
        String asked = new JSONObject(read(exchange)).optString("productId");
        // The received mark is taken last, so a missing product or a different productId does not
        // use up the user's one free product. A second claim fails at RECEIVED.add.
        if (product == null || !product.optString("productId").equals(asked) || !RECEIVED.add(openId)) {
            reply(exchange, "{\"code\":" + FREE_PRODUCT_UNAVAILABLE + ",\"message\":\"free product unavailable\"}");
            return;
        }
        VpnSdk.addVipDays(exchange.getRequestHeaders().getFirst("token"), product.optInt("accelerationDays"));
        reply(exchange, "{\"code\":200,\"data\":" + product + "}");
    }

    private static void policy(HttpExchange exchange) throws Exception {
        JSONObject policy = POLICIES.get(query(exchange, "language"));
        reply(exchange, policy == null ? "{\"code\":200}" : "{\"code\":200,\"data\":" + policy + "}");
    }

    private static void products(HttpExchange exchange) throws Exception {
        List<JSONObject> products = PRODUCTS.getOrDefault(String.valueOf(query(exchange, "countryCode")), List.of());
        reply(exchange, "{\"code\":200,\"data\":" + new JSONArray(products) + "}");
    }

    private static void addOrder(HttpExchange exchange) throws Exception {
        String openId = user(exchange);
        if (openId == null) {
            reply(exchange, "{\"code\":403001,\"message\":\"not logged in\"}");
            return;
        }
        JSONObject request = new JSONObject(read(exchange));
        JSONObject product = null;
        for (JSONObject p : PRODUCTS.getOrDefault(request.optString("countryCode"), List.of())) {
            // Product ids are compared as text, and a later match replaces an earlier one with the
            // same id.
            if (String.valueOf(p.optLong("productId")).equals(request.optString("productId"))) {
                product = p;
            }
        }
        if (product == null) {
            reply(exchange, "{\"code\":4001,\"message\":\"unknown product\"}");
            return;
        }
        String orderId = UUID.randomUUID().toString();
        JSONObject order = new JSONObject().put("orderId", orderId).put("productId", request.optString("productId"))
                .put("orderAmount", product.optDouble("actualPrice")).put("orderStatus", "UNPAID")
                .put("webUrl", LocalServer.baseUrl() + "cashier/" + orderId).put("openId", openId)
                .put("cpFrontPage", request.optString("cpFrontPage"));
        ORDERS.put(orderId, order);
        reply(exchange, "{\"code\":200,\"data\":" + order + "}");
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(pair.substring(0, eq))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        String text = out.toString(StandardCharsets.UTF_8);
        // An empty body reads as an empty JSON object, so optString gives empty strings instead of
        // the parse failing.
        return text.isEmpty() ? "{}" : text;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
