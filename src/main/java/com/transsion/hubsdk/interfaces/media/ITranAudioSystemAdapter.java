/*
 * Declares audio-system queries: allocating a session id, naming an output device, and checking
 * whether a source is active.
 */
package com.transsion.hubsdk.interfaces.media;

public interface ITranAudioSystemAdapter {
    int newAudioSessionId();
    String getOutputDeviceName(int device);
    boolean isSourceActive(int audioSource);
}
