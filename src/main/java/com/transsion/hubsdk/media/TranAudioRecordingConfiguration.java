/*
 * Offers a package-name getter and a static log-string helper over an Android
 * AudioRecordingConfiguration passed in by the caller. Its constructor and both methods throw
 * RuntimeException.
 */
package com.transsion.hubsdk.media;

import android.media.AudioRecordingConfiguration;

public class TranAudioRecordingConfiguration {
    public TranAudioRecordingConfiguration() {
        throw new RuntimeException("Stub!");
    }

    public String getClientPackageName(AudioRecordingConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }

    public static String toLogFriendlyString(AudioRecordingConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }
}
