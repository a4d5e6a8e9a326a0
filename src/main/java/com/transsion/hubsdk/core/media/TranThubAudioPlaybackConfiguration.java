/*
 * Exposes fields of an AudioPlaybackConfiguration, such as client uid, player type and state,
 * through the adapter interface. Each call is delegated unchanged to a
 * TranAudioPlaybackConfiguration helper, and no value is checked or converted here.
 */
package com.transsion.hubsdk.core.media;

import android.media.AudioPlaybackConfiguration;

import com.transsion.hubsdk.interfaces.media.ITranAudioPlaybackConfigurationAdapter;
import com.transsion.hubsdk.media.TranAudioPlaybackConfiguration;

public class TranThubAudioPlaybackConfiguration implements ITranAudioPlaybackConfigurationAdapter {
    private static final String TAG = TranThubAudioPlaybackConfiguration.class.getSimpleName();
    /**
     * Static and reassigned by each constructor, so all instances share whichever helper was
     * created last.
     */
    private static TranAudioPlaybackConfiguration mService;


    public TranThubAudioPlaybackConfiguration() {
        mService = new TranAudioPlaybackConfiguration();
    }

    @Override
    public int getClientUid(AudioPlaybackConfiguration configuration){
        return mService.getClientUid(configuration);
    }

    @Override
    public int getPlayerInterfaceId(AudioPlaybackConfiguration configuration){
        return mService.getPlayerInterfaceId(configuration);
    }

    @Override
    public int getPlayerState(AudioPlaybackConfiguration configuration) {
        return mService.getPlayerState(configuration);
    }

    @Override
    public int getPlayerType(AudioPlaybackConfiguration configuration){
        return mService.getPlayerType(configuration);
    }

    @Override
    public boolean isActive(AudioPlaybackConfiguration configuration){
        return mService.isActive(configuration);
    }

    /**
     * Takes a bare player-type code, such as the value getPlayerType returns, rather than a
     * configuration.
     */
    @Override
    public String toLogFriendlyPlayerType(int playerType) {
        return mService.toLogFriendlyPlayerType(playerType);
    }

}
