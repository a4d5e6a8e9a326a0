package server.pay;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.LocalServer;

/**
 * Stand-in for the pay (billing) backend under /trade/: USD rates, the providers of a country,
 * order creation and order status, the close reasons and the web cashier's page of an order. Every
 * order it creates stays unpaid (status -1, "paying"); only a test's own call to {@link #markPaid}
 * marks one paid (status 1). It also answers the pay SDK's DNS-over-HTTPS queries (/resolve, JSON
 * API) with the addresses a test put in {@link #HOSTS}.
 */
public final class PayServer {
    /** USD exchange rates the stand-in quotes. */
    public static final Map<String, Double> USD_RATES = new ConcurrentHashMap<>();
    /** Orders by order number: their status (-1 paying, 1 paid). */
    public static final Map<String, Integer> ORDERS = new ConcurrentHashMap<>();
    /** Close reasons offered to the cashier's reason picker: text by reason number. */
    public static final Map<Integer, String> CANCEL_REASONS = new ConcurrentHashMap<>();
    /** IPv4 address of each host name that the DNS-over-HTTPS answer resolves. */
    public static final Map<String, String> HOSTS = new ConcurrentHashMap<>();

    static {
        USD_RATES.put("USD", 1.0);
        USD_RATES.put("NGN", 1500.0);
        USD_RATES.put("KES", 129.0);
        USD_RATES.put("EGP", 48.5);
        USD_RATES.put("INR", 83.2);
    }

    private PayServer() {
    }

    /** Adds the handlers to the local server and returns its base URL. */
    public static String start() {
        LocalServer.route("/trade/", PayServer::handle);
        LocalServer.route("/resolve", PayServer::resolve);
        return LocalServer.baseUrl();
    }

    /** A test's own call: the order counts as paid from now on. */
    public static void markPaid(String orderNum) {
        ORDERS.put(orderNum, 1);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Integer cashierOrder = path.contains("/cashier/T") ? ORDERS.get(path.substring(path.lastIndexOf("/T") + 2)) : null;
        if (cashierOrder != null) {
            // The web cashier's page of an order (txnNum "T" + orderNum); it offers no way to pay.
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Order " + path.substring(path.lastIndexOf("/T") + 2)
                    + "</h1><p>" + (cashierOrder == 1 ? "Paid" : "Awaiting payment") + "</p></body></html>");
            return;
        }
        JSONObject request = readJson(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        try {
            if (path.endsWith("/config/rate/usd")) {
                answer.put("code", "0000").put("quotes", new JSONObject(USD_RATES));
            } else if (path.endsWith("/billing/spconfig")) {
                answer.put("code", "0000").put("data", providers(request));
            } else if (path.endsWith("/payment/online") || path.endsWith("/v2/transaction/subscribe")) {
                String orderNum = request.optString("orderNum");
                if (orderNum.isEmpty() || request.optDouble("amount", 0) <= 0) {
                    answer.put("code", "1001").put("message", "bad order");
                } else {
                    ORDERS.putIfAbsent(orderNum, -1);
                    String txnNum = "T" + orderNum;
                    answer.put("code", "0000").put("message", "ok").put("txnNum", txnNum)
                            .put("webUrl", LocalServer.baseUrl() + "trade/cashier/" + txnNum);
                }
            } else if (path.endsWith("/config/cancelReason")) {
                JSONArray reasons = new JSONArray();
                for (Map.Entry<Integer, String> reason : CANCEL_REASONS.entrySet()) {
                    reasons.put(new JSONObject().put("reasonNo", reason.getKey()).put("reasonTxt", reason.getValue()));
                }
                answer.put("code", "0000").put("data", reasons);
            } else if (path.contains("/query")) {
                Integer status = ORDERS.get(request.optString("orderNum"));
                if (status == null) {
                    answer.put("code", "203404").put("message", "order not found");
                } else {
                    answer.put("code", "0000").put("message", status == 1 ? "paid" : "paying")
                            .put("status", status).put("txnType", "PAY").put("payMethod", "PAYNICORN")
                            .put("txnNum", "T" + request.optString("orderNum"))
                            .put("subscriptionTime", 0).put("unSubscriptionTime", 0)
                            .put("deductionCount", status == 1 ? 1 : 0).put("lastDeductionTime", 0);
                }
            } else {
                send(exchange, 404, "{}");
                return;
            }
        } catch (Exception e) {
            send(exchange, 500, "{}");
            return;
        }
        send(exchange, 200, answer.toString());
    }

    /** A DNS-over-HTTPS answer (?name=...): the host's A record, else NXDOMAIN (status 3). */
    private static void resolve(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String name = query == null ? "" : query.replaceAll("^(?:.*&)?name=([^&]*).*$", "$1");
        JSONObject answer = new JSONObject();
        try {
            String address = HOSTS.get(name);
            answer.put("Status", address == null ? 3 : 0);
            if (address != null) {
                // This stub always answers with one type 1 (A) record and ignores any type
                // parameter in the query. Its answer also has no TTL on the record and no Question
                // section. The public DNS-over-HTTPS JSON APIs differ: they answer the record type
                // that was asked for, and they give a TTL for each record.
                answer.put("Answer", new JSONArray().put(new JSONObject().put("name", name + ".").put("type", 1).put("data", address)));
            }
        } catch (Exception e) {
            send(exchange, 500, "{}");
            return;
        }
        send(exchange, 200, answer.toString());
    }

    /** The providers of the asked country: one online wallet and one card, in its currency. */
    private static JSONObject providers(JSONObject request) throws Exception {
        JSONArray spInfos = new JSONArray();
        spInfos.put(new JSONObject().put("name", "Paynicorn Wallet").put("code", "PAYNICORN").put("icon", "")
                .put("minAmount", 1).put("maxAmount", 1000000).put("methodType", "WALLET").put("discountRatio", 0)
                .put("supportBizType", 0));
        spInfos.put(new JSONObject().put("name", "Card").put("code", "CARD").put("icon", "")
                .put("minAmount", 1).put("maxAmount", 1000000).put("methodType", "CARD").put("discountRatio", 0)
                .put("supportBizType", 0));
        return new JSONObject().put("countryCode", request.optString("countryCode"))
                .put("currency", request.optString("currency")).put("spInfos", spInfos);
    }

    private static JSONObject readJson(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String text = out.toString(StandardCharsets.UTF_8);
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
