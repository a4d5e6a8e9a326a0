/*
 * Declares NVRAM file access: reading a named file with a size, and writing a raw List buffer that
 * returns a byte.
 */
package com.transsion.hubsdk.interfaces.os;

import java.util.List;

public interface ITranNvramServiceAdapter {
    String readFileByName(String fileName, int size);
    byte writeFileByNamevec(String fileName, int size, List buf);
}
