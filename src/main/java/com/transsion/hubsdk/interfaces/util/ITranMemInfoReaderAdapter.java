/*
 * Declares a memory info reader that loads its data and reports free and cached sizes as longs.
 */
package com.transsion.hubsdk.interfaces.util;

public interface ITranMemInfoReaderAdapter {
    void readMemInfo();
    long getFreeSize();
    long getCachedSize();
}
