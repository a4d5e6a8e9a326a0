/*
 * One shared instance; report() turns the exception's full stack trace into text and writes it as
 * one error line through DeviceInfo.logger.
 */
package device.info;

import android.util.Log;

import athena.DeviceInfo;

/**
 * Reports the analytics store's failures to the SDK's log.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Exception e) {
        DeviceInfo.logger.error(Log.getStackTraceString(e));
    }
}
