/*
 * Keeps a process-wide advertising ID in a static field and reads the SIM operator code from the
 * telephony service. fetchAdvertisingId returns the cached value at once. When the cache is empty
 * it starts a background thread to fill it, so the first call usually returns the empty string and
 * later calls see the value after that thread finishes.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.context.AppContext;
import app.support.AdvertisingIdClient;
import com.transsion.common.smartutils.util.LogUtils;

public abstract class DeviceIds {
    public static String advertisingId = "";

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static String setAdvertisingId(String advertiseId) {
        return advertisingId = advertiseId;
    }

    /**
     * Does not block: it returns before the thread writes. Every call made while the cache is
     * still null or empty starts one more thread.
     */
    public static String fetchAdvertisingId() {
        if (advertisingId == null || advertisingId.length() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setAdvertisingId(AdvertisingIdClient
                                .getAdInfo(AppContext.getAppContext()).getId());
                        LogUtils.log("advertisingId is " + getAdvertisingId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return advertisingId;
    }

    public static String getSimOperator() {
        String simOperator = "";
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) AppContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Returns the empty string when the service is missing or when any call in the try
            // throws.
            if (telephonyManager == null) return simOperator;
            simOperator = telephonyManager.getSimOperator();
        } catch (Exception e) {
        }
        return simOperator;
    }
}
