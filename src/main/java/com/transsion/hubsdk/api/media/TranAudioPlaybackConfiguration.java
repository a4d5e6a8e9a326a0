/*
 * Reads details of an android.media.AudioPlaybackConfiguration and formats a player type for
 * logging, going through an adapter picked by a fixed tag. The details are the client uid, whether
 * it is active, and the player state, type and interface id. The Thub and Aosp delegates are
 * static fields, so every instance and the static toLogFriendlyPlayerType share the same two
 * objects. getClientUid and isActive use one tag, and the other methods use another.
 */
package com.transsion.hubsdk.api.media;

import android.media.AudioPlaybackConfiguration;

import com.transsion.hubsdk.aosp.media.TranAospAudioPlaybackConfiguration;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioPlaybackConfiguration;
import com.transsion.hubsdk.interfaces.media.ITranAudioPlaybackConfigurationAdapter;

public class TranAudioPlaybackConfiguration {

    /**
     * Value to compare against what getPlayerState returns.
     */
    public static final int PLAYER_STATE_STARTED = 2;

    /**
     * obtain the THUB core or AOSP service for the given version tag
     *
     * @param stag version tag
     * @return service
     */
    public static ITranAudioPlaybackConfigurationAdapter getService(String stag) {
        // The branch depends only on the tag, and each static delegate is built once its field is
        // found null.
        if (TranVersion.isIntegratedThubCore(stag)) {

            if (sThubService == null) {
                sThubService = new TranThubAudioPlaybackConfiguration();
            }

            return sThubService;
        } else {
            if (sAospService == null) {
                sAospService = new TranAospAudioPlaybackConfiguration();
            }

            return sAospService;
        }
    }

    /**
     * An instance method, but it routes through the static getService, so all instances share the
     * same adapters.
     */
    public int getClientUid(AudioPlaybackConfiguration audioPlaybackConfiguration) {
        return getService("33131").getClientUid(audioPlaybackConfiguration);
    }

    public boolean isActive(AudioPlaybackConfiguration audioPlaybackConfiguration) {
        return getService("33131").isActive(audioPlaybackConfiguration);
    }


    /**
     * Static, so it can be called without an instance; it uses the same tag as the player-state
     * getters below.
     */
    public static String toLogFriendlyPlayerType(int playerType) {
        return getService("33151").toLogFriendlyPlayerType(playerType);
    }

    public int getPlayerState(AudioPlaybackConfiguration audioPlaybackConfiguration) {
        return getService("33151").getPlayerState(audioPlaybackConfiguration);
    }
    public int getPlayerType(AudioPlaybackConfiguration audioPlaybackConfiguration) {
        return getService("33151").getPlayerType(audioPlaybackConfiguration);
    }
    public int getPlayerInterfaceId(AudioPlaybackConfiguration audioPlaybackConfiguration) {
        return getService("33151").getPlayerInterfaceId(audioPlaybackConfiguration);
    }


    /**
     * These fields are declared last but are static, so they start as null and are filled in by
     * getService on first use.
     */
    private static TranThubAudioPlaybackConfiguration sThubService;
    private static TranAospAudioPlaybackConfiguration sAospService;
}
