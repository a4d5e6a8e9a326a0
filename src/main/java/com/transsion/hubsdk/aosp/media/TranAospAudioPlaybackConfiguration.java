/*
 * Uses the public AudioPlaybackConfiguration class object directly, so only the hidden methods are
 * looked up by name, on every call. The four int getters share invokeInt, while isActive and
 * toLogFriendlyPlayerType convert their own results.
 */
package com.transsion.hubsdk.aosp.media;

import android.media.AudioPlaybackConfiguration;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.media.ITranAudioPlaybackConfigurationAdapter;

/**
 * Reads the hidden members of android.media.AudioPlaybackConfiguration by reflection; an int read
 * that fails gives -1.
 */
public class TranAospAudioPlaybackConfiguration implements ITranAudioPlaybackConfigurationAdapter {

    /**
     * The name passed in must be a method without parameters, because the lookup gives no
     * parameter types.
     */
    private static int invokeInt(AudioPlaybackConfiguration apc, String name) {
        Object result = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(AudioPlaybackConfiguration.class, name), apc);
        return result instanceof Integer ? (int) result : -1;
    }

    @Override
    public int getClientUid(AudioPlaybackConfiguration apc) {
        return invokeInt(apc, "getClientUid");
    }

    @Override
    public boolean isActive(AudioPlaybackConfiguration apc) {
        Object result = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(AudioPlaybackConfiguration.class, "isActive"), apc);
        // false whenever the result is not a Boolean.
        return result instanceof Boolean && (boolean) result;
    }

    @Override
    public int getPlayerState(AudioPlaybackConfiguration apc) {
        return invokeInt(apc, "getPlayerState");
    }

    @Override
    public int getPlayerType(AudioPlaybackConfiguration apc) {
        return invokeInt(apc, "getPlayerType");
    }

    @Override
    public String toLogFriendlyPlayerType(int playerType) {
        // Static, so it is invoked with no receiver; the String comes back as cast, with no
        // fallback.
        return (String) TranDoorMan.invokeMethod(TranDoorMan.getMethod(AudioPlaybackConfiguration.class,
                "toLogFriendlyPlayerType", int.class), null, playerType);
    }

    @Override
    public int getPlayerInterfaceId(AudioPlaybackConfiguration apc) {
        return invokeInt(apc, "getPlayerInterfaceId");
    }
}
