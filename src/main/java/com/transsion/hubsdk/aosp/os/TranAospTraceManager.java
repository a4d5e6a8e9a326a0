/*
 * Each call looks up its static method by name and parameter types and invokes it with no
 * receiver. Beginning and ending a section are separate calls, each looked up anew, and neither
 * returns anything, so a failed call goes unnoticed.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;

/**
 * Trace sections through the hidden android.os.Trace.traceBegin/traceEnd(long tag).
 */
public class TranAospTraceManager implements ITranTraceManagerAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.os.Trace");

    @Override
    public void traceBegin(long traceTag, String methodName) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "traceBegin", long.class, String.class),
                null, traceTag, methodName);
    }

    @Override
    public void traceEnd(long traceTag) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "traceEnd", long.class), null, traceTag);
    }
}
