/*
 * Converts a float brightness to an integer by delegating to an adapter chosen with
 * TranVersion.isIntegratedThubCore. Both backends are held in static fields, so every caller in
 * the process shares the same cached instance once it exists.
 */
package com.transsion.hubsdk.api.internal.display;

import com.transsion.hubsdk.aosp.internal.display.TranAospBrightnessSynchronizer;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.display.TranThubBrightnessSynchronizer;
import com.transsion.hubsdk.interfaces.internal.display.ITranBrightnessSynchronizerAdapter;

public class TranBrightnessSynchronizer {

    private static TranThubBrightnessSynchronizer sThubService;
    private static TranAospBrightnessSynchronizer sAospService;

    /**
     * Returns the Thub-core backend when the check passes for feature_version and the AOSP backend
     * otherwise. Either is built only on its first request.
     */
    public static ITranBrightnessSynchronizerAdapter getService(String feature_version){
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if(sThubService == null ){
                sThubService = new TranThubBrightnessSynchronizer();
            }
            return sThubService;
        } else {
            if(sAospService == null ){
                sAospService = new TranAospBrightnessSynchronizer();
            }
            return sAospService;
        }
    }

    /**
     * Convert the brightness in float to an integer.
     */
    public static int brightnessFloatToInt(float brightness) {
        // The conversion itself happens entirely in the adapter; this method forwards brightness
        // and returns its result.
        return getService("33151").brightnessFloatToInt(brightness);
    }

}
