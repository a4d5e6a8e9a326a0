/*
 * Robolectric tests of the pay SDK's building blocks, each against the local PayServer that the
 * @Before method starts. Price and amount checks call the rate and rounding helpers directly with
 * worked numbers. HTTP tests post through RequestHelper and block in waitUntil until the shared
 * callback helper stores a body or a failure code. The cashier, reason-picker and router tests
 * build activities from the intents that a caller activity records, then drive their WebView
 * client, bridge or dialog directly. A few tests set static SDK state such as appContext,
 * customPickerItems or paySettings, and only some of them restore it.
 */
package com.transsion.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.widget.ListView;

import com.transsion.pay.mrouter.MRouter;
import com.transsion.pay.mrouter.Postcard;
import com.transsion.pay.paysdk.manager.LocalStoreActivity;
import com.transsion.pay.paysdk.manager.PayChannelRegistry;
import com.transsion.pay.paysdk.manager.PaySDKManager;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.PaynicornWebviewH5;
import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo;
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.CountrySpInfo;
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.paynicorn.PayncornPayMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.dns.RequestHelper;
import app.pay.Config;
import app.pay.SpUtils;
import app.verify.CancelReason;
import network.HttpCallback;
import okhttp3.Call;
import org.json.JSONObject;
import p4.PayInitCallback;
import pay.util.AmountUtils;
import res.ResIds;
import server.pay.PayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay SDK's rates, its HTTP client with its own DNS, its web cashier, the close
 * reasons and its router, against the billing stand-in server.pay.PayServer.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBasicsTest {

    @Before
    public void startServer() {
        // Later calls in the tests use the return value of start as the base URL, ending in a
        // slash, for requests.
        PayServer.start();
    }

    /** Prices convert with the country's USD rate and round up to the currency's step. */
    @Test
    public void pricesConvertWithTheUsdRate() {
        CountryCurrencyData ngn = new CountryCurrencyData();
        ngn.countryCode = "NG";
        ngn.currency = "NGN";
        ngn.usdRate = 1500;
        ConvertPriceInfo price = new ConvertPriceInfo();
        price.productId = "vip";
        price.usdPrice = 1.99;
        // 1.99 × 1500 = 2985, and the existing note explains the rounding that gives 3000.
        List<CurrencyConvertResultEntity> out = PayChannelRegistry.getInstance().convertPriceList(Collections.singletonList(price), ngn);
        // 2985 rounds up to hundreds for a rate between 1000 and 10000.
        assertEquals(3000.0, out.get(0).toPrice, 0);
        assertEquals("NGN", out.get(0).toCurrency);
    }

    /** The currency's decimals follow the USD rate's range, else the table; nothing rounds to zero. */
    @Test
    public void decimalsFollowTheRateRanges() {
        // KES at a whole rate of 10 gets 1 decimal, at 10.5 it gets 0, and at 1000 it gets -1,
        // which means rounding to tens.
        assertEquals(1, AmountUtils.getDecimals("KES", 10));
        assertEquals(0, AmountUtils.getDecimals("KES", 10.5));
        assertEquals(-1, AmountUtils.getDecimals("KES", 1000));
        // With a zero rate VND falls back to its table entry of -3, meaning thousands, and a null
        // currency gets 0.
        assertEquals(-3, AmountUtils.getDecimals("VND", 0));
        assertEquals(0, AmountUtils.getDecimals(null, 0));
        // 0.001 rounded down to 2 decimals would be 0.00, but the result is raised to the smallest
        // step, 0.01.
        assertEquals(0.01, AmountUtils.roundAmount(0.001, 2, BigDecimal.ROUND_DOWN), 0);
        // 12 at -2 decimals would round down to 0, so it becomes one step of 100 instead.
        assertEquals(100.0, AmountUtils.roundAmount(12, -2, BigDecimal.ROUND_DOWN), 0);
    }

    /** Requests go through HttpManager's client (own DNS) to this machine; a refused connection is 9000. */
    @Test
    public void httpManagerReachesTheServerAndReportsFailures() {
        AtomicReference<String> answer = new AtomicReference<>();
        // Queries an order the server does not hold, so the answer body carries code 203404.
        RequestHelper.post(PayServer.start() + "trade/aries/transaction/payment/query", "{\"orderNum\":\"none\"}", callback(answer));
        waitUntil(() -> answer.get() != null);
        assertTrue(answer.get(), answer.get().contains("203404"));
        answer.set(null);
        // Nothing listens on port 1, so the refused connection is reported as failure 9000.
        RequestHelper.get("http://127.0.0.1:1/", callback(answer));
        waitUntil(() -> answer.get() != null);
        assertEquals("failure 9000", answer.get());
    }

    /** A callback whose onSuccess throws before the SDK has its context ends in failure 9002, without a crash. */
    @Test
    public void throwingSuccessWithoutSdkContextEndsInFailure() {
        // appContext is saved and cleared, and the finally block puts it back so later tests keep
        // their context.
        android.content.Context saved = PaySdkConfig.getInstance().appContext;
        PaySdkConfig.getInstance().appContext = null;
        try {
            AtomicReference<String> answer = new AtomicReference<>();
            RequestHelper.post(PayServer.start() + "trade/aries/transaction/payment/query", "{\"orderNum\":\"none\"}", new HttpCallback() {
                @Override
                public void onFailure(Call call, int code, String msg) {
                    answer.set("failure " + code);
                }

                @Override
                public void onSuccess(Call call, Object body) {
                    // The SDK must catch this exception and turn it into onFailure with code 9002.
                    throw new IllegalStateException("no view");
                }
            });
            waitUntil(() -> answer.get() != null);
            assertEquals("failure 9002", answer.get());
        } finally {
            PaySdkConfig.getInstance().appContext = saved;
        }
    }

    /** A host that only the DNS-over-HTTPS answer resolves is reached through HttpManager's own DNS. */
    @Test
    public void ownDnsResolvesAHostFromTheDohAnswer() {
        // The server's DNS-over-HTTPS answer maps this name to the loopback address, and the
        // .invalid domain cannot resolve through the system resolver.
        PayServer.HOSTS.put("pay-backend.invalid", "127.0.0.1");
        AtomicReference<String> answer = new AtomicReference<>();
        // Only the host in the base URL changes, so the request can reach the server only through
        // HttpManager's own DNS.
        String url = PayServer.start().replace("127.0.0.1", "pay-backend.invalid") + "trade/aries/transaction/payment/query";
        RequestHelper.post(url, "{\"orderNum\":\"none\"}", callback(answer));
        waitUntil(() -> answer.get() != null);
        assertTrue(answer.get(), answer.get().contains("203404"));
    }

    /** The web cashier opens with its action bar and loads its page from the backend through the SDK's WebView cache. */
    @Test
    public void webCashierLoadsItsPage() throws Exception {
        AtomicReference<Object> init = new AtomicReference<>();
        // Cleared so this init is not taken as a repeat launch.
        PaySDKManager.lastLaunchTime = 0;
        PayHelper.Companion.getInstance().init(RuntimeEnvironment.getApplication(), new PayInitCallback() {
            @Override
            public void onSuccess() {
                init.set(true);
            }

            @Override
            public void onError(int errorCode) {
                init.set(errorCode);
            }
        });
        // The AtomicReference holds true on success or the error code, so either outcome ends the
        // wait.
        waitUntil(() -> init.get() != null);
        // -1 is the server's unpaid status, the one the query test reads as paying.
        PayServer.ORDERS.put("w-1", -1);
        String url = PayServer.start() + "trade/cashier/Tw-1";
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // The caller records the intent that launch starts, and the next line builds the cashier
        // from it.
        PaynicornWebviewH5.launch(false, caller, url, 1, "PAYNICORN", "Pay", false, null, null, null);
        PaynicornWebviewH5 cashier = Robolectric.buildActivity(PaynicornWebviewH5.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("Pay", cashier.getSupportActionBar().getTitle().toString());
        assertEquals(url, shadowOf(cashier.webView).getLastLoadedUrl());
        // The client's interception serves the page itself, and the body must name the order.
        WebResourceResponse page = shadowOf(cashier.webView).getWebViewClient().shouldInterceptRequest(cashier.webView, url);
        assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("Order w-1"));
    }

    /** A provider's discount ratio 0.8 counts as exactly 0.8: a discounted max of 80 restores 100, and 100 USD pays 80. */
    @Test
    public void discountRatioCountsExactly() throws Exception {
        // A discounted max of 80 at ratio 0.8 gives 80 / 0.8 = 100 as the stored max.
        PaynicornSpInfo info = PaynicornSpInfo.fromJsonObject(new JSONObject("{\"code\":\"X\",\"minAmount\":1,\"maxAmount\":80,\"discountRatio\":0.8}"));
        assertEquals(100.0, info.maxAmount, 0);
        StartPayEntity entity = new StartPayEntity();
        entity.amount = 100;
        entity.currency = "USD";
        entity.adjustMode = 0;
        assertNotNull(new PayncornPayMethod().computeSpInfo(entity, info));
        // 100 USD × 0.8 = 80, kept as computedMin.
        assertEquals(80.0, info.computedMin, 0);
    }

    /** The country's providers, Serializable as declared, serialize with their SIM amount tables. */
    @Test
    public void countryProvidersSerialize() throws Exception {
        // One provider, S, whose SIM table A lists a single amount of 10.
        CountrySpInfo country = CountrySpInfo.jsonToEntity(new JSONObject("{\"countryCode\":\"NG\",\"currency\":\"NGN\",\"spInfos\":"
                + "[{\"code\":\"S\",\"mccmncSubscribeAmount\":{\"A\":[{\"amount\":10}]}}]}"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(country);
        CountrySpInfo copy = (CountrySpInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The nested table must survive the round trip: copy → provider 0 → table A → entry 0 →
        // amount 10.
        assertEquals(10.0, copy.spInfos.get(0).subscribeAmounts.get("A").get(0).amount, 0);
    }

    /** A subscription whose amount a provider's SIM table lists exactly keeps that amount, not a lower one of another SIM. */
    @Test
    public void subscriptionKeepsAnExactlyListedAmount() throws Exception {
        // Two SIM tables: A lists exactly 10, and B lists a lower 8.
        PaynicornSpInfo info = PaynicornSpInfo.fromJsonObject(new JSONObject("{\"code\":\"S\",\"supportBizType\":32,"
                + "\"mccmncSubscribeAmount\":{\"A\":[{\"amount\":10}],\"B\":[{\"amount\":8}]}}"));
        StartPayEntity entity = new StartPayEntity();
        entity.amount = 10;
        // orderType 1 with SMS enabled makes this a subscription, which the provider's SIM tables
        // serve.
        entity.orderType = 1;
        entity.enableSms = true;
        assertNotNull(new PayncornPayMethod().computeSpInfo(entity, info));
        // a price below the amount would be recorded as computedMin
        assertEquals(0.0, info.computedMin, 0);
    }

    /** The web cashier's bridge (paylogin) hands the stored token only to a page of the cashier's own origin. */
    @Test
    public void webCashierGivesTheTokenOnlyToItsOwnOrigin() throws Exception {
        // The token that the bridge hands out is read from the default preferences under
        // ACCESS_TOKEN.
        SpUtils.putDefaultPreference(RuntimeEnvironment.getApplication(), "ACCESS_TOKEN", "tok");
        PayServer.ORDERS.put("w-2", -1);
        String url = PayServer.start() + "trade/cashier/Tw-2";
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        PaynicornWebviewH5.launch(false, caller, url, 1, "PAYNICORN", "Pay", false, null, null, null);
        PaynicornWebviewH5 cashier = Robolectric.buildActivity(PaynicornWebviewH5.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The bridge is fetched by its JavaScript name, and getToken is reached by reflection on
        // its runtime class.
        Object bridge = shadowOf(cashier.webView).getJavascriptInterface("paylogin");
        Method getToken = bridge.getClass().getMethod("getToken");
        // getToken is public, but its declaring class may not be accessible from this package.
        getToken.setAccessible(true);
        // Starting a page of the cashier's own origin lets the bridge return the stored token.
        shadowOf(cashier.webView).getWebViewClient().onPageStarted(cashier.webView, url, null);
        assertEquals("tok", getToken.invoke(bridge));
        // After a page of another origin starts, the same bridge returns an empty string.
        shadowOf(cashier.webView).getWebViewClient().onPageStarted(cashier.webView, "https://other.example/", null);
        assertEquals("", getToken.invoke(bridge));
    }

    /** The close-reason picker gets the reasons that the backend offers. */
    @Test
    public void closeReasonsComeFromTheBackend() {
        // The server offers one reason, id 7 with this text.
        PayServer.CANCEL_REASONS.put(7, "Too dear");
        // Cleared so the wait below ends only once the load has filled the list again.
        LocalStoreActivity.customPickerItems = null;
        PaySDKManager.getInstance().loadReasons(RuntimeEnvironment.getApplication());
        waitUntil(() -> LocalStoreActivity.customPickerItems != null);
        assertEquals("Too dear", ((CancelReason) LocalStoreActivity.customPickerItems.get(0)).reasonTxt);
        // Loaded reasons also switch Back into opening the picker.
        assertTrue(LocalStoreActivity.showPickerOnBack);

        // Back in the cashier opens the picker; the reason picked and confirmed reaches the caller with the cancel (114).
        AtomicReference<String> result = new AtomicReference<>();
        PaySdkConfig.getInstance().paySettings = new pay.PayResultCallback() {
            public void onSuccess(OrderEntity o) {}
            public void onCancel(OrderEntity o) {}
            public void onIncomplete(OrderEntity o) {}
            public void onError(int code, OrderEntity o) {
                // Records the error code together with the reason number that Config keeps from
                // the pick.
                result.set(code + " reason " + Config.cancelReasonNo);
            }
        };
        StartPayEntity entity = new StartPayEntity();
        entity.amount = 4.99;
        entity.currency = "USD";
        LocalStoreActivity store = Robolectric.buildActivity(LocalStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocalStoreActivity.class)
                .putExtra("startPayEntity", entity)).setup().get();
        // With reasons loaded, Back shows the picker dialog instead of leaving.
        store.onBackPressed();
        ListView reasons = store.pickerDialog.findViewById(ResIds.reasonList);
        shadowOf(reasons).performItemClick(0);
        // Picking row 0 and confirming cancels with code 114 and reason 7, giving "114 reason 7".
        store.pickerDialog.findViewById(ResIds.reasonConfirm).performClick();
        assertEquals("114 reason 7", result.get());
    }

    /** The SDK's router loads its route tables; a path opens its page, an unknown one nothing. */
    @Test
    public void mrouterRoutesThePayMethodAndPayPage() {
        // Init loads the router's route tables, which map paths to class names.
        MRouter.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals("com.transsion.pay.paysdk.manager.paynicorn.PayncornPayMethod", MRouter.getInstance().getRoutes().get("/pay/paynicorn"));
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // A known path starts its activity and returns true, with 7 passed as the request code.
        assertTrue(new Postcard("/paysdk/pay").withString("QUICK_PAY_URL_KEY", "https://pay.example/").navigation(activity, 7));
        assertEquals("com.transsion.pay.paysdk.manager.PayActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An unknown path starts nothing and returns false.
        assertFalse(new Postcard("/paysdk/none").navigation(activity, 7));
    }

    /**
     * Stores the body string on success, or "failure <code>" on failure, so a test can wait on a
     * single reference.
     */
    static HttpCallback callback(AtomicReference<String> answer) {
        return new HttpCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                answer.set("failure " + code);
            }

            @Override
            public void onSuccess(Call call, Object body) {
                answer.set((String) body);
            }
        };
    }

    /**
     * Runs due main-looper tasks on each 20 ms pass so posted callbacks can set the condition, and
     * fails the test after 15 s.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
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
