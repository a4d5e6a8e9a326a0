/*
 * End-to-end Robolectric tests of the pay SDK's jobs against the local PayServer. Orders start
 * unpaid until a test marks them paid. The first test follows a payment from StartPayActivity
 * through PayOrderActivity, the store and the web cashier, passing each recorded intent to the
 * next activity. Others cover the order query, the paying-order poller, init checks and retry,
 * router-loaded pay methods, channel listing, the return link, shipped rates, and the store's tier
 * choice. Many SDK settings are static, such as maxRetries, maxCachedOrders, lastLaunchTime,
 * orderNum, countryCurrency and the registry's channels, so tests set them and most reset them for
 * later tests. waitUntil advances the main looper's clock while polling, so delayed retries and
 * polls can run.
 */
package com.transsion.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.transsion.pay.paysdk.manager.CountryCurrencyResolver;
import com.transsion.pay.paysdk.manager.HLocalStoreActivity;
import com.transsion.pay.paysdk.manager.LocalStoreActivity;
import com.transsion.pay.paysdk.manager.PayChannelRegistry;
import com.transsion.pay.paysdk.manager.PaySDKManager;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.PaynicornWebviewH5;
import com.transsion.pay.paysdk.manager.RateCenter;
import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo;
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.PriceEntity;
import com.transsion.pay.paysdk.manager.entity.RateData;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.entity.SupportPayInfoEntity;
import com.transsion.pay.paysdk.manager.paynicorn.PayncornPayMethod;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;
import com.transsion.pay.paysdk.manager.utils.PayOrderSpUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.pay.Config;
import app.pay.H5PaymentChannel;
import callback.QueryOrderCallback;
import callback.SdkInitCallback;
import com.sun.net.httpserver.HttpExchange;
import p4.PayResultCallback;
import pay.BasePayChannel;
import pay.util.AmountUtils;
import server.LocalServer;
import server.pay.PayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pay jobs against the billing stand-in (server.pay.PayServer), which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void startServer() {
        // start brings up the billing server before each test.
        PayServer.start();
    }

    /**
     * Launch → PayOrderActivity → init and startPay → the cashier; a tap on a provider's row makes
     * the order and opens the web cashier; Back → "Cancel payment" asks the server, and the unpaid order fails.
     */
    @Test
    public void startPayActivityRunsThePaymentIntoTheCashierAndReportsTheResult() {
        AtomicReference<String> result = new AtomicReference<>();
        PayInfo payInfo = new PayInfo.Builder().setAmount(4.99).setOrderNum("cp-1").setCurrency("USD")
                .setCountryCode("US").build();
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // The callback turns each of the three outcomes into one string for the final check.
        StartPayActivity.Companion.launch(caller, payInfo, new PayResultCallback() {
            @Override
            public void onPaySuccess(OrderEntity orderEntity, PayInfo info) {
                result.set("success " + orderEntity.orderNum);
            }

            @Override
            public void onCancel() {
                result.set("cancel");
            }

            @Override
            public void onPayFailed(OrderEntity orderEntity, PayInfo info) {
                result.set("failed " + orderEntity.orderNum);
            }
        });
        Intent launch = shadowOf(caller).getNextStartedActivity();
        // Only created, and the controller is kept so the result can be delivered later through
        // newIntent.
        ActivityController<StartPayActivity> host = Robolectric.buildActivity(StartPayActivity.class, launch).create();
        // Creating the host starts PayOrderActivity at once.
        Intent order = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());

        PayOrderActivity payOrder = Robolectric.buildActivity(PayOrderActivity.class, order).create().get();
        // PayOrderActivity's create runs init and startPay asynchronously, so nextStarted waits
        // for the cashier intent.
        Intent cashier = nextStarted(payOrder);
        // No provider was named, so the user picks one in the cashier.
        assertEquals(LocalStoreActivity.class.getName(), cashier.getComponent().getClassName());
        // The CP order number reaches the cashier inside the parcelable startPayEntity extra.
        assertEquals("cp-1", ((StartPayEntity) cashier.getParcelableExtra("startPayEntity")).cpOrderNum);
        assertTrue(PayHelper.Companion.getInstance().isInitialized());

        LocalStoreActivity store = Robolectric.buildActivity(LocalStoreActivity.class, cashier).setup().get();
        // Provider rows appear only after the asynchronous load, so the wait lasts until the
        // container holds at least two children.
        waitUntil(() -> store.itemContainer.getChildCount() >= 2);
        store.itemContainer.getChildAt(1).performClick();
        // The tap first makes the order on the server and then starts the web cashier.
        Intent web = nextStarted(store);
        String orderNum = ((StatisticsEntity) web.getParcelableExtra("statisticsEntity")).orderNum;
        assertTrue(web.getStringExtra("url").endsWith("cashier/T" + orderNum));
        // The new order is stored on the server as unpaid (-1), and its number is the suffix of
        // the cashier URL.
        assertEquals(Integer.valueOf(-1), PayServer.ORDERS.get(orderNum));

        // A single retry makes the unpaid status check after the cancel finish quickly, and the
        // value goes back to 8 after newIntent.
        Config.maxRetries = 1;
        PaynicornWebviewH5 webCashier = Robolectric.buildActivity(PaynicornWebviewH5.class, web).setup().get();
        webCashier.onBackPressed();
        // The positive button confirms "Cancel payment", which asks the server for the order's
        // status.
        webCashier.cancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // PayOrderActivity answers by starting the host again, and handing that intent to the host
        // through newIntent is what reaches the callback.
        host.newIntent(nextStarted(payOrder));
        Config.maxRetries = 8;
        assertEquals("failed " + orderNum, result.get());
    }

    /** The order status query maps the backend's answer; only the test marks an order paid. */
    @Test
    public void queryOrderStatusFollowsTheBackend() {
        PayServer.ORDERS.put("o-7", -1);
        // -1 reads as paying, a paid order as success, and an order the server lacks gives error
        // code 203404.
        assertEquals("paying", query("o-7"));
        PayServer.markPaid("o-7");
        assertEquals("success", query("o-7"));
        assertEquals("error 203404", query("o-unknown"));
    }

    /** An SMS order is kept for polling; each poll counts an unpaid answer, a paid one drops it. */
    @Test
    public void payingOrdersArePolledUntilPaid() {
        // A cap of one cached order, so this single order reaches the limit, and the cap is set
        // back to -1 at the end.
        PaySdkConfig.getInstance().maxCachedOrders = 1;
        PayServer.ORDERS.put("o-9", -1);
        StatisticsEntity entity = StatisticsEntity.create("ap", "cp", "key", 1.0, "", "");
        PaySDKManager.getInstance().addPayingOrder("o-9", entity);
        // The new paying order starts with a poll count of 0.
        assertEquals(0, PayOrderSpUtils.getInstance().getInt("o-9", -1));
        assertTrue(PaySDKManager.isPayOrderLimitReached());
        // the pass that the main loop runs when idle
        PaySDKManager.getInstance().handlePayingOrder("o-9", entity);
        // An unpaid answer raises the stored count to 1.
        waitUntil(() -> PayOrderSpUtils.getInstance().getInt("o-9", 0) >= 1);
        PayServer.markPaid("o-9");
        PaySDKManager.getInstance().handlePayingOrder("o-9", entity);
        // A paid answer removes the order's entry altogether.
        waitUntil(() -> !PayOrderSpUtils.getInstance().getAllEntries().containsKey("o-9"));
        PaySdkConfig.getInstance().maxCachedOrders = -1;
    }

    /** Init checks its ids in order and reports the first blank one. */
    @Test
    public void initRefusesBlankIds() {
        AtomicReference<Integer> code = new AtomicReference<>();
        // Reset so the checks are not taken as a repeat launch.
        PaySDKManager.lastLaunchTime = 0;
        // A whitespace-only second id counts as blank and gives 104, before the empty third id is
        // reported.
        PaySDKManager.getInstance().checkInitParams("ap", " ", "", c -> code.set(c));
        assertEquals(Integer.valueOf(104), code.get());
        // A blank first id gives 103, even though the others are set.
        PaySDKManager.getInstance().checkInitParams("", "cp", "key", c -> code.set(c));
        assertEquals(Integer.valueOf(103), code.get());
    }

    /** An init that fails in the pay channel (the backend refuses the provider list once) runs again on the next init. */
    @Test
    public void initFailedInThePayChannelRunsAgain() throws Exception {
        // A reflective handle to PayServer's own handler, so requests after the refused one are
        // served normally.
        Method serve = PayServer.class.getDeclaredMethod("handle", HttpExchange.class);
        serve.setAccessible(true);
        AtomicBoolean refuse = new AtomicBoolean(true);
        LocalServer.route("/trade/aries-webserver/billing/spconfig", exchange -> {
            // getAndSet makes only the first request get the 1001 refusal.
            if (refuse.getAndSet(false)) {
                byte[] body = "{\"code\":\"1001\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
                return;
            }
            try {
                serve.invoke(null, exchange);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        });
        // Both are cleared so init has to fetch the provider list again rather than reuse one from
        // earlier.
        PaySdkConfig.getInstance().apId = null;
        PaySdkConfig.getInstance().countrySpInfo = null;
        // The refused list fails init with 106, and the next init fetches again and succeeds.
        assertEquals("fail 106", sdkInit());
        assertEquals("success true", sdkInit());
        // the next test's init is not a repeat of this one
        PaySDKManager.lastLaunchTime = 0;
    }

    /**
     * Runs one init with fixed ids and mode 0, resets lastLaunchTime first so it is not skipped as
     * a repeat, and waits for its outcome string.
     */
    private static String sdkInit() {
        AtomicReference<String> result = new AtomicReference<>();
        PaySDKManager.lastLaunchTime = 0;
        PaySDKManager.getInstance().init(RuntimeEnvironment.getApplication(), "ap", "cp", "key", 0, new SdkInitCallback() {
            @Override
            public void onSuccess(List supportList, boolean success, CountryCurrencyData currencyData) {
                result.set("success " + success);
            }

            @Override
            public void onFail(int errorCode) {
                result.set("fail " + errorCode);
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** The pay methods are the classes the SDK's router names under /pay/. */
    @Test
    public void payMethodsComeFromTheRouter() {
        // Loads the pay methods named under /pay/, and the registry's provider 0 must be the same
        // object as method 0.
        PaySDKManager.getInstance().loadPayMethods();
        assertTrue(PaySDKManager.getInstance().getPayMethod(0) instanceof PayncornPayMethod);
        assertEquals(PaySDKManager.getInstance().getPayMethod(0), PayChannelRegistry.getInstance().getProvider(0));
    }

    /** The cashier lists the providers of the caller's pay mode: no online one for SMS (1), all for mode 2. */
    @Test
    public void cashierListsTheProvidersOfThePayMode() {
        CountryCurrencyData usd = new CountryCurrencyData();
        usd.countryCode = "US";
        usd.currency = "USD";
        AtomicReference<Integer> loaded = new AtomicReference<>();
        PaySDKManager.getInstance().loadPayMethods();
        // Inits the method for USD and waits for its callback, so the registry holds providers
        // before channel items are collected.
        PaySDKManager.getInstance().getPayMethod(0).init(usd, "ap", "cp", "key", true, loaded::set);
        waitUntil(() -> loaded.get() != null);
        StartPayEntity entity = new StartPayEntity();
        entity.amount = 4.99;
        entity.currency = "USD";
        entity.payMode = 1;
        // Mode 1 (SMS) lists no online provider, and mode 2 lists both items.
        assertTrue(PayChannelRegistry.getInstance().collectChannelItems(entity).isEmpty());
        entity.payMode = 2;
        assertEquals(2, PayChannelRegistry.getInstance().collectChannelItems(entity).size());
    }

    /** The cashier's return link asks the server: the unpaid order ends pending, once the test marks it paid, success. */
    @Test
    public void returnLinkReportsSuccessOnlyForAnOrderTheServerCallsPaid() {
        // The order is unpaid and set as the SDK's current order, which the return link checks;
        // one retry keeps the pending answer quick.
        PayServer.ORDERS.put("o-11", -1);
        PaySdkConfig.getInstance().orderNum = "o-11";
        Config.maxRetries = 1;
        AtomicReference<String> result = new AtomicReference<>();
        PaySdkConfig.getInstance().paySettings = new pay.PayResultCallback() {
            @Override
            public void onSuccess(OrderEntity o) {
                result.set("success " + o.orderNum);
            }

            @Override
            public void onCancel(OrderEntity o) {
            }

            @Override
            public void onIncomplete(OrderEntity o) {
                result.set("pending " + o.orderNum);
            }

            @Override
            public void onError(int code, OrderEntity o) {
                result.set("error " + code);
            }
        };
        // The ariessdk link is given an explicit class, so Robolectric builds the store from it as
        // the return link would open it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ariessdk://com.transsion.gamespace/LocalStoreActivity"))
                .setClass(RuntimeEnvironment.getApplication(), LocalStoreActivity.class);
        // On create the store asks the server about the current order and reports to paySettings.
        Robolectric.buildActivity(LocalStoreActivity.class, link).create();
        waitUntil(() -> result.get() != null);
        assertEquals("pending o-11", result.get());

        PayServer.markPaid("o-11");
        result.set(null);
        Robolectric.buildActivity(LocalStoreActivity.class, link).create();
        waitUntil(() -> result.get() != null);
        // Restored before the assertion, so a mismatched result still leaves the default of 8.
        Config.maxRetries = 8;
        assertEquals("success o-11", result.get());
    }

    /** With a Nigerian SIM, prices convert from the start with the rates the app ships (asset rateinfo). */
    @Test
    public void pricesConvertWithTheShippedRatesFromTheStart() {
        // The SIM operator is set and AmountUtils' cached value cleared, so the country comes from
        // this SIM.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("62130");
        AmountUtils.cachedSimOperator = null;
        PaySdkConfig.getInstance().appContext = RuntimeEnvironment.getApplication();
        // Clearing countryCurrency makes the query resolve the country again instead of reusing an
        // earlier one.
        PaySdkConfig.getInstance().countryCurrency = null;
        ConvertPriceInfo price = new ConvertPriceInfo();
        price.usdPrice = 1.99;
        AtomicReference<List<CurrencyConvertResultEntity>> converted = new AtomicReference<>();
        PaySDKManager.getInstance().queryConvertPrices(RuntimeEnvironment.getApplication(), Collections.singletonList(price), converted::set);
        waitUntil(() -> converted.get() != null);
        assertEquals("NGN", converted.get().get(0).toCurrency);
        // 1.99 USD at 1500 NGN rounds up to hundreds.
        assertEquals(3000.0, converted.get().get(0).toPrice, 0);
    }

    /** The shipped rates hold a rate for every currency of the resolver's country table (e.g. ZMK, Zambia). */
    @Test
    public void shippedRatesCoverEveryCurrencyOfTheCountryTable() {
        RateCenter rates = new RateCenter();
        AtomicReference<String> copied = new AtomicReference<>();
        // Waits until the shipped rate file is in place before any rate is parsed.
        rates.ensureRateConfigFile(RuntimeEnvironment.getApplication(), r -> copied.set("done"));
        waitUntil(() -> copied.get() != null);
        for (String currency : new CountryCurrencyResolver().defaultCurrencies) {
            AtomicReference<Object> rate = new AtomicReference<>();
            // A null rate becomes "<currency> missing", so a failure names the currency that has
            // no rate.
            rates.parseLocalRate(RuntimeEnvironment.getApplication(), "USD", currency, r -> rate.set(r == null ? currency + " missing" : r));
            waitUntil(() -> rate.get() != null);
            assertTrue(rate.get().toString(), rate.get() instanceof RateData);
        }
    }

    /** A store opened by the return link with no result callback set finishes on a paid order and takes a rotation, without a crash. */
    @Test
    public void storesOpenedByLinkWithoutCallbackFinishOnAPaidOrder() {
        // 1 marks the order paid on the server from the start.
        PayServer.ORDERS.put("o-12", 1);
        PaySdkConfig.getInstance().orderNum = "o-12";
        // No result callback is set, so each store must finish on the paid answer without calling
        // one.
        PaySdkConfig.getInstance().paySettings = null;
        try {
            for (Class<? extends Activity> store : List.of(LocalStoreActivity.class, HLocalStoreActivity.class)) {
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ariessdk://com.transsion.gamespace/" + store.getSimpleName()))
                        .setClass(RuntimeEnvironment.getApplication(), store);
                Activity opened = Robolectric.buildActivity(store, link).create().get();
                // The rotation comes after the store finishes and must not crash either store
                // type.
                waitUntil(opened::isFinishing);
                opened.onConfigurationChanged(new Configuration(opened.getResources().getConfiguration()));
            }
        } finally {
            // the shared order poller must not answer a later test
            H5PaymentChannel.getInstance().stopPolling();
        }
    }

    /** The checkout store takes the tier closest at or below the converted price (12 USD) over all channels' tiers. */
    @Test
    public void storePicksTheClosestTierAtOrBelowThePrice() {
        // 1200 converts to 12. Of 5, 10, 20, 11 and 30, the closest at or below 12 is 11, taken
        // from the second channel.
        withTiers(() -> assertEquals(11.0, checkout(LocalStoreActivity.class).payRequest.amount, 0), new double[]{5, 10, 20}, new double[]{11, 30});
        // Here 15 and 20 lie above 12, so 10 from the second list is the best tier.
        withTiers(() -> assertEquals(10.0, checkout(LocalStoreActivity.class).payRequest.amount, 0), new double[]{15, 20}, new double[]{5, 10});
    }

    /** The full-screen store takes the same tier, and a configuration change converts the original price again, not the tier. */
    @Test
    public void hStorePicksTheClosestTierAndConvertsThePriceOnceOnRotation() {
        withTiers(() -> {
            HLocalStoreActivity store = checkout(HLocalStoreActivity.class);
            assertEquals(11.0, store.startPayEntity.amount, 0);
            // A rotation must convert the original 1200 again, giving 12, and not convert the tier
            // of 11.
            store.onConfigurationChanged(new Configuration(store.getResources().getConfiguration()));
            assertEquals("1200.0", store.priceString);
            assertEquals(12.0, store.convertedPrice, 0);
        }, new double[]{5, 10, 20}, new double[]{11, 30});
    }

    /** Opens a store on its checkout layout (isDebug) for 1200, which it sends for conversion as 12.00 USD. */
    private static <T extends Activity> T checkout(Class<T> store) {
        // isDebug opens the checkout layout, and the store sends 1200 for conversion as 12.00 USD.
        StartPayEntity entity = new StartPayEntity();
        entity.amount = 1200;
        entity.currency = "USD";
        entity.productName = "USD";
        entity.isDebug = true;
        entity.cpOrderNum = "cp";
        return Robolectric.buildActivity(store, new Intent(RuntimeEnvironment.getApplication(), store).putExtra("startPayEntity", entity)).setup().get();
    }

    /** Runs body with prices in USD at rate 1 and an SMS channel offering one tier list per array, then restores both. */
    private static void withTiers(Runnable body, double[]... tiers) {
        // The country currency is saved and replaced by USD at rate 1, so conversion does not
        // change amounts.
        CountryCurrencyData saved = PaySdkConfig.getInstance().countryCurrency;
        CountryCurrencyData usd = new CountryCurrencyData();
        usd.countryCode = "US";
        usd.currency = "USD";
        usd.usdRate = 1;
        PaySdkConfig.getInstance().countryCurrency = usd;
        // Channel type 1 is replaced by the tier stub and removed again in finally.
        PayChannelRegistry.getInstance().channelProviders.put(1, new Tiers(tiers));
        try {
            body.run();
        } finally {
            PayChannelRegistry.getInstance().channelProviders.remove(1);
            PaySdkConfig.getInstance().countryCurrency = saved;
        }
    }

    /** A type-1 (SMS) channel whose supported entities hold the given tiers; it offers no rows and takes no payment. */
    static class Tiers extends BasePayChannel {
        /**
         * Each inner array holds the price tiers of one supported entity.
         */
        final double[][] tiers;

        Tiers(double[]... tiers) {
            this.tiers = tiers;
        }

        @Override
        public int getPayType() {
            return 1;
        }

        @Override
        public List getPayItems(StartPayEntity payEntity) {
            return new ArrayList();
        }

        @Override
        public List getSpList() {
            // Builds one type-1 entity per tier array, each holding a PriceEntity for every price.
            List<SupportPayInfoEntity> entities = new ArrayList<>();
            for (double[] prices : tiers) {
                SupportPayInfoEntity entity = new SupportPayInfoEntity();
                entity.payType = 1;
                for (double price : prices) {
                    PriceEntity tier = new PriceEntity();
                    tier.price = price;
                    entity.priceEntities.add(tier);
                }
                entities.add(entity);
            }
            return entities;
        }

        @Override
        public PaynicornSpInfo computeSpInfo(StartPayEntity payEntity, PaynicornSpInfo spInfo) {
            return null;
        }

        @Override
        public void doPay(Activity activity, Dialog dialog, int spIndex, boolean needFinish, double payAmount, String serviceProvider,
                          StartPayEntity payEntity, StatisticsEntity statisticsEntity, pay.PayResultCallback callback) {
            // Any payment attempt fails at once with code 1 and an empty order.
            callback.onError(1, new OrderEntity());
        }
    }

    private static String query(String orderNum) {
        AtomicReference<String> result = new AtomicReference<>();
        // Maps each of the four callbacks to a string, so a test can compare the outcome as text.
        PaySDKManager.getInstance().queryOrderStatus(orderNum, "key", "cp", "ap", new QueryOrderCallback() {
            @Override
            public void onSuccess(OrderResultEntity r) {
                result.set("success");
            }

            @Override
            public void onError(OrderResultEntity r, String errCode, String errMsg) {
                result.set("error " + errCode);
            }

            @Override
            public void onPaying(OrderResultEntity r) {
                result.set("paying");
            }

            @Override
            public void onFail(OrderResultEntity r) {
                result.set("fail");
            }
        }, false, false);
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    private static Intent nextStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        // Each poll takes and clears the next started intent. The CAS from null keeps succeeding,
        // and the loop stops on the first non-null intent, which stays stored.
        waitUntil(() -> next.compareAndSet(null, shadowOf(activity).getNextStartedActivity()) && next.get() != null);
        return next.get();
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // idleFor moves the looper clock on 100 ms per pass, so delayed retries and polls run
            // while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
