/*
 * Static entry points forward log-writing and NV value calls to an ITranTrancareNativeAdapter
 * picked by Singleton.getService. That method asks TranVersion whether a version string is
 * integrated in the Thub core, then returns either the Thub or the AOSP implementation. Each
 * implementation is kept in a static field, so every caller in the process shares it.
 * localLogKeepReplace passes a different version string from the rest, so it can be routed to the
 * other implementation, and both cached adapters can exist at once.
 */
package com.transsion.hubsdk.api.trancare;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.aosp.trancare.TranAospTrancareNative;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.trancare.TranThubTrancareNative;
import com.transsion.hubsdk.interfaces.trancare.ITranTrancareNativeAdapter;

public final class TranTrancareNative {
    private static final String SERVICE_EXCEPTION = "service is Null";
    private static final String TAG = TranTrancareNative.class.getSimpleName();
    /**
     * Cached AOSP adapter; null until getService first takes the non-integrated branch, and never
     * cleared.
     */
    private static TranAospTrancareNative sAospService;
    /**
     * Cached Thub adapter; null until getService first takes the integrated branch, and never
     * cleared.
     */
    private static TranThubTrancareNative sThubService;

    /**
     * Operation codes 1 to 5 for the op argument of setNvFloat, setNvInt and setNvLong; they reach
     * the adapter unchanged, with no range check here.
     */
    public static final int TRANLOG_OP_NONE = 1;
    public static final int TRANLOG_OP_ADD = 2;
    public static final int TRANLOG_OP_SUB = 3;
    public static final int TRANLOG_OP_MUL = 4;
    public static final int TRANLOG_OP_DIV = 5;

    public static class Singleton {
        /**
         * Returns the Thub core implementation when the given SDK version is integrated,
         * otherwise the AOSP one; each is created lazily once.
         */
        @VisibleForTesting
        public static ITranTrancareNativeAdapter getService(String version) {
            if (TranVersion.isIntegratedThubCore(version)) {
                // The branch name is logged on every call, even when the cached instance is
                // reused.
                TranSdkLog.i(TAG, "TranThubTrancareNative");
                sThubService = (sThubService == null ? new TranThubTrancareNative() : sThubService);
                return sThubService;
            } else {
                TranSdkLog.i(TAG, "TranAospTrancareNative");
                sAospService = (sAospService == null ? new TranAospTrancareNative() : sAospService);
                return sAospService;
            }
        }
    }

    public static void localLog(String filename, String content) {
        // The version string alone decides which implementation handles the call; filename and
        // content are passed through without null checks.
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.localLog(filename, content);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    public static void localLogImmediately(String filename, String content) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.localLogImmediately(filename, content);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    public static void localLogKeep(String filename, String content) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.localLogKeep(filename, content);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    public static void localLogKeepReplace(String filename, String content) throws TranThubIncompatibleException {
        // Any TranThubIncompatibleException comes from the adapter call, since getService declares
        // no checked exceptions.
        ITranTrancareNativeAdapter service = Singleton.getService("33171");
        if (service != null) {
            service.localLogKeepReplace(filename, content);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    public static void localRaw(String filename, String content) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.localRaw(filename, content);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    /**
     * op should be one of the TRANLOG_OP_ codes; name, value and op go to the adapter as given.
     */
    public static void setNvFloat(String name, float value, int op) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.setNvFloat(name, value, op);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    public static void setNvInt(String name, int value, int op) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.setNvInt(name, value, op);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    public static void setNvLong(String name, long value, int op) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.setNvLong(name, value, op);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }

    /**
     * Unlike the numeric setters, the string variant takes no op code.
     */
    public static void setNvString(String name, String value) {
        ITranTrancareNativeAdapter service = Singleton.getService("33121");
        if (service != null) {
            service.setNvString(name, value);
        } else {
            throw new NullPointerException(SERVICE_EXCEPTION);
        }
    }
}
