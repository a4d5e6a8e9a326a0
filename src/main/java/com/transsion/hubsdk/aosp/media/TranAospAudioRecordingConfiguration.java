/*
 * Calls members of AudioRecordingConfiguration by reflection through TranDoorMan and casts each
 * result to String.
 */
package com.transsion.hubsdk.aosp.media;

import android.media.AudioRecordingConfiguration;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.media.ITranAudioRecordingConfigurationAdapter;

import java.lang.reflect.Method;

public class TranAospAudioRecordingConfiguration implements ITranAudioRecordingConfigurationAdapter {

    @Override
    public String getClientPackageName(AudioRecordingConfiguration config) {
        // Finds the no-argument getter on config's runtime class and invokes it on config.
        Method method = TranDoorMan.getMethod(config.getClass(), "getClientPackageName");
        return (String) TranDoorMan.invokeMethod(method, config);
    }

    @Override
    public String toLogFriendlyString(AudioRecordingConfiguration config) {
        Method method = TranDoorMan.getMethod(config.getClass(), "toLogFriendlyString",
                AudioRecordingConfiguration.class);
        // The null target treats the looked-up method as static, and config is passed as its only
        // argument.
        return (String) TranDoorMan.invokeMethod(method, null, config);
    }
}
