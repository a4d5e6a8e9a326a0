/*
 * initialize hands PaySdkConfig the application context and starts the router with the
 * Application. appLabel is static and shared, and it holds the label, with null stored as an empty
 * string.
 */
package p4;

import android.app.Application;

import com.transsion.pay.mrouter.MRouter;
import com.transsion.pay.paysdk.manager.PaySdkConfig;

/**
 * Sets up the pay SDK's parameters when the app starts: its context and router, and the app's name
 * that the cashier shows.
 */
public abstract class PaySdkInitializer {
    public static String appLabel = "";

    public static void initialize(Application application, String label) {
        PaySdkConfig.getInstance().appContext = PaySdkConfig.toApplicationContext(application);
        appLabel = label == null ? "" : label;
        MRouter.getInstance().init(application);
    }
}
