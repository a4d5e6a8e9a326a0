/*
 * Keeps pay channel providers in a map keyed by pay type and gathers their pay items for a payment
 * request, skipping type-1 providers once the stored order count reaches the configured limit. It
 * also turns USD prices into local currency prices. loadCurrencyAndConvert reuses the country and
 * currency data cached in PaySdkConfig, or fetches it through CountryCurrencyResolver and keeps
 * the first result stored, then converts each price and reports a currency statistics event.
 * Callers get the converted list through a ListCallback, synchronously when the data is cached and
 * from the resolver's callback otherwise. A shared instance is reached through getInstance.
 */
package com.transsion.pay.paysdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo;
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.utils.PayOrderSpUtils;

import pay.util.AmountUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pay.BasePayChannel;
import pay.ListCallback;

import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;

public class PayChannelRegistry {

    /**
     * Raw ArrayMap from pay type to BasePayChannel; lookups box the int key, so keys must be
     * stored as Integer for them to match.
     */
    public ArrayMap channelProviders;
    public ArrayList channelList;
    public boolean isLoading = false;
    public boolean isConverting = false;
    public CountryCurrencyResolver countryInfoFetcher;
    public Handler mainHandler;

    public PayChannelRegistry(PayManagerBase base) {
        this();
    }

    public PayChannelRegistry() {
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        channelProviders = new ArrayMap();

        // The field has no initializer, so this check passes in the constructor and seeds the list
        // with pay types 0 and 1.
        if(null == channelList){
                channelList = new ArrayList();
                channelList.add(Integer.valueOf(0));
                channelList.add(Integer.valueOf(1));
        }

    }

    /**
     * Holder idiom: INSTANCE is built when ChannelRegistryHolder is first initialized, and JVM
     * class initialization makes that happen once.
     */
    public static PayChannelRegistry getInstance() {
        return ChannelRegistryHolder.getInstance();
    }

    /**
     * Returns null when nothing is registered for payType; the cast throws if a value of another
     * type was stored under that key.
     */
    public BasePayChannel getProvider(int payType) {
        return (BasePayChannel) channelProviders.get(payType);
    }

    public abstract static class ChannelRegistryHolder {
        public static final PayChannelRegistry INSTANCE = new PayChannelRegistry(null);

        public static PayChannelRegistry getInstance() {
            return INSTANCE;
        }
    }

