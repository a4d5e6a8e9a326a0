/*
 * Resolves the class once at load and, on each call, invokes its static
 * brightnessFloatToInt(float) with no receiver.
 */
package com.transsion.hubsdk.aosp.internal.display;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.internal.display.ITranBrightnessSynchronizerAdapter;

/**
 * Brightness conversion of the hidden com.android.internal.display.BrightnessSynchronizer; a
 * failed call gives 0.
 */
public class TranAospBrightnessSynchronizer implements ITranBrightnessSynchronizerAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("com.android.internal.display.BrightnessSynchronizer");

    @Override
    public int brightnessFloatToInt(float brightness) {
        Object result = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(sClassName, "brightnessFloatToInt", float.class), null, brightness);
        // A result that is not an Integer gives 0, so a failed call reads the same as a converted
        // value of 0.
        return result instanceof Integer ? (int) result : 0;
    }
}
