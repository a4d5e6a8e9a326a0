/*
 * Static entry points for trial products and orders. queryTrialProduct and queryTrialById hand
 * tasks to TaskRunner, and TrialQueryCallback and TrialResultCallback turn their results into app
 * codes. Those codes are 0 for success and 1008 for other failures, and the trial path also uses
 * 1006 for negative error codes. Order posting and the http switch go to OrderApiClient, so
 * initClient must run before them.
 */
package app.trial;

import app.accel.CodeCallback;
import app.accel.IntCallback;
import com.subao.common.e.d0_2;
import com.subao.common.e.e0_2;
import com.subao.common.intf.Product;
import com.subao.common.intf.ProductList;
import com.subao.common.j.h_2;

import core.Logger;
import exec.TaskRunner;
import config.ServerConfig;
import vip.VipApiFactory;

public abstract class TrialQuery {

    public static final StateHolder holder = new StateHolder();

    public static volatile byte[] cachedBytes = null;

    /**
     * Only request.a and request.b are taken from the request; the task then starts on
     * TaskRunner's executor.
     */
    public static void submitRequest(e0_2.b_2 listener, com.subao.common.b.e_2 request, d0_2.a message, boolean needCache) {
        d0_2 worker = new d0_2(listener, new e0_2.e_2(
                request.a,
                request.b
        ), message, needCache);
        worker.g(TaskRunner.getExecutor());
    }

    public static void initClient(ServerConfig config, String countryCode, VipApiFactory vipApiFactory) {
        OrderApiClient.init(config, countryCode);
    }

    public static void postOrder(String productId, int productNumber, String paymentKey, h_2 callback) {
        OrderApiClient.postOrder(productId, productNumber, paymentKey, callback);
    }

    public static class TrialQueryCallback implements com.subao.common.c.a.a_2 {

        public final IntCallback callback;

        public TrialQueryCallback(IntCallback callback) {
            this.callback = callback;
        }

        @Override
        public void a(int errorCode, ProductList dataList) {
            // Success needs code 200 and a non-null list, and the product looked up is k(3). If
            // found, f_2.a receives data.k() and the callback gets 0 with data.j(). Otherwise the
            // callback gets 1008 with -1.
            if (errorCode == 200 && dataList != null) {
                Product data = dataList.k(3);
                if (data == null) {
                    Logger.log("SubaoData", "QueryTrialProductCallback not find product");
                    callback.onValue(1008, -1);
                } else {
                    com.subao.common.c.f_2.a(data.k());
                    callback.onValue(0, data.j());
                }
            } else {
                Logger.log("SubaoData", "QueryTrialProduct : " + errorCode);
                callback.onValue(1008, -1);
            }
        }

    }

    public static class TrialResultCallback implements com.subao.common.c.f_2.a {

        public final CodeCallback callback;

        public TrialResultCallback(CodeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void a(com.subao.common.c.f_2.a.a_2 catalog, int errorCode) {
            // When there is no callback, the result is dropped.
            if (callback == null) return;

            // A negative errorCode gives 1006, and 201 with the ORDER catalog gives 0. Anything
            // else gives 1008, including 201 with another catalog.
            int res = 1008;
            if (errorCode < 0) {
                res = 1006;
            } else if (errorCode == 201 && com.subao.common.c.f_2.a.a_2.ORDER == catalog) {
                res = 0;
            }
            callback.onCode(res);
        }
    }

    public static void setHttpEnabled(boolean useHttp) {
        OrderApiClient.setUseHttp(useHttp);
    }

    public static void queryTrialProduct(String gid, ServerConfig env, IntCallback callback) {
        TrialQueryCallback trialQueryCallback = new TrialQueryCallback(callback);
        TaskRunner.execute(new com.subao.common.c.a(gid, env, trialQueryCallback));
    }

    public static boolean queryTrial(String vipCatalogId, ServerConfig env, com.subao.common.b.e_2 request, CodeCallback callback) {
        // Only requests whose e field is 1 go on. Otherwise the callback, if there is one, gets
        // 1010 and the method returns false.
        if (1 != request.e) {
            if (callback != null) {
                callback.onCode(1010);
            }
            return false;
        }
        return queryTrialById(vipCatalogId, env, request.b, callback);
    }

    /**
     * Always returns true; the outcome arrives later through the callback.
     */
    public static boolean queryTrialById(String vipCatalogId, ServerConfig env, String productId, CodeCallback callback) {
        TaskRunner.execute(new com.subao.common.c.f_2(vipCatalogId, env, productId, new TrialResultCallback(callback)));
        return true;
    }

}
