/*
 * Reads log text and the client package name from an AudioRecordingConfiguration by delegating
 * both calls unchanged to a TranAudioRecordingConfiguration helper.
 */
package com.transsion.hubsdk.core.media;

import android.media.AudioRecordingConfiguration;

import com.transsion.hubsdk.interfaces.media.ITranAudioRecordingConfigurationAdapter;
import com.transsion.hubsdk.media.TranAudioRecordingConfiguration;

public class TranThubAudioRecordingConfiguration implements ITranAudioRecordingConfigurationAdapter {
    private static final String TAG = TranThubAudioRecordingConfiguration.class.getSimpleName();
    /**
     * Static and reassigned on every construction, so all instances use the helper created most
     * recently.
     */
    private static TranAudioRecordingConfiguration mService;

    public TranThubAudioRecordingConfiguration() {
        mService = new TranAudioRecordingConfiguration();
    }

    @Override
    public String toLogFriendlyString(AudioRecordingConfiguration configuration) {
        return mService.toLogFriendlyString(configuration);
    }

    @Override
    public String getClientPackageName(AudioRecordingConfiguration configuration) {
        return mService.getClientPackageName(configuration);
    }
}
