/*
 * Runs a caller-supplied action that may throw RemoteException and returns its result, or null
 * when it throws. Depending on the entry point, a RemoteException is either reported through
 * TranThubBpManager.recordException or only logged. The elapsed wall-clock time is reported
 * through TranThubBpManager.recordTimeout once it reaches 200 ms. When a Context was given to the
 * constructor, both reports use the Context-taking TranThubBpManager overloads; otherwise they use
 * the overloads without it.
 */
package com.transsion.hubsdk.bp;

import android.content.Context;
import android.os.RemoteException;

import com.transsion.hubsdk.common.util.TranSdkLog;

public class TranTimeOutOrExceptionExecute<T> {

    private static final String TAG = "TranTimeOutOrExceptionExecute";
    /**
     * Threshold in milliseconds, compared with >=: a call taking exactly 200 ms is reported, one
     * taking 199 ms is not.
     */
    private static final long TIMEOUT = 200;
    private Context mTranContext;

    public TranTimeOutOrExceptionExecute() {
    }

    public TranTimeOutOrExceptionExecute(Context context) {
        mTranContext = context;
    }

    public void recordTimeout(String useCase, long timeCost) {
        if (timeCost >= TIMEOUT) {
            if (mTranContext != null) {
                TranThubBpManager.recordTimeout(mTranContext, useCase, timeCost);
            } else {
                TranThubBpManager.recordTimeout(useCase, timeCost);
            }
        }
    }

    public T exceptionRun(ExceptionRunnable<T> action, String useCase) {
        // Stays null if the action throws, so a null return can mean either a RemoteException or
        // an action that itself returned null.
        T ret = null;
        try {
            // Only RemoteException is caught; an unchecked exception from the action reaches the
            // caller and nothing is recorded.
            ret = action.run();
        } catch (RemoteException e) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, useCase, e);
            } else {
                TranThubBpManager.recordException(useCase, e);
            }
        }
        return ret;
    }

    public T timeOutAndExceptionRun(TimeOutAndExceptionRunnable<T> action, String useCase) {
        T ret = null;
        long start = System.currentTimeMillis();
        try {
            // An unchecked exception here also skips the timing step below, so no timeout is
            // recorded for it.
            ret = action.run();
        } catch (RemoteException e) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, useCase, e);
            } else {
                TranThubBpManager.recordException(useCase, e);
            }
        }
        // Timing is taken after the catch, so a failed call is still checked against the
        // threshold. For example, a failing call that took 250 ms yields both an exception report
        // and a timeout report.
        long end = System.currentTimeMillis();
        recordTimeout(useCase, end - start);
        return ret;
    }

    public T timeOutRun(TimeOutRunnable<T> action, String useCase) {
        T ret = null;
        long start = System.currentTimeMillis();
        try {
            ret = action.run();
        } catch (RemoteException e) {
            // Unlike the other two entry points, a RemoteException here is only logged and never
            // passed to recordException.
            TranSdkLog.e(TAG, "TimeOutException : " + e);
        }
        long end = System.currentTimeMillis();
        recordTimeout(useCase, end - start);
        return ret;
    }

    /**
     * The three runnable interfaces have identical signatures; each entry point accepts exactly
     * one of them.
     */
    public interface ExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public interface TimeOutAndExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public interface TimeOutRunnable<T> {
        T run() throws RemoteException;
    }

}
