/*
 * Offers a static conversion from a float brightness to an int; both it and the constructor throw
 * RuntimeException.
 */
package com.transsion.hubsdk.internal.display;

public class TranBrightnessSynchronizerExt {
    public TranBrightnessSynchronizerExt() { throw new RuntimeException("Stub!"); }

    public static int brightnessFloatToInt(float brightness) { throw new RuntimeException("Stub!"); }
}
