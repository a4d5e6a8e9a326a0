/*
 * Wraps the private "payorder" SharedPreferences file in a lazily created, process-wide instance
 * built from PaySdkConfig's appContext, with typed read, write and remove helpers.
 */
package com.transsion.pay.paysdk.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.pay.paysdk.manager.PaySdkConfig;

import java.util.Map;

public class PayOrderSpUtils {
    public SharedPreferences prefs;
    public static PayOrderSpUtils instance = null;

    public PayOrderSpUtils(Context context) {
        this.prefs = context.getSharedPreferences("payorder", Context.MODE_PRIVATE);
    }

    /**
     * Returns null while PaySdkConfig has no appContext. A later call retries, since instance
     * stays null until creation succeeds.
     */
    public static PayOrderSpUtils getInstance() {
        if (instance == null) {
            synchronized (PayOrderSpUtils.class) {
                if (instance == null && PaySdkConfig.getInstance().appContext != null) {
                    instance = new PayOrderSpUtils(PaySdkConfig.getInstance().appContext);
                }
            }
        }

        return instance;
    }

    public Map getAllEntries() {
        // Only this method checks prefs for null; the other helpers assume the constructor set it.
        if (prefs == null) {
            return null;
        } else {
            return prefs.getAll();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
