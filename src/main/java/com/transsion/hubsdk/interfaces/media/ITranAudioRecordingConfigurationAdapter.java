/*
 * Declares two readers over an AudioRecordingConfiguration: its client package name and a string
 * form meant for logs.
 */
package com.transsion.hubsdk.interfaces.media;

import android.media.AudioRecordingConfiguration;

public interface ITranAudioRecordingConfigurationAdapter {
    String getClientPackageName(AudioRecordingConfiguration arc);
    String toLogFriendlyString(AudioRecordingConfiguration arc);
}
