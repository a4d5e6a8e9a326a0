/*
 * Keeps a bounded in-memory log of tracking events and mirrors each entry to TranssionLog. Every
 * named reportX method funnels into report, which checks the PaySdkConfig switch on each call,
 * serializes the event with AmountUtils.toJson and appends a line under the instance lock;
 * getEvents hands out a snapshot of that list.
 */
package com.transsion.pay.paysdk.manager.statistics;

import app.pay.TranssionLog;

import com.transsion.pay.paysdk.manager.PaySdkConfig;

import java.util.ArrayList;
import java.util.List;

import pay.util.AmountUtils;

/**
 * Collects the pay screens' tracking events. Each event is kept as "name json" (the last
 * {@link #MAX_EVENTS}) and logged; nothing is kept while statistics are turned off in PaySdkConfig.
 */
public class StatisticsManager {
    public static final int MAX_EVENTS = 200;
    /**
     * Created eagerly when the class loads, so every caller shares one event list.
     */
    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private final List<String> events = new ArrayList<>();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Copies under the same lock, so a caller can iterate the result while reports keep arriving.
     */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void report(String name, Object event) {
        // Checked on every call, so turning statistics off stops new entries but keeps the ones
        // already stored.
        if (!PaySdkConfig.getInstance().statisticsEnabled || event == null) {
            return;
        }
        String line = name + " " + AmountUtils.toJson(event);
        // At 200 entries the oldest (index 0) is dropped before appending, so the 201st report
        // leaves 200 entries with the first one gone.
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(line);
        TranssionLog.info("Statistics", line);
    }

    public void reportClose(StatisticsEvents.CloseEvent event) { report("pay_close", event); }
    public void reportConnection(StatisticsEvents.ConnectionEvent event) { report("pay_connection", event); }
    public void reportCurrency(StatisticsEvents.CurrencyEvent event) { report("pay_currency", event); }
    public void reportDns(StatisticsEvents.DnsEvent event) { report("pay_dns", event); }
    public void reportPageError(StatisticsEvents.PageEvent event) { report("pay_page_error", event); }
    public void reportPageLoad(StatisticsEvents.PageEvent event) { report("pay_page_load", event); }
    public void reportPay(StatisticsEvents.PayEvent event) { report("pay_pay", event); }
    public void reportPayAction(StatisticsEvents.PayClickEvent event) { report("pay_action", event); }
    public void reportPayClick(StatisticsEvents.PayClickEvent event) { report("pay_click", event); }
    public void reportSelectedPayClick(StatisticsEvents.PayClickEvent event) { report("pay_selected_click", event); }
    public void reportPayResult(StatisticsEvents.PayResultEvent event) { report("pay_result", event); }
    /**
     * The overload is chosen by static type: a PayResultEvent logs pay_result, while any PayEvent,
     * including PageEvent and WebEvent, logs pay_order_result.
     */
    public void reportPayResult(StatisticsEvents.PayEvent event) { report("pay_order_result", event); }
    public void reportPayStart(StatisticsEvents.PayStartEvent event) { report("pay_start", event); }
    public void reportPicker(StatisticsEvents.PickerEvent event) { report("pay_picker", event); }
    public void reportResume(StatisticsEvents.ResumeEvent event) { report("pay_resume", event); }
    public void reportWeb(StatisticsEvents.WebEvent event) { report("pay_web", event); }
}
