/*
 * Formats each report as its event name, a space and the event passed through AmountUtils.toJson,
 * logs that line and stores it through ReportStore. One shared instance serves all callers; the
 * public methods differ only in the fixed name they pass.
 */
package report;

import app.pay.TranssionLog;

import pay.util.AmountUtils;

/**
 * Sends the pay SDK's reports to the local {@link ReportStore}.
 */
public class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    public static Reporter getInstance() {
        return INSTANCE;
    }

    private void report(String name, Object event) {
        String line = name + " " + AmountUtils.toJson(event);
        TranssionLog.info("Reporter", line);
        ReportStore.add(line);
    }

    public void reportInit(ReportEvents.InitEvent event) { report("init", event); }
    public void reportStartPay(ReportEvents.StartPayEvent event) { report("start_pay", event); }
    /**
     * Takes the same StartPayEvent type as reportStartPay but files it as launch_pay.
     */
    public void reportLaunchPay(ReportEvents.StartPayEvent event) { report("launch_pay", event); }
    public void reportPayEnd(ReportEvents.PayEndEvent event) { report("pay_end", event); }
    public void reportPayResult(ReportEvents.PayResultEvent event) { report("pay_result", event); }
    public void reportExchangeRate(ReportEvents.ExchangeRateEvent event) { report("exchange_rate", event); }
}
