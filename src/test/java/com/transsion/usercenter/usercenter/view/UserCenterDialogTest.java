/*
 * Opens UserCenterDialog for a logged-in user and checks its order history list. The list loads
 * orders from AccountServer in pages of ten and renders each order's id, status and formatted
 * amount. Orders are seeded on the server before the dialog shows. The adapter fills in from a
 * background load, so the test polls its item count with waitFor and asks for later pages through
 * LoadMoreAdapter.checkLoadMore.
 */
package com.transsion.usercenter.usercenter.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.landator.account.XNManager;
import com.transsion.usercenter.login.UserLoginHelper;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.callback.LoginCallback;
import recycler.divider.LoadMoreAdapter;
import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterDialogTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        new UserLoginHelperTest().setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Same login flow as the service test, but straight through UserLoginHelper.
     */
    private void logIn(String openId) throws Exception {
        JSONObject tokens = AccountServer.addUser(openId, "Lee");
        XNManager.getInstance().saveTokens(app, tokens.getString("access_token"), tokens.getString("refresh_token"));
        final boolean[] done = {false};
        UserLoginHelper.Companion.get().login(app, new LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int code) {
                throw new AssertionError("login failed " + code);
            }
        });
        UserLoginHelperTest.waitFor(() -> done[0]);
    }

    @Test
    public void userCenterWindowListsTheOrdersPageByPage() throws Exception {
        logIn("o22");
        // Twelve orders make one full page of ten plus a second page of two. Only order-1 is
        // refunded, so its row can be told apart.
        for (int i = 1; i <= 12; i++) {
            AccountServer.addOrder("o22", new JSONObject().put("accelerationDays", 30).put("currencyDisplayFormat", "$%.2f")
                    .put("orderAmount", 1.99).put("orderId", "order-" + i).put("orderStatus", i == 1 ? "REFUNDED" : "PAID")
                    .put("orderTime", 1700000000000L));
        }
        UserCenterDialog dialog = new UserCenterDialog(app);
        dialog.show();
        // Lets the dialog's posted work finish before the history entry is clicked.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(usercenter.R.id.order_history).performClick();
        RecyclerView list = dialog.findViewById(usercenter.R.id.recycler_view);
        // The first page holds exactly ten orders.
        UserLoginHelperTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        ((LoadMoreAdapter) list.getAdapter()).checkLoadMore(9);
        // Asking at position 9, the last loaded row, fetches the second page and brings the count
        // to twelve.
        UserLoginHelperTest.waitFor(() -> list.getAdapter().getItemCount() == 12);
        ((LoadMoreAdapter) list.getAdapter()).checkLoadMore(11);
        // Asking again at row 11 after the last page must neither add rows nor leave the loading
        // view showing.
        ShadowLooper.idleMainLooper();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, dialog.findViewById(usercenter.R.id.loading).getVisibility());

        // Creates and binds the first row by hand, since the list is never laid out in the test.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        ((HistoryOrderAdapter) list.getAdapter()).onBindViewHolder(first, 0);
        // The status "REFUNDED" is shown as "Refunded", and the amount 1.99 formatted with "$%.2f"
        // gives "$1.99".
        assertEquals("Order ID: order-1", ((TextView) first.itemView.findViewById(usercenter.R.id.order_id)).getText().toString());
        assertEquals("Refunded", ((TextView) first.itemView.findViewById(usercenter.R.id.status)).getText().toString());
        assertEquals("$1.99", ((TextView) first.itemView.findViewById(usercenter.R.id.amount)).getText().toString());
    }
}
