/*
 * Builds every server endpoint the SDK calls from one base URL. Each constant is computed once,
 * when the class is first loaded, so changing the system property after that has no effect on any
 * of them.
 */
package com.transsion.pay.paysdk.manager;

/**
 * The class is abstract and holds only static constants, so it is never instantiated and serves as
 * a shared table of addresses.
 */
public abstract class ApiUrls {
    public static final String HOST = "api.checkout.example";
    // The setting gamespace.server (a base URL ending in "/") points the SDK at another server.
    public static final String BASE_URL = System.getProperty("gamespace.server", "https://" + HOST + "/").replaceAll("/$", "");
    public static final String USD_RATE_URL = BASE_URL + "/trade/aries-webserver/config/rate/usd";
    public static final String ONLINE_PAYMENT_URL = BASE_URL + "/trade/aries/transaction/payment/online";
    public static final String ONLINE_PAYMENT_METHOD_URL = BASE_URL + "/trade/aries/transaction/payment/online/method";
    public static final String PAYMENT_QUERY_URL = BASE_URL + "/trade/aries/transaction/payment/query";
    public static final String MCC_CONFIG_URL = BASE_URL + "/trade/aries-webserver/config/mcc-cfg";
    public static final String CANCEL_REASON_URL = BASE_URL + "/trade/config/cancelReason";
    public static final String METHOD_V2_URL = BASE_URL + "/trade/aries/v2/transaction/method";
    public static final String SUBSCRIBE_V2_URL = BASE_URL + "/trade/aries/v2/transaction/subscribe";
    public static final String SUBSCRIBE_QUERY_V2_URL = BASE_URL + "/trade/aries/v2/transaction/subscribe/query";
    public static final String METHOD_V3_URL = BASE_URL + "/trade/aries/v3/transaction/method";
    public static final String SP_CONFIG_URL = BASE_URL + "/trade/aries-webserver/billing/spconfig";
    public static final String OFFLINE_PUSH_URL = BASE_URL + "/trade/aries/transaction/payment/offline/push";
    public static final String OFFLINE_PAYMENT_URL = BASE_URL + "/trade/aries/transaction/payment/offline";
    public static final String SUBSCRIBE_QUERY_URL = BASE_URL + "/trade/aries/transaction/subscribe/query";
    public static final String TP_VALID_URL = BASE_URL + "/trade/customer/account/tpValid";
    public static final String LOGOUT_URL = BASE_URL + "/trade/customer/account/logout";

    public static final String GAME_CONFIG_URL = BASE_URL + "/trade/aries-webserver/game/config";

    public static final String ORDER_SEND_UP_URL = BASE_URL + "/trade/aries-webserver/order/sendUp";

    public static final String COMMON_CONFIG_URL = BASE_URL + "/trade/aries-webserver/common/config";

    /**
     * The trailing "?" lets callers append query parameters directly. PaynicornWebviewH5 also
     * tests URLs against this prefix to decide whether to load the page with the access-token
     * header.
     */
    public static final String CHECKOUT_REDIRECT_URL = BASE_URL + "/trade/checkout/redirect?";



}
