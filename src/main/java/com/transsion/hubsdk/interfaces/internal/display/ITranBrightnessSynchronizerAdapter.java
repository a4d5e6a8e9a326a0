/*
 * Single conversion method; implementations decide the integer range and rounding.
 */
package com.transsion.hubsdk.interfaces.internal.display;

/**
 * Adapter converting a float brightness (0..1) to the integer brightness scale.
 */
public interface ITranBrightnessSynchronizerAdapter {
    int brightnessFloatToInt(float brightness);
}
