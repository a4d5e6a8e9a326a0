/*
 * Tests the accelerator window's VIP page on a plain AppCompatActivity. AcceleratorServer gets
 * per-country products and one game. Each check opens a new window through
 * AccelerateFloatWindowTest and polls with UserLoginHelperTest.waitFor until the page's lists or
 * texts have loaded, then clicks pay. The order test runs once logged out and then logged in
 * through logIn, which saves tokens and logs in through the IUserCenterService that ARouter
 * returns. Other tests drive PackageListAdapter directly with a shrinking list, and show that the
 * product list waits for the default locale to carry a country and for the activity to resume.
 */
package com.transsion.gameaccelerator.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.gameaccelerator.R;
import com.transsion.gameaccelerator.ui.purchasing.PackageListAdapter;
import com.transsion.gameaccelerator.ui.purchasing.PayAgainDialog;
import com.transsion.gameaccelerator.ui.purchasing.beans.ProductItemBean;
import com.transsion.landator.account.XNManager;
import com.transsion.usercenter.login.UserLoginHelperTest;
import com.transsion.usercenter_api.IUserCenterService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.LoginCallback;
import server.accelerator.AcceleratorServer;
import server.account.AccountServer;

/** The VIP page lists the products of the user's country, and a tap on pay opens the web order (or offers to pay again). */
@RunWith(RobolectricTestRunner.class)
public class PurchasingCardPageTest {

    /** The VIP tab of a new window, once it lists the country's products and the supported games. */
    private static RecyclerView.ViewHolder vipTab(AppCompatActivity activity) throws Exception {
        // Every call opens a new window and takes its page at index 1, so each call sees a fresh
        // load for the current login state.
        RecyclerView.ViewHolder page = AccelerateFloatWindowTest.page(AccelerateFloatWindowTest.open(activity), 1);
        RecyclerView products = page.itemView.findViewById(R.id.list_view);
        RecyclerView games = page.itemView.findViewById(R.id.grid_view);
        // Exactly three products and one game is what productsOfTheCountryAndAWebOrder registers,
        // so this wait is only met with that setup.
        UserLoginHelperTest.waitFor(() -> products.getAdapter().getItemCount() == 3 && games.getAdapter().getItemCount() == 1);
        return page;
    }

    @Test
    public void productsOfTheCountryAndAWebOrder() throws Exception {
        // The login helper's setup runs before the accelerator server starts, and products and the
        // game are added only after the start.
        new UserLoginHelperTest().setUp();
        AcceleratorServer.start();
        // The format is applied to the price, so 9.99 with "$%.2f" later reads "$9.99" in the pay
        // amount.
        AcceleratorServer.addProduct("US", 1, 7, 1.99, "$%.2f");
        AcceleratorServer.addProduct("US", 2, 30, 4.99, "$%.2f");
        AcceleratorServer.addProduct("US", 3, 90, 9.99, "$%.2f");
        // The list must hold only the three US products, so this product from another country
        // checks that it is left out.
        AcceleratorServer.addProduct("IN", 4, 30, 99, "₹%.0f");
        AcceleratorServer.addGame("com.tencent.ig");
        // setup() takes the activity through create, start and resume, so the window has a resumed
        // host.
        ActivityController<AppCompatActivity> launcher = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = launcher.get();
        // Logged out, the order fails: the window offers to pay again and brings the screen that opened it to the front.
        RecyclerView.ViewHolder page = vipTab(activity);
        page.itemView.findViewById(R.id.relative_action_button).performClick();
        ViewGroup container = page.itemView.getRootView().findViewById(R.id.container);
        // The dialog is expected as the newest child of the root's container view, so only the
        // last child is checked on each poll.
        UserLoginHelperTest.waitFor(() -> container.getChildAt(container.getChildCount() - 1) instanceof PayAgainDialog);
        // getNextStartedActivity takes the intent off the queue, so the later peek only sees what
        // the pay click starts after login.
        assertEquals(activity.getComponentName(), shadowOf(activity).getNextStartedActivity().getComponent());

        // Signed in, a new window's VIP tab shows the membership and the third package's price first.
        logIn(activity, "buyer");
        page = vipTab(activity);
        TextView membership = page.itemView.findViewById(R.id.relative_text1);
        // The membership text arrives after the page opens; a new account reads not_vip.
        UserLoginHelperTest.waitFor(() -> membership.getText().toString().equals(activity.getString(R.string.not_vip)));
        // The third package (id 3, 90 days, 9.99) is the one selected first, so its formatted
        // price fills pay_amount.
        assertEquals(activity.getString(R.string.pay_amount, "$9.99"),
                ((TextView) page.itemView.findViewById(R.id.relative_text3)).getText().toString());
        page.itemView.findViewById(R.id.relative_action_button).performClick();
        // peek leaves the intent queued, so the next line can still take it.
        UserLoginHelperTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The last path segment of the opened link is the key of the order in
        // AcceleratorServer.ORDERS; productId "3" shows that the order used the package selected
        // first.
        JSONObject order = AcceleratorServer.ORDERS.get(web.getData().getLastPathSegment());
        assertEquals("3", order.getString("productId"));
        // The screen that showed the tab (and so holds Glide's fragment) closes without error.
        launcher.destroy();
    }

