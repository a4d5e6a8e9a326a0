/*
 * Forwards debug, info and error messages to Android Log only when enabled is true, which is false
 * by default; the tag argument is ignored and one fixed tag is used for every message.
 */
package app.pay;

import android.util.Log;

public abstract class TranssionLog {
    public static boolean enabled = false;

    // 定义日志方法
    public static void debug(String tag, String message) {
        if (!enabled) {
            return;
        }

        Log.d("TranssionPay", message);
    }

    public static void info(String tag, String message) {
        if (!enabled) {
            return;
        }

        Log.i("TranssionPay", message);
    }

    public static void error(String tag, String message) {
        if (!enabled) {
            return;
        }

        Log.e("TranssionPay", message);
    }
}
