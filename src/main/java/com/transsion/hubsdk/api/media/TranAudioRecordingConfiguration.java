/*
 * Reads the client package name from an AudioRecordingConfiguration and formats a configuration
 * for logging, both through an adapter chosen by passing a fixed tag to
 * TranVersion.isIntegratedThubCore. The Thub and Aosp delegates are static fields created on first
 * demand. The instance method and the static formatter reuse the same two objects.
 */
package com.transsion.hubsdk.api.media;

import android.media.AudioRecordingConfiguration;

import com.transsion.hubsdk.aosp.media.TranAospAudioRecordingConfiguration;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioRecordingConfiguration;
import com.transsion.hubsdk.interfaces.media.ITranAudioRecordingConfigurationAdapter;

public class TranAudioRecordingConfiguration {
    private static final String TAG = "TranAudioRecordingConfiguration";


    /**
     * obtain the THUB core or AOSP service for the given version tag
     *
     * @param stag version tag
     * @return service
     */
    public static ITranAudioRecordingConfigurationAdapter getService(String stag) {
        if (TranVersion.isIntegratedThubCore(stag)) {

            if (sThubService == null) {
                sThubService = new TranThubAudioRecordingConfiguration();
            }

            return sThubService;
        } else {
            if (sAospService == null) {
                sAospService = new TranAospAudioRecordingConfiguration();
            }

            return sAospService;
        }
    }


    /**
     * Uses tag "33131" while toLogFriendlyString uses "33151", so the two calls may be served by
     * different adapters.
     */
    public String getClientPackageName(AudioRecordingConfiguration audioRecordingConfiguration) {
        return getService("33131").getClientPackageName(audioRecordingConfiguration);
    }


    public static String toLogFriendlyString(AudioRecordingConfiguration audioRecordingConfiguration) {
        return getService("33151").toLogFriendlyString(audioRecordingConfiguration);
    }



    /**
     * Shared by all instances; each stays null until getService takes its branch.
     */
    private static TranThubAudioRecordingConfiguration sThubService;
    private static TranAospAudioRecordingConfiguration sAospService;
}
