/*
 * Declares readers that take the client uid, active flag, state, type and interface id from an
 * AudioPlaybackConfiguration. It also declares a converter from a player type to a log string.
 */
package com.transsion.hubsdk.interfaces.media;

import android.media.AudioPlaybackConfiguration;

public interface ITranAudioPlaybackConfigurationAdapter {
    int getClientUid(AudioPlaybackConfiguration apc);
    boolean isActive(AudioPlaybackConfiguration apc);
    int getPlayerState(AudioPlaybackConfiguration apc);
    int getPlayerType(AudioPlaybackConfiguration apc);
    /**
     * Takes the int returned by getPlayerType, not the configuration itself.
     */
    String toLogFriendlyPlayerType(int playerType);

    int getPlayerInterfaceId(AudioPlaybackConfiguration apc);
}
