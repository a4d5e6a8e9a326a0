/*
 * Declares a paired begin and end for trace sections that share a traceTag.
 */
package com.transsion.hubsdk.interfaces.os;

public interface ITranTraceManagerAdapter {
    void traceBegin(long traceTag, String methodName);
    void traceEnd(long traceTag);
}
