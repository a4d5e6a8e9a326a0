/*
 * Wraps reads of an Android AudioPlaybackConfiguration. The instance methods take the
 * configuration as an argument and return its player interface id, state, type, client uid and
 * active flag. A static helper turns a player type int into a log string. Every constructor and
 * method throws RuntimeException, so nothing here can be created or called.
 */
package com.transsion.hubsdk.media;

import android.media.AudioPlaybackConfiguration;

public class TranAudioPlaybackConfiguration {
    public TranAudioPlaybackConfiguration() {
        throw new RuntimeException("Stub!");
    }

    public int getPlayerInterfaceId(AudioPlaybackConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }

    public int getPlayerState(AudioPlaybackConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }

    public int getPlayerType(AudioPlaybackConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }

    public static String toLogFriendlyPlayerType(int type) {
        throw new RuntimeException("Stub!");
    }

    public int getClientUid(AudioPlaybackConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }

    public boolean isActive(AudioPlaybackConfiguration configuration) {
        throw new RuntimeException("Stub!");
    }
}
