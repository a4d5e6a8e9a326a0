package com.transsion.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.transsion.pay.paysdk.manager.LocalStoreActivity;
import com.transsion.pay.paysdk.manager.PayChannelRegistry;
import com.transsion.pay.paysdk.manager.PaySDKManager;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.paynicorn.PayncornPayMethod;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;
import com.transsion.pay.paysdk.manager.utils.PayOrderSpUtils;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import callback.QueryOrderCallback;
import p4.PayResultCallback;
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
        PayServer.start();
    }

    /** D1: launch → PayOrderActivity → PayHelper init and startPay → the cashier; the result comes back. */
    @Test
    public void startPayActivityRunsThePaymentIntoTheCashierAndReportsTheResult() {
        AtomicReference<String> result = new AtomicReference<>();
        PayInfo payInfo = new PayInfo.Builder().setAmount(4.99).setOrderNum("cp-1").setCurrency("USD")
                .setCountryCode("US").build();
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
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
                result.set("failed");
            }
        });
        Intent launch = shadowOf(caller).getNextStartedActivity();
        ActivityController<StartPayActivity> host = Robolectric.buildActivity(StartPayActivity.class, launch).create();
        Intent order = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());

        PayOrderActivity payOrder = Robolectric.buildActivity(PayOrderActivity.class, order).create().get();
        AtomicReference<Intent> cashier = new AtomicReference<>();
        waitUntil(() -> {
            cashier.set(shadowOf(payOrder).getNextStartedActivity());
            return cashier.get() != null;
        });
        // No provider was named, so the user picks one in the cashier; the order is on its way.
        assertEquals(LocalStoreActivity.class.getName(), cashier.get().getComponent().getClassName());
        StartPayEntity entity = cashier.get().getParcelableExtra("startPayEntity");
        assertEquals("cp-1", entity.cpOrderNum);
        assertTrue(PayHelper.Companion.getInstance().isInitialized());
        assertEquals("USD", PayHelper.Companion.getInstance().getCurrency());

        OrderEntity paid = new OrderEntity();
        paid.orderNum = "42";
        payOrder.onPaySuccess(paid);
        host.newIntent(shadowOf(payOrder).getNextStartedActivity());
        assertEquals("success 42", result.get());
    }

    /** D2: the order status query maps the backend's answer; only the test marks an order paid. */
    @Test
    public void queryOrderStatusFollowsTheBackend() {
        PayServer.ORDERS.put("o-7", -1);
        assertEquals("paying", query("o-7"));
        PayServer.markPaid("o-7");
        assertEquals("success", query("o-7"));
        assertEquals("error 203404", query("o-unknown"));
    }

    /** D2: an SMS order is kept for polling; each poll counts an unpaid answer, a paid one drops it. */
    @Test
    public void payingOrdersArePolledUntilPaid() {
        PaySdkConfig.getInstance().maxCachedOrders = 1;
        PayServer.ORDERS.put("o-9", -1);
        StatisticsEntity entity = StatisticsEntity.create("ap", "cp", "key", 1.0, "", "");
        PaySDKManager.getInstance().addPayingOrder("o-9", entity);
        assertEquals(0, PayOrderSpUtils.getInstance().getInt("o-9", -1));
        assertTrue(PaySDKManager.isPayOrderLimitReached());
        // the pass that the main loop runs when idle
        PaySDKManager.getInstance().handlePayingOrder("o-9", entity);
        waitUntil(() -> PayOrderSpUtils.getInstance().getInt("o-9", 0) >= 1);
        PayServer.markPaid("o-9");
        PaySDKManager.getInstance().handlePayingOrder("o-9", entity);
        waitUntil(() -> !PayOrderSpUtils.getInstance().getAllEntries().containsKey("o-9"));
        PaySdkConfig.getInstance().maxCachedOrders = -1;
    }

    /** D2: init checks its ids in order and reports the first blank one. */
    @Test
    public void initRefusesBlankIds() {
        AtomicReference<Integer> code = new AtomicReference<>();
        PaySDKManager.lastLaunchTime = 0;
        PaySDKManager.getInstance().checkInitParams("ap", " ", "", c -> code.set(c));
        assertEquals(Integer.valueOf(104), code.get());
        PaySDKManager.getInstance().checkInitParams("", "cp", "key", c -> code.set(c));
        assertEquals(Integer.valueOf(103), code.get());
    }

    /** D7/D2: the pay methods are the classes the SDK's router names under /pay/. */
    @Test
    public void payMethodsComeFromTheRouter() {
        PaySDKManager.getInstance().loadPayMethods();
        assertTrue(PaySDKManager.getInstance().getPayMethod(0) instanceof PayncornPayMethod);
        assertEquals(PaySDKManager.getInstance().getPayMethod(0), PayChannelRegistry.getInstance().getProvider(0));
    }

    /** D3/D4: the cashier lists the country's providers; paying with one pre-orders and opens the web cashier. */
    @Test
    public void cashierListsProvidersAndPaysThroughTheWebCashier() {
        CountryCurrencyData usd = new CountryCurrencyData();
        usd.countryCode = "US";
        usd.currency = "USD";
        AtomicReference<Integer> loaded = new AtomicReference<>();
        PaySDKManager.getInstance().loadPayMethods();
        PayncornPayMethod method = (PayncornPayMethod) PaySDKManager.getInstance().getPayMethod(0);
        method.init(usd, "ap", "cp", "key", true, loaded::set);
        waitUntil(() -> loaded.get() != null);
        assertEquals(Integer.valueOf(0), loaded.get());

        StartPayEntity entity = new StartPayEntity();
        entity.amount = 4.99;
        entity.currency = "USD";
        entity.countryCode = "US";
        entity.cpOrderNum = "cp-3";
        StatisticsEntity stats = StatisticsEntity.create("ap", "cp", "key", 4.99, "", "");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        LocalStoreActivity.start(host, 0, entity, stats);
        LocalStoreActivity cashier = Robolectric.buildActivity(LocalStoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitUntil(() -> cashier.itemContainer.getChildCount() >= 2);

        AtomicReference<OrderEntity> pending = new AtomicReference<>();
        entity.netPaySp = "PAYNICORN";
        method.startPay(host, 1, true, method.getSpInfo(entity), entity, stats, new pay.PayResultCallback() {
            @Override
            public void onSuccess(OrderEntity o) {
            }

            @Override
            public void onCancel(OrderEntity o) {
                pending.set(o);
            }

            @Override
            public void onIncomplete(OrderEntity o) {
            }

            @Override
            public void onError(int code, OrderEntity o) {
            }
        });
        waitUntil(() -> pending.get() != null);
        assertEquals("T" + stats.orderNum, pending.get().txnId);
        assertEquals(Integer.valueOf(-1), PayServer.ORDERS.get(stats.orderNum));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(com.transsion.pay.paysdk.manager.PaynicornWebviewH5.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("cashier/T" + stats.orderNum));
    }

    private static String query(String orderNum) {
        AtomicReference<String> result = new AtomicReference<>();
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
