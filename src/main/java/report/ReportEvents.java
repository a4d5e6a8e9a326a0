/*
 * Plain, mutable holders for the fields of each report; Reporter turns one into a JSON line under
 * a fixed event name and hands it to ReportStore. StartPayEvent, PayEndEvent and PayResultEvent
 * all inherit OrderEvent's fields, so a field added there appears in all three payment reports.
 */
package report;

/**
 * The pay SDK's own reports of init and payments, kept by {@link ReportStore}.
 */
public abstract class ReportEvents {

    /**
     * Fields of the init report; each is set by the caller and starts as null or false.
     */
    public static class InitEvent {
        public String countryCode;
        public String mcc;
        public String apId;
        public String subApId;
        public String cpId;
        public String apiKey;
        public String sdkVersion;
        public String result;
        public boolean newUser;
    }

    public static class ExchangeRateEvent {
        public String countryCode;
        public String currency;
        public String result;
    }

    /** Fields shared by the reports of one payment. */
    public static class OrderEvent {
        public String orderNum;
        public String cpOrderNum;
        public String uid;
        public String apId;
        public String subApId;
        public String cpId;
        public String apiKey;
        public String currency;
        public String countryCode;
        public String netPaySp;
        public String payMode;
        public String networkType;
        public String reportTag;
        public int orderType;
    }

    /**
     * Adds payCount; Reporter sends this type as both start_pay and launch_pay.
     */
    public static class StartPayEvent extends OrderEvent {
        public int payCount;
    }

    public static class PayEndEvent extends OrderEvent {
    }

    /**
     * Adds the payment's int result and its duration to the order fields.
     */
    public static class PayResultEvent extends OrderEvent {
        public int result;
        public long duration;
    }
}
