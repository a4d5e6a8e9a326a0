/*
 * Holds process-wide payment settings and shared state in one lazily built instance, plus static
 * helpers. PayChannelRegistry caches fetched country and currency data in countryCurrency and
 * reads maxCachedOrders; PayProcessor reads the context, API key and apId (through getApId) and
 * builds orders with createOrder. Static members provide two shared thread pools, a per-payment
 * report tag and a sequence number that cycles from 0 to 99.
 */
package com.transsion.pay.paysdk.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.CountrySpInfo;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pay.PayResultCallback;

/**
 * SdkConfig 为全局配置类
 *
 */
public class PaySdkConfig {
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Runs submitted tasks one at a time, in submission order.
     */
    public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * PayChannelRegistry sets this to an application context when it is still null.
     */
    public Context appContext      ;
    /**
     * Once non-null, loadCurrencyAndConvert converts from it without fetching again.
     */
    public CountryCurrencyData countryCurrency;
    public PayResultCallback paySettings;
    public String sdkEnvironment   ;
    public String cpId             ;
    public String apId             ;
    public String apiKey           ;
    public boolean statisticsEnabled = true;
    public boolean debugEnabled = true;
    public int timeoutSeconds = 15;
    public int maxRetries = 3;
    public int retryCount;


    public CountrySpInfo countrySpInfo = null;
    public boolean nativeStoreEnabled = false;
    public String apIdOverride = "";  //用于拿到新的apId
    public int payType = 1;

    public boolean cacheEnabled = false;
    public boolean autoFinish = true;

    public int maxCachedOrders = -1; //订单缓存中的最大数量，默认为-1，不限制

    // 当前支付的订单号与上报标记
    public String orderNum;
    public static String reportTag = "";
    // how the cashier page gets the login token
    public static int tokenMode;

    /**
     * Starts the state of a new payment: a new report tag ties together the reports sent for it.
     */
    public static void prepareNewPay() {
        // Millisecond timestamp; two calls in the same millisecond give the same tag.
        reportTag = String.valueOf(System.currentTimeMillis());
    }

    public static int sequence = 0;

    public static Context toApplicationContext(Context context) {
        // An Application is returned as is; any other context is swapped for its application
        // context, so a long-lived holder does not keep an Activity.
        if (context instanceof Application) {
            return context;
        }
        return context.getApplicationContext();
    }

    public static PaySdkConfig getInstance() {
        // InstanceHolder's class initialization builds INSTANCE once, on first use.
        return InstanceHolder.INSTANCE;
    }

    public abstract static class InstanceHolder {
        public static final PaySdkConfig INSTANCE = new PaySdkConfig();
    }

    public static int nextSequence() {
        // Cycles 0 to 99: at 99 it returns 99 and stores 100, and the next call resets to 0 before
        // returning it.
        if (sequence > 99) {
            sequence = 0;
        }
        return sequence++;
    }

    public static OrderEntity createOrder(StartPayEntity startPayEntity, StatisticsEntity statisticsEntity, int payMode, String netPaySp) {
        // Null entities leave their fields unset; a non-empty netPaySp argument replaces the value
        // copied from startPayEntity.
        OrderEntity orderEntity = new OrderEntity();
        if (statisticsEntity != null) {
            orderEntity.orderNum = statisticsEntity.orderNum;
        }
        if (startPayEntity != null) {
            orderEntity.cpOrderNum = startPayEntity.cpOrderNum;
            orderEntity.netPaySp = startPayEntity.netPaySp;
        }
        orderEntity.payMode = payMode;
        if (!TextUtils.isEmpty(netPaySp)) {
            orderEntity.netPaySp = netPaySp;
        }
        return orderEntity;
    }

    public String getApId(){
        // A non-empty apIdOverride takes precedence over apId.
        return TextUtils.isEmpty(apIdOverride) ? apId : apIdOverride;
    }
}
