/*
 * Logs slow and failing calls, tagged with their use-case key and either the time in milliseconds
 * or the exception. The Context overloads add the caller's package name and need a non-null
 * context, since they call getPackageName on it. Nothing is stored; each call only writes one log
 * line.
 */
package com.transsion.hubsdk.bp;

import android.content.Context;

import com.transsion.hubsdk.common.util.TranSdkLog;

/**
 * Records slow and failed calls to the OS core services under their use-case key.
 */
public class TranThubBpManager {

    private static final String TAG = "TranThubBpManager";

    public static void recordTimeout(String useCase, long timeCost) {
        TranSdkLog.w(TAG, "timeout useCase=" + useCase + " cost=" + timeCost + "ms");
    }

    public static void recordTimeout(Context context, String useCase, long timeCost) {
        TranSdkLog.w(TAG, "timeout pkg=" + context.getPackageName() + " useCase=" + useCase + " cost=" + timeCost + "ms");
    }

    public static void recordException(String useCase, Exception e) {
        TranSdkLog.e(TAG, "exception useCase=" + useCase + ": " + e);
    }

    public static void recordException(Context context, String useCase, Exception e) {
        TranSdkLog.e(TAG, "exception pkg=" + context.getPackageName() + " useCase=" + useCase + ": " + e);
    }
}
