/*
 * Converts a float brightness to an int by delegating to the static
 * TranBrightnessSynchronizerExt.brightnessFloatToInt, with no extra handling.
 */
package com.transsion.hubsdk.core.internal.display;

import com.transsion.hubsdk.interfaces.internal.display.ITranBrightnessSynchronizerAdapter;
import com.transsion.hubsdk.internal.display.TranBrightnessSynchronizerExt;

/**
 * Brightness conversion of the OS core's TranBrightnessSynchronizerExt.
 */
public class TranThubBrightnessSynchronizer implements ITranBrightnessSynchronizerAdapter {

    @Override
    public int brightnessFloatToInt(float brightness) {
        return TranBrightnessSynchronizerExt.brightnessFloatToInt(brightness);
    }
}
