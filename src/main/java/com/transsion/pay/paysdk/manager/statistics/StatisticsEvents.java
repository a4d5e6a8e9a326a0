/*
 * Plain data holders for tracking events, grouped under an abstract class that is never
 * instantiated. Callers create an event, set its public fields and pass it to a StatisticsManager
 * report method, whose parameter type picks the event name stored with it. Every subclass inherits
 * the OrderEvent ids, so one order's ids can be set the same way on any event. No field has a
 * default beyond Java's: unset strings stay null and unset numbers stay 0.
 */
package com.transsion.pay.paysdk.manager.statistics;

/**
 * The tracking events the pay SDK reports through {@link StatisticsManager}.
 */
public abstract class StatisticsEvents {

    /** Ids shared by the order events. */
    public static class OrderEvent {
        public String orderNum;
        public String apId;
        public String subApId;
        public String apIdOverride;
        public String cpId;
        public String apiKey;
        public String countryCode;
        public String currency;
        public String extraInfo;
    }

    /** Events of the store screens (selection, closing, resuming, clicks). */
    public static class StoreEvent extends OrderEvent {
        public String appId;
        public String amount;
        public String category;
        public String label;
        public String source;
        public String extra;
        public String environment;
        public String cpOrderNum;
        public String payType;
        /**
         * Numeric fields start at 0, so a report cannot tell an unset sceneType, itemId or count
         * from a real 0.
         */
        public int sceneType;
        public String channelId;
        public String channelName;
        public String payMethod;
        public String productId;
        public String productName;
        public String traceId;
        public String sourceType;
        public int itemId;
        public String pickedValue;
        public int actionType;
        public int retryCount;
        public int count;
        public int status;
        public int sequence;
        public long elapsed;
    }

    /**
     * Adds no fields; the type only routes the event to reportClose.
     */
    public static class CloseEvent extends StoreEvent {
    }

    public static class ResumeEvent extends StoreEvent {
        public int resumeCount;
    }

    public static class PickerEvent extends StoreEvent {
        public String reason;
        public long duration;
    }

    /**
     * Accepted by reportPayClick, reportPayAction and reportSelectedPayClick, so the method
     * called, not the event, decides which of the three names is logged.
     */
    public static class PayClickEvent extends StoreEvent {
        public String displayCurrency;
        public String spCode;
        public int index;
        public int payMode;
    }

    /**
     * simOperator and type are declared separately here and in DnsEvent, since the two share only
     * OrderEvent.
     */
    public static class ConnectionEvent extends OrderEvent {
        public String simOperator;
        public String host;
        public String hostAddress;
        public boolean isHttps;
        public int type;
    }

    public static class DnsEvent extends OrderEvent {
        public String simOperator;
        public long costMs;
        public int errorCode;
        public int type;
    }

    public static class CurrencyEvent extends OrderEvent {
        public String result;
    }

    /** Events of the web cashier (page, pay and web steps). */
    public static class PayEvent extends OrderEvent {
        public String appId;
        public String gaid;
        public String deviceModel;
        public String osVersion;
        public String sdkVersion;
        public String localCurrency;
        public String productId;
        public String productName;
        public String payMethod;
        public String payMode;
        public int orderType;
        public String cpOrderNum;
        public String source;
        public String extra;
        public String txnId;
        public String code;
        public String message;
        public String result;
        public int type;
        public int retryCount;
        public int seq;
        public int index;
        public long costTime;
    }

    /**
     * Used by both reportPageLoad and reportPageError; being a PayEvent, it can also go to
     * reportPay or the PayEvent overload of reportPayResult.
     */
    public static class PageEvent extends PayEvent {
        public int resultCode;
        public long pageTime;
    }

    public static class WebEvent extends PayEvent {
    }

    public static class PayStartEvent extends OrderEvent {
        public String productId;
        public String productName;
        public String serviceProvider;
        public String payMode;
        public String contextInfo;
        public int spIndex;
        public int status;
        public int payStatus;
        public int retryCount;
        public long duration;
    }

    /**
     * Adds no fields; its static type picks the reportPayResult overload that logs pay_result,
     * while a PayEvent goes to the overload that logs pay_order_result.
     */
    public static class PayResultEvent extends PayStartEvent {
    }
}