    public void loadCurrencyAndConvert(final Context context, final List channels, final ListCallback callback) {
        // 如果已有数据直接转换
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            List convertResult = convertPriceList(channels, PaySdkConfig.getInstance().countryCurrency);
            reportCurrencyStatus(true);
            callback.onResult(convertResult);
            return;
        }
        // The config's context is set only once, and always as an application context, so the
        // shared config does not keep the passed Activity.
        if (PaySdkConfig.getInstance().appContext == null) {
            PaySdkConfig.getInstance().appContext = PaySdkConfig.toApplicationContext(context);
        }
        // The resolver is created lazily and reused by later fetches.
        if (countryInfoFetcher == null) {
            countryInfoFetcher = new CountryCurrencyResolver();
        }
        countryInfoFetcher.requestCurrencyData(context, new CountryCurrencyResolver.CurrencyCallback() {
            @Override
            public void onResult(CountryCurrencyData result) {
                // 保存Country and Currency 数据
                if (PaySdkConfig.getInstance().countryCurrency == null) {
                    PaySdkConfig.getInstance().countryCurrency = result;
                }
                // Failure path: a currency failure event is sent and the caller gets an empty
                // list, not null.
                if (result == null) {
                    sendCurrencyStatus(PayChannelRegistry.this, false);
                    callback.onResult(new ArrayList());
                    return;
                }
                // 进行Currency转换
                List convertResult = convertPrices(PayChannelRegistry.this, channels, result);
                // Reported after the cache is filled, so reportCurrencyStatus can copy the country
                // code and currency into the event.
                sendCurrencyStatus(PayChannelRegistry.this, true);
                callback.onResult(convertResult);
            }
        });
    }

    /**
     * Builds one flat list from the items of each matching provider, in the map's value order;
     * providers returning null add nothing. Example: payMode 0 with providers of types 0 and 1
     * yields only the type-0 items, while payMode 2 yields both unless the order cache is full.
     */
    public List collectChannelItems(StartPayEntity startPayEntity) {
        List rawItems = new ArrayList();
        Iterator channelIterator = channelProviders.values().iterator();

        while (channelIterator.hasNext()) {
            BasePayChannel provider = (BasePayChannel) channelIterator.next();
            // The caller's pay mode picks the providers' type; mode 2 matches every provider, but
            // type 1 providers are still skipped once the cache limit is reached.
            if (provider.getPayType() == startPayEntity.payMode || startPayEntity.payMode == 2) { // payMode 为 2 时匹配所有渠道
                if(isPayLimitReached() && provider.getPayType() == 1) continue;
                List providerItems = provider.getPayItems(startPayEntity);
                if (providerItems != null) {
                    rawItems.addAll(providerItems);
                }
            }
        }

        return rawItems;
    }

    /**
     * Reads the type-1 provider's getSpList; returns null, not an empty list, when no type-1
     * provider is registered.
     */
    public List getFallbackItems() {
        BasePayChannel provider = (BasePayChannel) channelProviders.get(1);
        return provider != null ? provider.getSpList() : null;
    }

    /**
     * Returns an empty list, never null, for null or empty input. Each item must be a
     * ConvertPriceInfo or the cast throws, and currencyData must be non-null because its fields
     * are read for any non-empty input.
     */
    public List convertPriceList(List items, CountryCurrencyData currencyData) {
        List convertResults = new ArrayList();

        if (items != null && items.size() > 0) {
            // Decimal places depend only on the currency and rate, so they are worked out once for
            // the whole list.
            int decimalPlaces = AmountUtils.getDecimals(currencyData.currency, currencyData.usdRate);
            Iterator itemIterator = items.iterator();

            while (itemIterator.hasNext()) {
                ConvertPriceInfo item = (ConvertPriceInfo) itemIterator.next();
                CurrencyConvertResultEntity resultEntity = new CurrencyConvertResultEntity();
                resultEntity.productId = item.productId;
                resultEntity.fromPrice = item.usdPrice;
                resultEntity.toCountryCode = currencyData.countryCode;
                resultEntity.toCurrency = currencyData.currency;

                // 使用 AmountUtils工具类，将 需要转换的数值 乘以 usd兑换率 ，保留 小数位数
                BigDecimal price = new BigDecimal(item.usdPrice);
                BigDecimal rate = new BigDecimal(currencyData.usdRate);
                // The product is taken in BigDecimal and then turned into a double before
                // rounding; example: a price of 2 at rate 1500.5 gives 3001.0, which is then
                // rounded to decimalPlaces.
                double targetPrice = price.multiply(rate).doubleValue();
                // ROUND_UP is the BigDecimal mode that rounds away from zero, so at two places
                // 1.231 becomes 1.24 rather than 1.23.
                resultEntity.toPrice = AmountUtils.roundAmount(targetPrice, decimalPlaces, BigDecimal.ROUND_UP);
                convertResults.add(resultEntity);
            }
        }

        return convertResults;
    }

    /**
     * Static forwarders let the anonymous currency callback call these instance methods on an
     * explicitly passed registry.
     */
    public static List convertPrices(PayChannelRegistry registry, List items, CountryCurrencyData currencyData) {
        return registry.convertPriceList(items, currencyData);
    }

    public static void sendCurrencyStatus(PayChannelRegistry registry, boolean isSuccess) {
        registry.reportCurrencyStatus(isSuccess);
    }

    /**
     * Result is "0" for success and "1" for failure; country code and currency are filled only
     * when the config already holds currency data, so a failed first fetch reports them unset.
     */
    public void reportCurrencyStatus(boolean isSuccess) {
        StatisticsEvents.CurrencyEvent event = new StatisticsEvents.CurrencyEvent();
        if ((PaySdkConfig.getInstance().countryCurrency != null)) {
            event.countryCode = PaySdkConfig.getInstance().countryCurrency.countryCode;
            event.currency = PaySdkConfig.getInstance().countryCurrency.currency;
        }
        event.result = isSuccess ? "0" : "1";

        StatisticsManager.getInstance().reportCurrency(event);
    }

    /**
     * 检查支付订单是否到达最大缓存数量限制
     */
    public static boolean isPayLimitReached(){
        // A negative limit, the default -1, means no limit and skips reading the stored orders.
        int cacheLimit = PaySdkConfig.getInstance().maxCachedOrders;
        if (cacheLimit < 0){
            return false;
        }
        Map orderMap = PayOrderSpUtils.getInstance().getAllEntries();
        // A null map counts as not reached. Example: with limit 3 and 3 stored entries this
        // returns true; with limit 0 any non-null map returns true.
        return orderMap != null && orderMap.size() >= PaySdkConfig.getInstance().maxCachedOrders;
    }
}