    /** A reload with fewer packages than the chosen one selects the first package. */
    @Test
    public void aShorterReloadSelectsAnExistingPackage() {
        // The adapter is built on the application context with no window or RecyclerView around
        // it.
        PackageListAdapter adapter =
                new PackageListAdapter(RuntimeEnvironment.getApplication());
        // Collects, in order, the product id of every selection the adapter reports.
        List<Long> told = new ArrayList<>();
        adapter.setOnPackageSelectedListener((position, item) -> told.add(item.getProductId()));
        adapter.setProducts(products(5));
        // Index 4 is the fifth product, id 5.
        adapter.selectPosition(4);
        // With two products, index 4 no longer exists, so the selection must fall back to index 0,
        // product id 1.
        adapter.setProducts(products(2));
        assertEquals(1L, adapter.selectedProduct().getProductId());
        // The fallback is also reported to the listener, not just stored.
        assertEquals(Long.valueOf(1L), told.get(told.size() - 1));
    }

    /**
     * Builds count products that differ only in the last argument, the id, which runs from 1, so
     * index 0 holds id 1.
     */
    private static List<ProductItemBean> products(int count) {
        List<ProductItemBean> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(new ProductItemBean(30, 4.99, "$%.2f", 4.99, 4.99, 5.99, i));
        }
        return list;
    }

    /** Without a country at first, the VIP tab lists the products once the screen comes back with one. */
    @Test
    public void productsLoadWhenTheCountryComesBackOnResume() throws Exception {
        new UserLoginHelperTest().setUp();
        AcceleratorServer.start();
        AcceleratorServer.addProduct("GB", 5, 7, 1.49, "£%.2f");
        AcceleratorServer.addProduct("GB", 6, 30, 3.99, "£%.2f");
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into later tests.
        Locale locale = Locale.getDefault();
        // "en" has no country part, so the page has no country to ask products for.
        Locale.setDefault(new Locale("en"));
        try {
            ActivityController<AppCompatActivity> launcher = Robolectric.buildActivity(AppCompatActivity.class).setup();
            RecyclerView.ViewHolder page = AccelerateFloatWindowTest.page(AccelerateFloatWindowTest.open(launcher.get()), 1);
            RecyclerView products = page.itemView.findViewById(R.id.list_view);
            // With no country, the list's adapter stays unset rather than being set with zero
            // items.
            assertEquals(null, products.getAdapter());
            // Locale.UK carries country GB, which matches the two products registered above.
            Locale.setDefault(Locale.UK);
            // pause then resume runs onResume again, and that is where the page retries the load
            // with the new country.
            launcher.pause().resume();
            // The adapter check comes first because it may still be null while the load runs.
            UserLoginHelperTest.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
            launcher.destroy();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Public and static so other tests can sign a user in: it adds the user to AccountServer,
     * saves its tokens with XNManager, then asks the user-center service to log in and polls until
     * the callback reports success.
     */
    public static void logIn(Context context, String openId) throws Exception {
        JSONObject tokens = AccountServer.addUser(openId, "Lee");
        XNManager.getInstance().saveTokens(context, tokens.getString("access_token"), tokens.getString("refresh_token"));
        // A one-element array lets the anonymous callback set a flag that the polling lambda
        // reads, since captured locals must be effectively final.
        boolean[] done = {false};
        ARouter.getInstance().navigation(IUserCenterService.class).login(context, new LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int code) {
                // A failure throws with the failure code instead of leaving the flag unset.
                throw new AssertionError("login failed " + code);
            }
        });
        UserLoginHelperTest.waitFor(() -> done[0]);
    }
}
